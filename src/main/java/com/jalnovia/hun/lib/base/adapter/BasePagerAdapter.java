/*
 * Shares page bookkeeping for subclasses, which supply getCount and instantiateItem and fill data.
 */
package com.jalnovia.hun.lib.base.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * A pager over views made from a list of data.
 */
public abstract class BasePagerAdapter<T> extends PagerAdapter {
    protected List<T> data;

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // This holds only if instantiateItem returns the very view it added to the container.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
