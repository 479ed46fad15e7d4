/*
 * Fixed eight-entry menu: dataDetail labels and iconlogo drawables are paired by index, so both
 * arrays must keep the same length and order. The row count follows the label array.
 */
package com.jalnovia.hun.qd.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalnovia.hun.lib.base.MyApplication;
import com.jalnovia.hun.qd.R;

public class MenuAdapter extends BaseAdapter {

    String[] dataDetail = {"商品管理", "业务办理", "分销市场", "订单查询", "我的收益", "数据统计", "我的客户", "店管理"};
    @Bind(R.id.icon_logo)
    ImageView iconLogo;
    @Bind(R.id.detail_goods)
    TextView detailGoods;
    int[] iconlogo = {R.drawable.manager_, R.drawable.business_detail, R.drawable.retail_store, R.drawable.order_find,
            R.drawable.myearnings, R.drawable.data_statistics, R.drawable.mycustom, R.drawable.manage_store};

    @Override
    public int getCount() {
        return dataDetail.length;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Every call inflates a new item_menu view and binds it into this adapter's own fields, so
        // after each call those fields point at the row built last. The row is filled right after
        // binding.
        View view = View.inflate(MyApplication.getInstance(), R.layout.item_menu, null);
        ButterKnife.bind(this, view);
        iconLogo.setImageResource(iconlogo[position]);
        detailGoods.setText(dataDetail[position]);
        return view;
    }


}
