/*
 * Lists business child items: each biz_child_item row shows an item's chosen picture and goods
 * name. A holder is kept in the row's tag so that recycled rows skip the view lookups. The data
 * list is held by reference, as passed in.
 */
package com.jalnovia.hun.qd.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnovia.hun.lib.utils.ImageDisplayHelper;
import com.jalnovia.hun.qd.R;
import com.jalnovia.hun.qd.bean.BusiBean;
import com.jalnovia.hun.qd.sample.AppConfig;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

/**
 * 业务办理子项适配器
 */
public class BizChildAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private List<BusiBean.BusiChildBean> mData;
    private Context context;

    public BizChildAdapter(List<BusiBean.BusiChildBean> data, Context context) {
        this.mInflater = LayoutInflater.from(context);
        this.mData = data;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the list can be shown before data is set; getItem
        // has no such guard.
        return mData != null ? mData.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // New rows are inflated against the parent without attaching, and the holder is stored
        // with setTag. Reused rows read it back, so both paths must keep the same tag type.
        BizChildHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.biz_child_item, parent, false);
            holder = new BizChildHolder();
            holder.bizImg = (ImageView) convertView.findViewById(R.id.bizImg_iv);
            holder.bizTitle = (TextView) convertView.findViewById(R.id.bizTitle_tv);
            holder.bizInstructions = (TextView) convertView.findViewById(R.id.bizInstructions_tv);
            convertView.setTag(holder);
        } else {
            holder = (BizChildHolder) convertView.getTag();
        }
        //此处循环找到是否是默认图片，如果都不是图片则加载默认的图片
        String goodsPicUrl = "";
        // The picture list is scanned in order, and the first entry whose default flag equals "0"
        // supplies the address. With no such entry, or no list, the address stays empty, and the
        // helper is given R.drawable.biz_child_defult as its placeholder.
        if (mData.get(position).getGoodsPicList() != null) {
            int picSize = mData.get(position).getGoodsPicList().size();
            for (int i = 0; i < picSize; i++) {
                if (mData.get(position).getGoodsPicList().get(i).getDefaultPic().equals("0")) {
                    goodsPicUrl = mData.get(position).getGoodsPicList().get(i).getPicAddr();
                    break;
                }
            }
        }

        ImageDisplayHelper.displayImageWithPlaceholder(context, holder.bizImg, goodsPicUrl, null, R.drawable.biz_child_defult, AppConfig.imageUrl);
        holder.bizTitle.setText(mData.get(position).getGoodsName());
        AutoUtils.autoSize(convertView);
        return convertView;
    }

    public class BizChildHolder {
        ImageView bizImg;
        TextView bizTitle;
        TextView bizInstructions;
    }
}
