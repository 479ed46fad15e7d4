/*
 * Stand-in for youth Banner 1.3.3 (com.youth.banner, not served): a looping ViewPager of images
 * that the caller's listener loads, with clicks and auto-play.
 */
package com.youth.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.youth.banner.listener.OnBannerClickListener;
import com.youth.banner.listener.OnLoadImageListener;

import java.util.ArrayList;
import java.util.List;

public class Banner extends FrameLayout {
    private static final long DELAY = 2000;
    private final ViewPager viewPager;
    private final List<ImageView> imageViews = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnBannerClickListener bannerClickListener;
    private int count;
    private int bannerStyle;
    private boolean autoPlay;

    private final Runnable task = new Runnable() {
        @Override
        public void run() {
            if (count > 1 && autoPlay) {
                viewPager.setCurrentItem(viewPager.getCurrentItem() % (count + 1) + 1);
                handler.postDelayed(this, DELAY);
            }
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                // The first and last pages are copies: leave them for the page they copy.
                if (state == ViewPager.SCROLL_STATE_IDLE && count > 1) {
                    int current = viewPager.getCurrentItem();
                    if (current == 0) viewPager.setCurrentItem(count, false);
                    else if (current == count + 1) viewPager.setCurrentItem(1, false);
                }
            }
        });
    }

    /**
     * The style is stored and never read, so no indicator or title is drawn. In the library, the
     * style chooses between the circle indicator, the page number and titles.
     */
    public void setBannerStyle(int bannerStyle) {
        this.bannerStyle = bannerStyle;
    }

    public void setBannerAnimation(Class<? extends ViewPager.PageTransformer> transformer) {
        try {
            viewPager.setPageTransformer(true, transformer.newInstance());
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }
    }

    public void setOnBannerClickListener(OnBannerClickListener listener) {
        bannerClickListener = listener;
    }

    public void setImages(List<?> images) {
        setImages(images, null);
    }

    /** One page per image, plus a copy of the last before the first and of the first after the last. */
    public void setImages(List<?> images, OnLoadImageListener listener) {
        count = images.size();
        imageViews.clear();
        for (int i = 0; i <= count + 1; i++) {
            final int position = i == 0 ? count : (i == count + 1 ? 1 : i);
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            if (listener != null && count > 0) listener.OnLoadImage(imageView, images.get(position - 1));
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (bannerClickListener != null) bannerClickListener.OnBannerClick(position);
                }
            });
            imageViews.add(imageView);
        }
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return imageViews.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(imageViews.get(position));
                return imageViews.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        viewPager.setCurrentItem(count > 0 ? 1 : 0);
        isAutoPlay(autoPlay);
    }

    public void isAutoPlay(boolean isAutoPlay) {
        autoPlay = isAutoPlay;
        handler.removeCallbacks(task);
        if (isAutoPlay) handler.postDelayed(task, DELAY);
    }
}
