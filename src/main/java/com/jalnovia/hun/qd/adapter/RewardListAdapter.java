/*
 * Lists reward detail rows from a JSONArray: each reward_details_list_item row shows one element's
 * rewardTitle and rewardValue. A holder is kept in the row tag so that reused rows skip the view
 * lookups. A null or empty array still yields three rows, whose text is left as inflated or
 * recycled.
 */
package com.jalnovia.hun.qd.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pridevik.Logger;
import com.jalnovia.hun.qd.R;
import com.zhy.autolayout.utils.AutoUtils;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 奖励明细列表适配器
 */
public class RewardListAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private JSONArray jsonArray;

    public RewardListAdapter(JSONArray array, Context context) {
        this.mInflater = LayoutInflater.from(context);
        this.jsonArray = array;
    }

    @Override
    public int getCount() {
        if(jsonArray != null && jsonArray.length() > 0){
            return jsonArray.length();
        }else{
            // The fallback of 3 rows covers both a null and an empty array; otherwise each array
            // element is one row.
            return 3;
        }
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RewardHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.reward_details_list_item, parent, false);
            holder = new RewardHolder();
            holder.titleView = (TextView) convertView.findViewById(R.id.reward_details_title);
            holder.valueView = (TextView) convertView.findViewById(R.id.reward_value_tv);
            convertView.setTag(holder);
        } else {
            holder = (RewardHolder) convertView.getTag();
        }

        if(jsonArray != null && jsonArray.length() > 0){
            Logger.debug("--业务子列表-----当前第" + position + "项---");
            // Each filled row logs its position at debug level. An element that is not a JSON
            // object makes getJSONObject throw before either text is set; the exception is printed
            // and the row keeps its previous text.
            try {
                // A missing key shows as empty, not as a recycled row's old text.
                holder.titleView.setText(jsonArray.getJSONObject(position).optString("rewardTitle"));
                holder.valueView.setText(jsonArray.getJSONObject(position).optString("rewardValue"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        AutoUtils.autoSize(convertView);
        return convertView;
    }

    public class RewardHolder {
        TextView titleView;
        TextView valueView;
    }

}
