/*
 * Loops header images without end: the count is Integer.MAX_VALUE, and each page shows the
 * inherited data entry at position modulo its size. For example, 3 entries at position 7 give
 * entry 1.
 */
package com.jalnovia.hun.qd.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.jalnovia.hun.lib.base.MyApplication;
import com.jalnovia.hun.lib.base.adapter.BasePagerAdapter;
import com.jalnovia.hun.qd.sample.HeaderImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class HomeHeaderAdapter extends BasePagerAdapter<Integer> {

    @Override
    public int getCount() {
        return Integer.MAX_VALUE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(MyApplication.getInstance());
        // An empty data list makes the modulo throw an ArithmeticException.
        ImageLoader.getInstance().displayImage("{method:\"getSecu\",type:\"3\",params:{}}" + data.get(position % data.size()), imageView, HeaderImageOptions.options);
        container.addView(imageView);
        return imageView;
    }
}
