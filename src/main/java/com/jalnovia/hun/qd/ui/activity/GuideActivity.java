/*
 * Shows an intro pager of two images and leads into LauncherActivity. While the user swipes, a
 * page-scroll listener cross-fades the skip label and the enter button near the last page. Tapping
 * either one starts LauncherActivity and closes this screen.
 */
package com.jalnovia.hun.qd.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnovia.hun.lib.ui.widget.BGABanner;
import com.jalnovia.hun.qd.R;

import java.util.Arrays;
import java.util.List;

public class GuideActivity extends QDActivity implements View.OnClickListener {

    private static final String TAG = GuideActivity.class.getSimpleName();

    private TextView mTvGuideSkip;
    private Button mBtnGuideEnter;
    private BGABanner mBackgroundBanner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initViews sets the content view before looking up the views, so listeners and banner
        // data are attached only after the views exist.
        super.onCreate(savedInstanceState);
        initViews();
        setListeners();
        initBanner();
    }

    private void initViews() {
        setContentView(R.layout.activity_guide);
        mTvGuideSkip = (TextView) findViewById(R.id.tv_guide_skip);
        mBtnGuideEnter = (Button) findViewById(R.id.btn_guide_enter);
        mBackgroundBanner = (BGABanner) findViewById(R.id.banner_guide_background);
    }

    private void setListeners() {
        mTvGuideSkip.setOnClickListener(this);
        mBtnGuideEnter.setOnClickListener(this);
        mBackgroundBanner.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // On the page before the last, positionOffset (0 to 1) drives both alphas. At 0.3
                // the enter button has alpha 0.3 but is still gone, and the skip label is visible
                // at 0.7. Past 0.5 the visibilities flip, so only one of the two is clickable at a
                // time.
                if (position == mBackgroundBanner.getItemCount() - 2) {
                    ViewCompat.setAlpha(mBtnGuideEnter,positionOffset);
                    ViewCompat.setAlpha(mTvGuideSkip,1-positionOffset);
                    if (positionOffset > .5) {
                        mBtnGuideEnter.setVisibility(View.VISIBLE);
                        mTvGuideSkip.setVisibility(View.GONE);
                    } else {
                        mBtnGuideEnter.setVisibility(View.GONE);
                        mTvGuideSkip.setVisibility(View.VISIBLE);
                    }
                } else if (position == mBackgroundBanner.getItemCount() - 1) {
                    // On the last page the enter button is set fully opaque, which restores an
                    // alpha the fade may have left partial.
                    mTvGuideSkip.setVisibility(View.GONE);
                    mBtnGuideEnter.setVisibility(View.VISIBLE);
                    ViewCompat.setAlpha(mBtnGuideEnter,1);
                } else {
                    // Earlier pages reset the skip label to full opacity in case a swipe back from
                    // the fade left it dimmed.
                    mTvGuideSkip.setVisibility(View.VISIBLE);
                    ViewCompat.setAlpha(mTvGuideSkip,1);
                    mBtnGuideEnter.setVisibility(View.GONE);
                }
            }
        });
    }

    private void initBanner() {
        mBackgroundBanner.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // The adapter casts each model to Integer and each item view to ImageView, so the models
        // must be drawable ids and the banner items must be image views.
        mBackgroundBanner.setAdapter(new BGABanner.Adapter() {
            @Override
            public void fillBannerItem(BGABanner banner, View itemView, Object model, int position) {
                ((ImageView) itemView).setImageResource((Integer) model);
            }
        });

        List<Integer> models = Arrays.asList(
                R.drawable.activity_splash_qd1,
                R.drawable.activity_splash_qd2
        );

        mBackgroundBanner.setData(models, null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mBackgroundBanner.setBackgroundResource(android.R.color.white);
    }

    @Override
    public void onTitleAction(int action) {
    }

    @Override
    public void onClick(View v) {
        // Finishing after starting LauncherActivity keeps back navigation from returning to the
        // guide.
        if (v.getId() == R.id.btn_guide_enter || v.getId() == R.id.tv_guide_skip) {
            startActivity(new Intent(this, LauncherActivity.class));
            finish();
        }
    }
}
