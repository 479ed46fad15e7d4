/*
 * Fills the share panel grid: each ShareInfo row gets an icon loaded by its resource name and a
 * label. setDataSource replaces the list and refreshes the grid.
 */
package com.jalnovia.hun.lib.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnovia.hun.lib.R;
import com.jalnovia.hun.lib.base.model.ShareInfo;
import com.jalnovia.hun.lib.utils.ImageDisplayHelper;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

/**
 * @Description:分享面板适配器
 */
public class ShareAdapter extends BaseAdapter {
	
	private List<ShareInfo> data;//数据源
	private Context context;

	public ShareAdapter(Context context,List<ShareInfo> data) {
		this.data = data;
		this.context = context;
	}
	
	@Override
	public int getCount() {

		return data == null? 0 : data.size();
	}

	@Override
	public ShareInfo getItem(int position) {

		return data.get(position);
	}

	@Override
	public long getItemId(int position) {

		return 0;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ShareInfo dataInfo = getItem(position);
		ShareViewHolder viewHolder = null;
		// A row's views are found once when inflated and stored in the tag for later recycled use.
		if(convertView == null){
			viewHolder = new ShareViewHolder();
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.share_item,parent, false);
			viewHolder.iconView = (ImageView) convertView.findViewById(R.id.tips);
			viewHolder.nameView = (TextView) convertView.findViewById(R.id.txt);
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (ShareViewHolder) convertView.getTag();
		}
		// The icon view is tagged with the share type, e.g. "iv_3" for type 3, before loading,
		// replacing any tag left from the row's earlier position.
		viewHolder.iconView.setTag("iv_"+dataInfo.getType());
		loadItemData(viewHolder,position);
		AutoUtils.autoSize(convertView);
		return convertView;
	}

	/**
	 * 装载分享项内容
	 * @param viewHolder
	 * @param position
	 */
	private void loadItemData(ShareViewHolder viewHolder,int position){
		ShareInfo dataInfo = getItem(position);
		if(dataInfo != null){
			// The icon is a name such as "share_qq", not a URL; it goes to ImageDisplayHelper with
			// "mipmap" as a further argument.
			ImageDisplayHelper.displayImageWithDefault(context, viewHolder.iconView, dataInfo.getIcon(), "mipmap","");
			viewHolder.nameView.setText(dataInfo.getName());
		}
	}
	
	class ShareViewHolder{
		ImageView iconView;
		TextView nameView;
	}

	/**
	 * Callers pass the replacement list here; notifyDataSetChanged makes the grid ask getCount and
	 * getView again.
	 */
	public void setDataSource(List<ShareInfo> dataInfo){
		this.data = dataInfo;
		notifyDataSetChanged();
	}
}
