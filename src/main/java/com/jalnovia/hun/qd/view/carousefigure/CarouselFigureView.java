/*
 * Hosts a ViewPager and a dot IndicatorView in one FrameLayout to form an auto-scrolling carousel.
 * setAdapter jumps the pager to the adapter's start position and keeps the selected dot at the
 * pager position modulo the real page count. AutoPlayHandler advances the pager on each message
 * and reposts it, while a touch listener pauses advancing between finger down and finger up.
 */
package com.jalnovia.hun.qd.view.carousefigure;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.lang.ref.WeakReference;

public class CarouselFigureView extends FrameLayout {
    private ViewPager viewPager;
    private IndicatorView indicator;
    /**
     * Set on ACTION_DOWN and cleared on ACTION_UP by the pager's touch listener; while it is true,
     * scrollToNext does nothing, though the handler keeps rescheduling.
     */
    private Boolean userTouching = false;
    /**
     * In dp; updateIndicatorLayout converts it to pixels.
     */
    private int indicatorMarginBottom = 7;
    private int selectedColor = 0xffff0000;
    private int unselectedColor = 0xff888888;
    private CarouseFigureBaseAdapter adapter;
    AutoPlayHandler autoPlayHandler = new AutoPlayHandler(CarouselFigureView.this);

    public CarouselFigureView(Context context) {
        this(context, null);
    }

    public CarouselFigureView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CarouselFigureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    static class AutoPlayHandler extends Handler {
        /**
         * A weak reference, so queued messages do not keep the view reachable; once the view is
         * collected, the next message is dropped and the loop stops.
         */
        WeakReference<CarouselFigureView> viewRef;

        AutoPlayHandler(CarouselFigureView carouselFigureView) {
            viewRef = new WeakReference<>(carouselFigureView);
        }

        @Override
        public void handleMessage(Message msg) {
            if (viewRef.get() == null || msg == null) {
                return;
            }
            viewRef.get().scrollToNext();
            // A fresh message carries the same arg1, which is used as its delay in milliseconds,
            // so one initial message keeps autoplay going at a fixed interval.
            Message message = new Message();
            message.what = 1;
            message.arg1 = msg.arg1;
            sendMessageDelayed(message, msg.arg1);
        }
    }

    public void scrollToNext() {//滚动到下一页
        if (adapter == null || userTouching) {//没有适配器或者用户正在触碰
            return;
        }
        if (viewPager.getCurrentItem() == adapter.getCount()) {
            viewPager.setCurrentItem(adapter.getStartPosition() + adapter.getCount() % adapter.getRealCount(), false);
        } else {
            // Smooth-scrolls one page ahead; onPageSelected then moves the indicator.
            viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
        }
    }

    /**
     * 更新指示器的位置
     */
    private void updateIndicatorLayout() {
        this.indicator.setPointColor(selectedColor, unselectedColor);
        // The indicator already has FrameLayout params because initViews adds it before calling
        // this method; only colour, gravity, margin and size are updated.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) indicator.getLayoutParams();
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        layoutParams.bottomMargin = DensityUtil.dpToPx(getContext(), indicatorMarginBottom);
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        indicator.setLayoutParams(layoutParams);
        indicator.invalidate();
    }

    public void initViews() {
        viewPager = new ViewPager(getContext());
        this.addView(viewPager);
        indicator = new IndicatorView(getContext());
        this.addView(indicator);
        updateIndicatorLayout();
    }

    /**
     * 设置适配器
     */
    public void setAdapter(final CarouseFigureBaseAdapter adapter) {
        this.adapter = adapter;
        viewPager.setAdapter(adapter);
        // The start position is a multiple of the real count, so selecting dot 0 matches it; 3
        // pages start at 4999998, which is 0 modulo 3.
        viewPager.setCurrentItem(adapter.getStartPosition());
        indicator.setAdapter(adapter);
        indicator.setSelected(0);
        viewPager.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        userTouching = true;
                        break;
                    }
                    case MotionEvent.ACTION_UP: {
                        userTouching = false;
                        break;
                    }
                    default:
                        break;
                }
                // Returning false lets the ViewPager still handle the swipe.
                return false;
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Maps the virtual position back to a real page: position 5000000 with 3 pages
                // selects dot 2.
                indicator.setSelected(position % adapter.getRealCount());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    public void setIndicatorMarginBottom(int indicatorMarginBottom) {
        // Only stored; it takes effect the next time updateIndicatorLayout runs, for example
        // through setPointColor.
        this.indicatorMarginBottom = indicatorMarginBottom;
    }

    public void setPointColor(int selectedColor, int unselectedColor) {
        this.selectedColor = selectedColor;
        this.unselectedColor = unselectedColor;
        updateIndicatorLayout();
    }

    public void setPointSize(int pointSize) {
        this.indicator.setPointSize(pointSize);
    }

    public void setPointSpacing(int pointSpacing) {
        this.indicator.setPointSpacing(pointSpacing);
        // Rebuilding the dots drops their selected state, so the current one is selected again
        // here.
        if (adapter != null) indicator.setSelected(viewPager.getCurrentItem() % adapter.getRealCount());
    }
}
