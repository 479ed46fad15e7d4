/* Stand-in for youth Banner's Transformer: the page animation the app picks. */
package com.youth.banner;

import android.support.v4.view.ViewPager;
import android.view.View;

public class Transformer {
    /**
     * Only CubeOut here; the library's Transformer lists many more animations.
     */
    public static Class<? extends ViewPager.PageTransformer> CubeOut = CubeOutTransformer.class;

    public static class CubeOutTransformer implements ViewPager.PageTransformer {
        @Override
        public void transformPage(View page, float position) {
            page.setPivotX(position < 0f ? page.getWidth() : 0f);
            page.setPivotY(page.getHeight() * 0.5f);
            page.setRotationY(90f * position);
        }
    }
}
