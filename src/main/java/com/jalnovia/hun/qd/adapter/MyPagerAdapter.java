/*
 * Pages a list of fragments under two titles and can swap in a fresh fragment. instantiateItem
 * lets the fragment pager supply the fragment. When that position's needsRefresh flag is set, it
 * replaces the fragment with the list's fragment under the same tag and then clears the flag.
 */
package com.jalnovia.hun.qd.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.view.ViewGroup;

import java.util.List;

public class MyPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> pageFragments;

    private final String[] titles = {"本月热销排行", "本月热销终端"};

    private FragmentManager fragmentManager;
    private boolean[] needsRefresh = {false, false};


    public MyPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragmentManager = fm;
        pageFragments = fragments;
    }



    @Override
    public int getCount() {
        return pageFragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        // Positions wrap by the list size; for example, with two fragments, position 3 maps to
        // index 1.
        return pageFragments.get(position % pageFragments.size());
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // titles holds two entries, so only positions 0 and 1 have a title.
        return titles[position];
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        String tag = fragment.getTag();

        if (needsRefresh[position % needsRefresh.length]) {
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.remove(fragment);
            fragment = pageFragments.get(position % pageFragments.size());
            // The old tag is reused so that the fragment pager's lookup by tag finds the new
            // fragment on the next instantiation.
            fragmentTransaction.add(container.getId(), fragment, tag);
            fragmentTransaction.attach(fragment);
            fragmentTransaction.commit();
            needsRefresh[position % needsRefresh.length] = false;
        }
        return fragment;
    }

}
