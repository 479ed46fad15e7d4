/*
 * Feeds a ViewPager from a fixed list of Fragments; the pager asks for the page count and each
 * page by position.
 */
package com.jalnovia.hun.lib.base.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Fragment 页面适配器.
 */
public class MyFragmentPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;

    // 用于管理Fragment对象
    public MyFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    // 返回Fragement对象
    @Override
    public Fragment getItem(int position) {
        // Position indexes the list directly, so it must be below its size.
        return fragments.get(position);
    }

    // 返回Fragment的个数
    @Override
    public int getCount() {
        return fragments.size();
    }

}
