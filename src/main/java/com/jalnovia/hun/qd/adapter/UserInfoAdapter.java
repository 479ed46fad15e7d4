/*
 * Fills an expandable list with two fixed groups built from MainApplication.userPackage. Group 0
 * shows the balance in its header and three children: month cost, voice left and score left. Group
 * 1 shows the remaining data in its header and has one child per entry of a JSON flow array. The
 * balance, the data total and the flow array are read once in the constructor, while the group 0
 * child values are read from the package each time a row is drawn. Rows are reused through view
 * holders stored as view tags, and getChildrenCount must match the child cases the view methods
 * handle.
 */
package com.jalnovia.hun.qd.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnovia.hun.qd.MainApplication;
import com.jalnovia.hun.qd.R;
import com.jalnovia.hun.qd.view.WhiteProgressBar;

import org.json.JSONArray;
import org.json.JSONException;

public class UserInfoAdapter extends BaseExpandableListAdapter {

	/**
	 * Balance as yuan text. The stored balance is in hundredths, so "1234" gives "12.34", and
	 * "1200" gives "12.0" because a double is turned into a string; "0.00" when the package has no
	 * balance.
	 */
	private final String balanceText;
	/**
	 * Raw balance string; it stays null when the package has none.
	 */
	String balanceLeft;
	/**
	 * Remaining data total shown as the group 1 header value in MB, or "0" when the package has
	 * none.
	 */
	String flowLeft;
		
	/**
	 * One JSON object per group 1 child; null when the package has no flow string or the string
	 * fails to parse.
	 */
	JSONArray flowArray;
	
	private Context context;

	/**
	 * 构造器
	 */
	public UserInfoAdapter(Context context) {
		this.context = context;
				
		if(MainApplication.userPackage.getBalanceLeft() != null){
			balanceLeft = MainApplication.userPackage.getBalanceLeft();
			
			// parseInt throws NumberFormatException on a non-integer string, and that exception
			// leaves the constructor.
			balanceText = (Integer.parseInt(balanceLeft) / 100.0 + "");
		}else{
			balanceText = "0.00";
		}
		
		if(MainApplication.userPackage.getFlowLeft() != null){
			flowLeft = MainApplication.userPackage.getFlowLeft();
		}else{
			flowLeft = "0";
		}
		
		// A parse failure is only logged, and flowArray keeps its default null, so group 1 then
		// reports no children.
		try {
			if(MainApplication.userPackage.getFlow() != null){
	    		flowArray = new JSONArray(MainApplication.userPackage.getFlow());
	    	}else{
	    		flowArray = null;
	    	}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * No data objects are exposed; rows are filled directly from the fields and the package, and
	 * getGroup does the same.
	 */
	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return null;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
			ViewGroup parent) {
		ChildViewHolder holder;
		// The balance part and the data part share one child layout, so a recycled row from either
		// group can be reused once its visibility is switched below.
		if (convertView == null) {
        	convertView = (LayoutInflater.from(context)).inflate(R.layout.userinfo_child_item, null);
             
        	holder = new ChildViewHolder();
        	holder.balanceView = (RelativeLayout) convertView.findViewById(R.id.balance_view);
        	holder.balanceTitle = (TextView) convertView.findViewById(R.id.balance_title);
        	holder.balanceValue = (TextView) convertView.findViewById(R.id.balance_value);
        	
        	holder.gprsView = (RelativeLayout) convertView.findViewById(R.id.gprs_view);
        	holder.gprsTitle = (TextView) convertView.findViewById(R.id.gprs_title);
        	holder.gprsBar = (WhiteProgressBar) convertView.findViewById(R.id.gprs_progress_bar);
        	holder.gprsValue = (TextView) convertView.findViewById(R.id.gprs_value);
        	
            convertView.setTag(holder);			
        } else {  
        	holder = (ChildViewHolder) convertView.getTag();  
        } 
		if(groupPosition == 0){
						
			holder.balanceView.setVisibility(View.VISIBLE);
			holder.gprsView.setVisibility(View.GONE);
			
			// Cases 0 to 2 match the three children that getChildrenCount reports for group 0.
			switch(childPosition){
			case 0:
				holder.balanceTitle.setText("实时话费");
				// The month cost is in hundredths, like the balance, so "5678" shows "56.78元"; none
				// counts as 0, like the balance. A non-integer string makes parseInt throw.
				String monthCostText = MainApplication.userPackage.getMonthCost();
				int monthCost = monthCostText == null ? 0 : Integer.parseInt(monthCostText);
				holder.balanceValue.setText(monthCost / 100.0 + "元");
				break;
			case 1:
				holder.balanceTitle.setText("语音剩余");
				// Voice and score values are shown as the package returns them, with only a unit
				// appended.
				holder.balanceValue.setText(MainApplication.userPackage.getVoiceLeft() + "分钟");
				break;
			case 2:
				holder.balanceTitle.setText("积分剩余");
				holder.balanceValue.setText(MainApplication.userPackage.getScoreLeft() + "分");
				break;
			}
			
		}else if(groupPosition == 1){
			holder.balanceView.setVisibility(View.GONE);
			holder.gprsView.setVisibility(View.VISIBLE);
			try {
				holder.gprsTitle.setText(flowArray.getJSONObject(childPosition).getString("DISCNT_NAME"));
				// HIGH_FEE and BALANCE are parsed as floats; this local flowLeft hides the field
				// of the same name and holds this entry's balance only.
				final float flowLimit = Float.valueOf(flowArray.getJSONObject(childPosition).getString("HIGH_FEE"));
				final float flowLeft = Float.valueOf(flowArray.getJSONObject(childPosition).getString("BALANCE"));
				// For example, BALANCE "300" and HIGH_FEE "1000" give a ratio of 0.3 and the text
				// "剩余300.0MB/1000.0MB".
				holder.gprsBar.setRatio(flowLeft / flowLimit);
				holder.gprsValue.setText("剩余" + flowLeft + "MB" + "/" + flowLimit + "MB");
			} catch (JSONException e) {
				e.printStackTrace();
				// A missing key blanks the row so it does not keep text from a recycled view.
				holder.gprsTitle.setText("");
				holder.gprsBar.setRatio(0);
				holder.gprsValue.setText("");
			}
		}
		return convertView;
	}

	/**
	 * Group 0 always has three children; group 1 has one per flow entry, or none when flowArray is
	 * null or empty, so childPosition in getChildView stays within the array.
	 */
	@Override
	public int getChildrenCount(int groupPosition) {
		int count = 0;
		if(groupPosition == 0){
			count = 3;
		}else if(groupPosition == 1){
			if(flowArray != null){
				if(flowArray.length() > 0){
					count = flowArray.length();
				}
			}
		}
		return count;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return null;
	}

	/**
	 * Only positions 0 and 1 are filled by getGroupView and getChildView.
	 */
	@Override
	public int getGroupCount() {
		return 2;
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		GroupViewHolder holder;
		if (convertView == null) {
        	convertView = LayoutInflater.from(context).inflate(R.layout.userinfo_group_item, null);
             
        	holder = new GroupViewHolder();
        	holder.groupIcon = (ImageView) convertView.findViewById(R.id.group_item_img);
        	holder.groupTitle = (TextView) convertView.findViewById(R.id.group_item_title);
        	holder.groupValue = (TextView) convertView.findViewById(R.id.group_item_value);
        	holder.groupUnit = (TextView) convertView.findViewById(R.id.group_item_unit);
        	holder.groupArrow = (ImageView) convertView.findViewById(R.id.group_item_arrow);
                        
			convertView.setTag(holder);
		} else {
			holder = (GroupViewHolder) convertView.getTag();
		}
		
		if (groupPosition == 0) {
			holder.groupIcon.setBackgroundResource(R.drawable.balance);
			holder.groupTitle.setText("可用余额");
			holder.groupValue.setText(balanceText);
			holder.groupUnit.setText("元");
		} else if(groupPosition == 1) {
			holder.groupIcon.setBackgroundResource(R.drawable.liuliang_white);
			holder.groupTitle.setText("流量剩余");
			// This is the package's total from the constructor, not the balance of any one flow
			// entry.
			holder.groupValue.setText(flowLeft);
			holder.groupUnit.setText("MB");
		}
		
		if(isExpanded){
			holder.groupArrow.setBackgroundResource(R.drawable.arrow_up);
		}else{
			holder.groupArrow.setBackgroundResource(R.drawable.arrow_down);
		}
		
		return convertView;
	}

	/**
	 * Ids are list positions, so they are not stable when the data changes.
	 */
	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return false;
	}

	/**
	 * ListView组节点ViewHolder
	 */
	public class GroupViewHolder {
		ImageView groupIcon;
		TextView groupTitle;
		TextView groupValue;
		TextView groupUnit;
		ImageView groupArrow;
	}

	/**
	 * Views of one child row: the balance part used by group 0 and the data part used by group 1,
	 * both looked up once and kept in the row's tag.
	 */
	public class ChildViewHolder {
		RelativeLayout balanceView;
		TextView balanceTitle;
		TextView balanceValue;
		RelativeLayout gprsView;
		TextView gprsTitle;
		WhiteProgressBar gprsBar;
		TextView gprsValue;
	}
}
