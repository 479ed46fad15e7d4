/*
 * Shrinks an activity's content view to the visible window height while the soft keyboard is up.
 * assist builds a helper whose global layout listener calls possiblyResizeContent. That method
 * measures the visible frame and resets the content height only when the frame height changes. The
 * listener holds the helper, which keeps it alive.
 */
package com.jalnovia.hun.qd.sample;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

public class KeyboardResizeHelper {
    private View contentView;
    private int visibleHeight;
    private FrameLayout.LayoutParams contentParams;

    /**
     * Expects setContentView to have run once, so that child 0 of the content frame is the layout;
     * that child's params must be FrameLayout.LayoutParams, or the cast fails.
     */
    private KeyboardResizeHelper(Activity activity) {
        // 获取 activity 的内容根布局
        FrameLayout content = (FrameLayout) activity.findViewById(android.R.id.content);
        // 获取这个 rootView中 填充的View （在Activity中 只setContentView一次的前提下），
        // 即 通过 getChildAt(0)方法获取
        contentView = content.getChildAt(0);

        // 给contentView 添加 layout的监听器
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                                                                        @Override
                                                                        public void onGlobalLayout() {
                                                                            // 检查是否需要重绘 ContentView
                                                                            possiblyResizeContent();
                                                                        }
                                                                    }
        );
        // 获取 contentView 的 FrameLayout.LayoutParams
        contentParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();

    }

    private void possiblyResizeContent() {
        // 获取当前可视化的frame
        int usableHeight = computeUsableHeight();
        // 与上一次的 可视化高度对比，
        if (usableHeight != this.visibleHeight) {
            // 获得 根视图的 整个可绘制高度
            int rootViewHeight = contentView.getRootView().getHeight();
            // 根据 最新的可视化 高度回去与 根视图高度的差值
            int heightDiff = rootViewHeight - usableHeight;
            // 大于这个差值 我们认为 这是键盘
            if (heightDiff > rootViewHeight / 4) {
                //那么就修改contentView的高度
                contentParams.height = rootViewHeight - heightDiff;
            } else {
                contentParams.height = rootViewHeight;
            }
            // 重绘contentView
            contentView.requestLayout();

            this.visibleHeight = usableHeight;
        }
    }

    public static void assist(Activity activity) {

        new KeyboardResizeHelper(activity);
    }

    private int computeUsableHeight() {
        // 可视化frame
        Rect r = new Rect();
        contentView.getWindowVisibleDisplayFrame(r);
        return (r.bottom - r.top);
    }
}
