/*
 * Generic ListView adapter that picks a row layout by each item's itemType, which indexes the
 * layout IDs given to the constructor. getView gets a CommonViewHolder for that layout, hands it
 * with the item to the subclass's convert, then scales the row with AutoUtils.
 */
package com.jalnovia.hun.lib.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

/**
 * 描述 :ListView BaseAdapter的封装,按itemType支持多种布局.<br>
 */
public abstract class CommonAdapter<T extends BaseListDataItem> extends BaseAdapter
{
    protected LayoutInflater mInflater;
    protected List<T>        mDatas;
    protected Context        mContext;
    protected final int[]    mItemLayoutId;

    /**
     * 根据position 得到对应的 viewHolder
     *
     * @param position
     * @param convertView
     * @param parent
     * @return
     */
    private CommonViewHolder getViewHolder(int position, View convertView, ViewGroup parent)
    {
        // itemType is used directly as an index, so it must lie between 0 and the number of layout
        // IDs minus one; with layouts (a, b) and itemType 1, layout b is inflated.
        return CommonViewHolder.get(mContext, convertView, parent, mItemLayoutId[getItemViewType(position)], position);
    }

    public CommonAdapter(Context context, List<T> mData, int... itemLayoutId)
    {
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
        mDatas = mData;
        mItemLayoutId = itemLayoutId;
    }

    /**
     * One view type per layout ID, matching the range getItemViewType may return, so ListView only
     * hands back a recycled row of the same type and the holder in its tag fits the layout.
     */
    @Override
    public int getViewTypeCount()
    {
        // type count
        return mItemLayoutId.length;
    }

    @Override
    public int getCount()
    {
        // item count
        return mDatas.size();
    }

    @Override
    public T getItem(int position)
    {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        // item id
        return position;
    }

    @Override
    public int getItemViewType(int position)
    {
        // item type
        return mDatas.get(position).itemType;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        CommonViewHolder holder = getViewHolder(position, convertView, parent);
        convert(position, holder, getItem(position));

        AutoUtils.autoSize(holder.getConvertView());

        return holder.getConvertView();
    }

    /**
     * 数据转换.
     * @param position 当前下标
     * @param holder ViewHolder
     * @param item T
     */
    public abstract void convert(int position, CommonViewHolder holder, T item);
}
