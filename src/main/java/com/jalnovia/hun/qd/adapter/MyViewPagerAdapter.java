/*
 * Pages through prebuilt grids, one grid per page. Each grid is added when its page is needed, and
 * the base class removes it again when the pager drops that page.
 */
package com.jalnovia.hun.qd.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.GridView;

import com.jalnovia.hun.lib.base.adapter.BasePagerAdapter;

import java.util.List;

/**
 * 首页快捷入口分页: one page per grid.
 */
public class MyViewPagerAdapter extends BasePagerAdapter<GridView> {

    public MyViewPagerAdapter(Context context, List<GridView> gridViews) {
        this.data = gridViews;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(data.get(position));
        return data.get(position);
    }
}
