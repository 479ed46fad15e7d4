/*
 * Pager over home banner items whose page count is the item count, or 1 when the list is null or
 * empty, plus 2. Each page added to the container is a plain new ImageView.
 */
package com.jalnovia.hun.qd.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jalnovia.hun.lib.base.adapter.BasePagerAdapter;
import com.jalnovia.hun.qd.bean.HomeBean;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnLoadImageListener;

import java.util.ArrayList;

public class HomePagerAdapter extends BasePagerAdapter<HomeBean> implements OnLoadImageListener {
    private ArrayList<HomeBean> items;
    private Context context;
    private Banner banner;

    public HomePagerAdapter(Context context, ArrayList<HomeBean> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        int count;
        if (items == null || items.isEmpty()) {
            count = 1;
        } else {
            count = items.size();
        }
        // For example, 3 items give 5 pages, and an empty list gives 3.
        count = count + 2;
        return count;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A new Banner is built for every page and is given the items only when the list has
        // entries.
        banner = new Banner(context);
        ImageView imageView = new ImageView(context);
        if (items != null && !items.isEmpty()) {
            banner.setImages(items);
        }

        container.addView(imageView);
        return imageView;
    }


    @Override
    public void OnLoadImage(ImageView view, Object item) {

    }
}
