/*
 * Shows two pages of feedback, the user's own and guests', with text tabs above and a sliding
 * indicator. onCreate binds the views with ButterKnife and then builds the title bar and pager.
 * Page changes update which tab is selected. The "新增" title action is added only on the first page
 * and removed on the second. Tab clicks and title actions go through onClick and onTitleAction.
 */
package com.jalnovia.hun.qd.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalnovia.hun.lib.base.adapter.MyFragmentPagerAdapter;
import com.jalnovia.hun.lib.view.TitleBar;
import com.jalnovia.hun.qd.R;
import com.jalnovia.hun.qd.ui.fragment.GuestFeedbackFragment;
import com.jalnovia.hun.qd.ui.fragment.MyFeedbackFragment;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.List;

public class FeedbackListActivity extends QDActivity {
    /**
     * These fields are package-private because the generated ViewBinder assigns them directly.
     */
    @Bind(R.id.myFeedbackTv)
    TextView myFeedbackTv;
    @Bind(R.id.myFeedbackTip)
    TextView myFeedbackTip;
    @Bind(R.id.guestFeedbackTv)
    TextView guestFeedbackTv;
    @Bind(R.id.guestFeedbackTip)
    TextView guestFeedbackTip;
    @Bind(R.id.tabIndicator)
    View tabIndicator;
    @Bind(R.id.feedback_vp)
    ViewPager feedbackVp;
    private List<Fragment> fragments;

    /**
     * Needs ButterKnife.bind to have run first, since every bound field is used here.
     */
    private void initViews() {
        titleBar = (TitleBar) findViewById(R.id.titleBar);
        // The title starts with the "新增" action because the pager starts on page 0.
        initTitleBar(ContextCompat.getColor(this, R.color.textBlack), "问题反馈", R.mipmap.icon_back, "新增");
        titleBar.setImmersive(false);

        myFeedbackTip.setVisibility(View.GONE);
        guestFeedbackTip.setVisibility(View.GONE);

        fragments = new ArrayList<>();
        fragments.add(new MyFeedbackFragment());
        fragments.add(new GuestFeedbackFragment());

        MyFragmentPagerAdapter adapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), fragments);
        feedbackVp.setAdapter(adapter);

        // The first tab is marked selected by hand, because the listener is only told about later
        // page changes.
        myFeedbackTv.setSelected(true);

        feedbackVp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // The indicator's left margin is half the pixel offset of the scroll. Example:
                // dragging 540 px away from page 0 gives a margin of 270. An offset of 0 is
                // skipped, so the last margin stays.
                if (positionOffsetPixels != 0) {
                    // The cast requires the indicator's parent to be an AutoRelativeLayout.
                    AutoRelativeLayout.LayoutParams layoutParams = (AutoRelativeLayout.LayoutParams) tabIndicator.getLayoutParams();
                    layoutParams.leftMargin = positionOffsetPixels / 2;
                    tabIndicator.setLayoutParams(layoutParams);
                }
            }

            @Override
            public void onPageSelected(int position) {
                myFeedbackTv.setSelected(position == 0);
                guestFeedbackTv.setSelected(position == 1);

                // Going back to page 0 adds the "新增" action again, because page 1 removed all
                // actions.
                if (position == 0) {
                    titleBar.addAction(new TitleBar.TextAction("新增") {
                        @Override
                        public void performAction(View v) {
                            // The action goes through onTitleAction(1), so it opens the same add
                            // screen as the title bar's own action.
                            onTitleAction(1);
                        }
                    });
                } else {
                    titleBar.removeAllActions();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    public void onTitleAction(int index) {
        // Index 0 closes the screen and index 1 opens AddFeedbackActivity. Other indexes do
        // nothing.
        if (index == 0) {
            finish();
        } else if (index == 1) {
            Intent intent = new Intent(this, AddFeedbackActivity.class);
            startActivity(intent);
        }
    }

    @OnClick({R.id.myFeedbackLayout, R.id.guestFeedbackLayout})
    public void onClick(View view) {
        // A tab click only moves the pager; tab selection and title actions are then updated by
        // onPageSelected.
        switch (view.getId()) {
            case R.id.myFeedbackLayout:
                feedbackVp.setCurrentItem(0);
                break;
            case R.id.guestFeedbackLayout:
                feedbackVp.setCurrentItem(1);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback_list);
        // Must come before initViews so the bound fields are set.
        ButterKnife.bind(this);
        initViews();
    }
}
