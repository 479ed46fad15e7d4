/* Stand-in for AndroidAutoLayout's AutoUtils: scales design pixels to screen pixels. */
package com.zhy.autolayout.utils;

import android.view.View;
import android.view.ViewGroup;

import com.zhy.autolayout.config.AutoLayoutConifg;

public class AutoUtils {
    /** Scales the view's size, margins and padding. */
    public static void auto(View view) {
        autoSize(view);
        view.setPadding(scale(view.getPaddingLeft()), scale(view.getPaddingTop()),
                scale(view.getPaddingRight()), scale(view.getPaddingBottom()));
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) params;
            margins.setMargins(scale(margins.leftMargin), scale(margins.topMargin),
                    scale(margins.rightMargin), scale(margins.bottomMargin));
        }
    }

    /** Scales the view's width and height, leaving match_parent and wrap_content alone. */
    public static void autoSize(View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) return;
        if (params.width > 0) params.width = scale(params.width);
        if (params.height > 0) params.height = scale(params.height);
    }

    private static int scale(int designPx) {
        AutoLayoutConifg config = AutoLayoutConifg.getInstance();
        if (config.getDesignWidth() == 0) return designPx;
        // Heights and vertical spacing are scaled by width too, where the library uses the height
        // ratio for them by default.
        return designPx * config.getScreenWidth() / config.getDesignWidth();
    }
}
