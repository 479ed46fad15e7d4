/*
 * Shows a fixed two rows of the item_brand layout. Each getView inflates a fresh row, binds its
 * five views into this adapter's annotated fields and rescales it, without setting any content.
 * After each call the fields refer to the row built last.
 */
package com.jalnovia.hun.qd.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalnovia.hun.qd.R;
import com.zhy.autolayout.utils.AutoUtils;

public class MonthCommentAdapter extends BaseAdapter {
    @Bind(R.id.pic_brand)
    ImageView picBrand;
    @Bind(R.id.sort_num)
    TextView sortNum;
    @Bind(R.id.iv_brand)
    TextView ivBrand;
    @Bind(R.id.iv_salesvolume)
    ImageView ivSalesvolume;
    @Bind(R.id.tv_salesvolume)
    TextView tvSalesvolume;
    private LayoutInflater inflater;
    private Activity activity;


    public MonthCommentAdapter(Activity activity) {

        this.activity = activity;
    }

    @Override
    public int getCount() {
        // The count does not depend on any data; getItem returns null and the id is 0.
        return 2;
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
        // convertView is ignored, so no row is reused.
        inflater = LayoutInflater.from(activity);
        convertView = inflater.inflate(R.layout.item_brand, null);
        ButterKnife.bind(this, convertView);
        //布局自适应
        AutoUtils.autoSize(convertView);
        return convertView;
    }
}
