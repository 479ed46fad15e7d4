/*
 * Builds a swipeable banner. The frame holds one full-size ViewPager. setData turns each model
 * into a center-cropped ImageView, lets the Adapter fill it, keeps the views in a list and
 * installs a fresh pager adapter over that list. setAdapter must be called before setData, or the
 * pages are added unfilled.
 */
package com.jalnovia.hun.lib.ui.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.jalnovia.hun.lib.base.adapter.BasePagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 引导页轮播: one ImageView page per model, which the adapter fills.
 */
public class BGABanner extends FrameLayout {

    public interface Adapter {
        void fillBannerItem(BGABanner banner, View itemView, Object model, int position);
    }

    private final ViewPager viewPager;
    /**
     * Holds one page per model, in model order; getItemCount and the pager adapter both read this
     * list.
     */
    private final List<View> views = new ArrayList<>();
    private Adapter adapter;

    public BGABanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        // This adds rather than replaces, so every listener passed here stays registered.
        viewPager.addOnPageChangeListener(listener);
    }

    public int getItemCount() {
        return views.size();
    }

    public void setData(List<?> models, List<String> tips) {
        // Clearing first makes a second setData replace the pages rather than append to them. The
        // new pager adapter makes the pager see the new count.
        views.clear();
        for (int i = 0; i < models.size(); i++) {
            ImageView itemView = new ImageView(getContext());
            itemView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Without an adapter the page is still added, just empty.
            if (adapter != null) adapter.fillBannerItem(this, itemView, models.get(i), i);
            views.add(itemView);
        }
        viewPager.setAdapter(new BasePagerAdapter<View>() {
            @Override
            public int getCount() {
                return views.size();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Each page view is made once in setData. destroyItem in BasePagerAdapter removes
                // it from the container, so it can be added again later.
                container.addView(views.get(position));
                return views.get(position);
            }
        });
    }
}
