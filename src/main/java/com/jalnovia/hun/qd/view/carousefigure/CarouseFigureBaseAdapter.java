/*
 * Base pager adapter for an endless-looking carousel: subclasses give the real page count, and the
 * adapter reports ten million pages whenever at least one real page exists.
 */
package com.jalnovia.hun.qd.view.carousefigure;

import android.support.v4.util.ArrayMap;
import android.support.v4.view.PagerAdapter;
import android.view.View;

import java.util.Map;

public abstract class CarouseFigureBaseAdapter extends PagerAdapter {
    /**
     * 按位置缓存的页面视图，使用的是Map而不是Array
     */
    Map<Integer, View> viewCache = new ArrayMap<Integer, View>();

    public abstract int getRealCount();//获取真实数

    @Override
    public int getCount() {
        //使用一个很大的数字，可以往后滑动一千万页，能当做无穷大来用
        return getRealCount() == 0 ? 0 : 10000000;
    }

    /**
     * 起始位置取中间，并对齐到真实数的整数倍，使其显示第一张
     */
    public int getStartPosition() {
        if (getRealCount() == 0) return 0;
        // With 3 real pages, 5000000 / 3 = 1666666, and times 3 that is 4999998, a multiple of 3,
        // so the start maps to page 0.
        int startPosition = 10000000 / 2 / getRealCount() * getRealCount();
        return startPosition;
    }
}
