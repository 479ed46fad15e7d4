/*
 * Shows message notifications in a list, filling each recycled row's title, content, unread marker
 * and divider from a MesInfo. A second list of strings marks messages as read; setDataSource swaps
 * both lists and refreshes the list.
 */
package com.jalnovia.hun.lib.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnovia.hun.lib.R;
import com.jalnovia.hun.lib.base.model.MesInfo;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

/**
 * @Description:消息通知适配器
 */
public class MesAdapater extends BaseAdapter {

	private List<MesInfo> data;//数据源
	private Context context;
	private List<String> mesList;
	public MesAdapater(Context context,List<MesInfo> data,List<String> mesList) {
		this.data = data;
		this.context = context;
		this.mesList = mesList;
	}
	
	@Override
	public int getCount() {

		// A null data list gives an empty list instead of an error.
		return data == null? 0 : data.size();
	}

	@Override
	public MesInfo getItem(int position) {

		return data.get(position);
	}

	@Override
	public long getItemId(int position) {

		return 0;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		MesViewHolder viewHolder = null;
		// Views are looked up once per inflated row and kept in the tag, so recycled rows skip
		// findViewById.
		if(convertView == null){
			viewHolder = new MesViewHolder();
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.mes_item,parent, false);
			viewHolder.newIcon = (ImageView) convertView.findViewById(R.id.new_mes);
			viewHolder.titleView = (TextView) convertView.findViewById(R.id.mes_title);
			viewHolder.contentView = (TextView) convertView.findViewById(R.id.mes_content);
			viewHolder.bottomLayout = (LinearLayout)convertView.findViewById(R.id.mes_bottom);
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (MesViewHolder) convertView.getTag();
		}
		loadItemData(viewHolder,position);
		AutoUtils.autoSize(convertView);
		return convertView;
	}

	/**
	 * 装载消息内容
	 * @param viewHolder
	 * @param position
	 */
	private void loadItemData(MesViewHolder viewHolder,int position){
		MesInfo dataInfo = getItem(position);
		if(dataInfo != null){
			viewHolder.titleView.setText(dataInfo.getTitle());
			viewHolder.contentView.setText(dataInfo.getContent());
			
			//显示或隐藏新消息标志
			if(mesList != null && !mesList.isEmpty()){
				// A message counts as read when the list holds "mes_" or "tag_" plus its id; for
				// id 42, either "mes_42" or "tag_42" hides the marker.
				if(mesList.contains("mes_"+dataInfo.getId()) || mesList.contains("tag_"+dataInfo.getId())){//消息已读
					viewHolder.newIcon.setVisibility(View.GONE);
				}else{
					viewHolder.newIcon.setVisibility(View.VISIBLE);
				}
			}else{
				// With no read list at all, the marker stays hidden for every row.
				viewHolder.newIcon.setVisibility(View.GONE);
			}
			//隐藏最后一条信息的分割线
			if(position == (data.size()-1)){
				// Both branches set visibility because a recycled row may carry the state of
				// another position; only the last row, at position size minus one, loses its
				// bottom layout.
				viewHolder.bottomLayout.setVisibility(View.GONE);
			}else{
				viewHolder.bottomLayout.setVisibility(View.VISIBLE);
			}
		}
	}
	
	static class MesViewHolder{
		ImageView newIcon;
		TextView titleView;
		TextView contentView;
		LinearLayout bottomLayout;
	}
	
	public void setDataSource(List<MesInfo> dataInfo,List<String> mesList){
		this.data = dataInfo;
		this.mesList = mesList;
		notifyDataSetChanged();
	}
}
