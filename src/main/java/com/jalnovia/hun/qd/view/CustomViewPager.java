/*
 * A ViewPager with no added behaviour; it only passes the layout constructor's arguments to the
 * base class.
 */
package com.jalnovia.hun.qd.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * 首页热销排行的分页
 */
public class CustomViewPager extends ViewPager {
    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
