/*
 * Pages MonthTopFragment instances through a fragment pager. Count and items come straight from
 * the list given to the constructor, which is held by reference, so positions map one to one onto
 * list indexes.
 */
package com.jalnovia.hun.qd.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.jalnovia.hun.qd.ui.fragment.MonthTopFragment;

import java.util.List;

public class DemoPagerAdapter extends FragmentPagerAdapter {

    List<MonthTopFragment> fragments;

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    protected DemoPagerAdapter(FragmentManager fm, List<MonthTopFragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }
}
