/*
 * Builds a screen with two tab strips and a ViewPager, all driven by the same three titles. Each
 * title yields one card fragment for the pager and one for a container that the lower strip swaps.
 * TabPagerAdapter serves the pager list to the ViewPager. Selecting a tab on the
 * fragment-switching strip copies that position onto the title strip. Both strips and the pager
 * are set up in one pass in onCreate.
 */
package com.jalnovia.hun.qd.interc;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.jalnovia.hun.lib.base.model.TabEntity;
import com.jalnovia.hun.lib.utils.ViewUtils;
import com.jalnovia.hun.qd.R;
import com.jalnovia.hun.qd.ui.activity.QDActivity;
import com.jalnovia.hun.qd.ui.fragments.SimpleCardFragment;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

public class CommonTabLayoutActivity extends QDActivity {
    private ViewPager viewPager;
    private CommonTabLayout titleTabLayout;
    private CommonTabLayout fragmentTabLayout;
    private Context context = this;
    /**
     * Pages for the ViewPager, read by TabPagerAdapter. It is filled in onCreate before the
     * adapter is set, so getCount sees all entries.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Fragments handed to fragmentTabLayout, which shows one of them at a time inside fl_change.
     */
    private ArrayList<Fragment> changeFragments = new ArrayList<>();
    private View decorView;
    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
    private String[] titles = {"首页", "消息", "我的"};
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_commontablayout);
        // Each title adds one fragment to each list, so both lists have three entries in the same
        // order as titles. Adapter positions and tab positions therefore match.
        for (String title : titles) {
            changeFragments.add(SimpleCardFragment.newInstance("Switch Fragment " + title));
            fragments.add(SimpleCardFragment.newInstance("Switch ViewPager " + title));
        }
        for (int i = 0; i < titles.length; i++) {
            tabEntities.add(new TabEntity(titles[i]));
        }

        decorView = getWindow().getDecorView();
        viewPager = (ViewPager) ViewUtils.findView(decorView, R.id.vp_2);
        viewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager()));
        titleTabLayout = (CommonTabLayout) ViewUtils.findView(decorView, R.id.tl_1);
        fragmentTabLayout = (CommonTabLayout) ViewUtils.findView(decorView, R.id.tl_3);

        titleTabLayout.setTabData(tabEntities);
        // This overload also gives the strip the container id and changeFragments. Selecting a tab
        // then swaps the matching fragment into fl_change.
        fragmentTabLayout.setTabData(tabEntities, this, R.id.fl_change, changeFragments);
        fragmentTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Copies the selected position onto the title strip so both strips show the same
                // tab.
                titleTabLayout.setCurrentTab(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        // showDot takes a tab index. Here 2 marks the third title tab and 1 marks the second tab
        // of the fragment strip.
        titleTabLayout.showDot(2);
        fragmentTabLayout.showDot(1);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Opens on the middle page, index 1 of the three.
        viewPager.setCurrentItem(1);
    }

    /**
     * The page count and titles come from the enclosing activity's fragments list and titles
     * array.
     */
    private class TabPagerAdapter extends FragmentPagerAdapter {

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Indexing titles by page position works because fragments was built from titles in
            // the same order.
            return titles[position];
        }
    }

    @Override
    public void onTitleAction(int id) {

    }
}
