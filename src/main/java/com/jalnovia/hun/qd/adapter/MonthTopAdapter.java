/*
 * Builds one item_brand row per entry in the static MonthTopFragmentHolder.fragments list. Each
 * call inflates a fresh row with the application context and leaves its content unset; items are
 * null and ids are 0.
 */
package com.jalnovia.hun.qd.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.jalnovia.hun.qd.MainApplication;
import com.jalnovia.hun.qd.R;
import com.jalnovia.hun.qd.ui.fragments.MonthTopFragmentHolder;

public class MonthTopAdapter extends BaseAdapter {
    @Override
    public int getCount() {
        return MonthTopFragmentHolder.fragments.size();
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
        convertView = View.inflate(MainApplication.getInstance(), R.layout.item_brand, null);
        return convertView;
    }


    /**
     * Holds a row's five item_brand views under ButterKnife bindings, with pic_brand and
     * iv_salesvolume as images and the rest as text.
     */
    static class ViewHolder {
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
    }
}
