/*
 * Stand-in for AndroidAutoLayout's AutoLayoutActivity (com.zhy:autolayout, not served). The app
 * needs a FragmentActivity whose inflated RelativeLayouts become AutoRelativeLayouts.
 */
package com.zhy.autolayout;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.util.AttributeSet;
import android.view.View;

public class AutoLayoutActivity extends FragmentActivity {
    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        if ("RelativeLayout".equals(name)) {
            return new AutoRelativeLayout(context, attrs);
        }
        return super.onCreateView(name, context, attrs);
    }
}
