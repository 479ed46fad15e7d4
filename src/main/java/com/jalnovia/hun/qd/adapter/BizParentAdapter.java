/*
 * Lists business categories. Each row inflates biz_parent_item and sets its text to the bean's
 * catalog name. A recycled row is reused instead of being inflated again. A null list shows as
 * empty.
 */
package com.jalnovia.hun.qd.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalnovia.hun.qd.R;
import com.jalnovia.hun.qd.bean.BusiBean;

import java.util.List;

/**
 * 业务办理父项适配器
 */
public class BizParentAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private List<BusiBean> mData;

    public BizParentAdapter(List<BusiBean> data, Context context) {
        this.mInflater = LayoutInflater.from(context);
        this.mData = data;
    }

    @Override
    public int getCount() {
        return mData != null ? mData.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Needs a non-null list and a position in range.
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.biz_parent_item, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.biz_parent_name_tv)).setText(mData.get(position).getCatalogName());
        return convertView;
    }
}
