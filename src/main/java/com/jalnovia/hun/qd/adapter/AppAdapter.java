/*
 * Shows one page of a menu grid. The constructor copies at most APP_PAGE_SIZE entries from the
 * full menu list into its own list, starting at the page index times the page size. getView then
 * fills an item_menu row with that entry's picture and catalog name.
 */
package com.jalnovia.hun.qd.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnovia.hun.lib.utils.ImageDisplayHelper;
import com.jalnovia.hun.qd.R;
import com.jalnovia.hun.qd.bean.MenusBean;
import com.jalnovia.hun.qd.sample.AppConfig;

import java.util.ArrayList;
import java.util.List;

public class AppAdapter extends BaseAdapter {

    private Activity mActivity;
    private List<MenusBean> mList;
    //每页加载的个数
    public static final int APP_PAGE_SIZE = 8;

    /**
     * The slice is copied into a new list, so later size changes in the caller's list do not
     * change this page. For example, with 20 entries and index 2 the start is 16 and the end 24,
     * and entries 16 to 19 are kept. An index past the end gives an empty page.
     */
    public AppAdapter(Activity activity, List<MenusBean> activityMap, int index) {
        this.mActivity = activity;
        mList = new ArrayList<>();

        //每一页展示多少个内容
        int pageSize = APP_PAGE_SIZE;

        int startIndex = index * pageSize;
        int endIndex = startIndex + pageSize;

        for (int i = startIndex; i < activityMap.size(); i++) {
            if (i < endIndex) {
                mList.add(activityMap.get(i));
            } else {
                break;
            }
        }

    }


    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A given convertView is reused, but both child views are looked up again on every call.
        if (convertView == null) {
            convertView = LayoutInflater.from(mActivity).inflate(R.layout.item_menu, null);
        }
        MenusBean menusBean = (MenusBean) mList.get(position);
        ImageView ivLogo = (ImageView) convertView.findViewById(R.id.icon_logo);
        TextView tvName = (TextView) convertView.findViewById(R.id.detail_goods);
        ImageDisplayHelper.displayImageWithDefault(mActivity, ivLogo, menusBean.catalogPic, "mipmap", AppConfig.imageUrl);
        tvName.setText(menusBean.catalogName);
        return convertView;
    }
}
