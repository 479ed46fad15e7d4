/*
 * Adds load-more to SwipeRefreshLayout. dispatchTouchEvent records where a touch went down. When
 * the finger lifts after moving up by more than the touch slop, the listener is called once,
 * provided no load or refresh is running and the content cannot scroll further down. loading stays
 * true until the caller clears it with setLoading(false), and no new load starts before then.
 */
package com.jalnovia.hun.lib.view;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Pull down to refresh, and pull up at the end of the content to load more.
 */
public class RefreshLayout extends SwipeRefreshLayout {

    public interface OnLoadListener {
        void onLoadMore();
    }

    private final int touchSlop;
    private OnLoadListener onLoadListener;
    private boolean loading;
    private float downY;
    /** The laid out content, the last child once inflated; the spinner moves itself to the end. */
    private View content;

    public RefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnLoadListener(OnLoadListener onLoadListener) {
        this.onLoadListener = onLoadListener;
    }

    public boolean isLoading() {
        return loading;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // With no children, content stays null and any long enough upward pull counts as being at
        // the end.
        content = getChildCount() > 0 ? getChildAt(getChildCount() - 1) : null;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Only y is kept, so a mostly sideways swipe with a small upward part can still count
            // as a pull.
            downY = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_UP && downY - event.getY() > touchSlop) {
            if (onLoadListener != null && !loading && !isRefreshing()
                    && (content == null || !content.canScrollVertically(1))) {
                setLoading(true);
                onLoadListener.onLoadMore();
            }
        }
        // Every event still reaches the base class, so pull-to-refresh and child scrolling keep
        // working.
        return super.dispatchTouchEvent(event);
    }
}
