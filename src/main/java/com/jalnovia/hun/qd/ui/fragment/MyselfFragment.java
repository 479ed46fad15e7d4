/*
 * Shows the signed-in user's profile header and a fixed menu of five functions, and drives the
 * profile load and logout through network callbacks. createView binds views, builds the menu,
 * registers the list and pull-to-refresh listeners, then requests the profile with a dialog.
 * Request results come back as Messages to the shared handler, which fills the header, shows a
 * failure toast, or clears stored credentials and returns to login, and after any message it stops
 * the refresh spinner. A menu row with a target activity opens it, while the last row, which has
 * none, logs out.
 */
package com.jalnovia.hun.qd.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pridevik.Logger;
import com.jalnovia.hun.lib.net.ApiRequest;
import com.jalnovia.hun.lib.base.activity.BaseActivity;
import com.jalnovia.hun.lib.base.activity.BaseFragment;
import com.jalnovia.hun.lib.base.adapter.BaseListDataItem;
import com.jalnovia.hun.lib.base.adapter.CommonAdapter;
import com.jalnovia.hun.lib.base.adapter.CommonViewHolder;
import com.jalnovia.hun.lib.base.popup.QrCodePopup;
import com.jalnovia.hun.lib.utils.ImageUtils;
import com.jalnovia.hun.lib.utils.PrefsStore;
import com.jalnovia.hun.lib.view.RefreshLayout;
import com.jalnovia.hun.qd.R;
import com.jalnovia.hun.qd.RequestHelper;
import com.jalnovia.hun.qd.bean.MyInfoBean;
import com.jalnovia.hun.qd.bean.MyselfFuncItem;
import com.jalnovia.hun.qd.net.callback.LogoutHandler;
import com.jalnovia.hun.qd.net.callback.MyInfoCallback;
import com.jalnovia.hun.qd.ui.activity.AboutActivity;
import com.jalnovia.hun.qd.ui.activity.FeedbackListActivity;
import com.jalnovia.hun.qd.ui.activity.HelpCenterActivity;
import com.jalnovia.hun.qd.ui.activity.LoginActivity;
import com.jalnovia.hun.qd.ui.activity.MesActivity;
import com.jalnovia.hun.qd.ui.activity.MyInformationActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class MyselfFragment extends BaseFragment {
	private static final String TAG = MyselfFragment.class.getSimpleName();

	@Bind(R.id.headerIv)
	ImageView headerIv;
	@Bind(R.id.nameTv)
	TextView nameTv;
	@Bind(R.id.mobileTv)
	TextView mobileTv;
	@Bind(R.id.funcLv)
	ListView funcLv;
	@Bind(R.id.refreshLayout)
	RefreshLayout refreshLayout;

	private List<MyselfFuncItem> funcItems;
	/**
	 * Message codes are set by the network callbacks, and obj carries either a text or a
	 * MyInfoBean depending on the code.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message aMessage) {
			super.handleMessage(aMessage);
			switch (aMessage.what) {
				// 用户登出成功
				case 6000008:
					Logger.debug("用户登出成功" + aMessage.obj.toString());
					// The stored token and phone are removed before the login screen starts, so
					// the session ends, and auto-login is switched off, so the user is not signed
					// straight back in.
					PrefsStore.UserPrefs.removeUserValue(getActivity(), "token");
					PrefsStore.UserPrefs.removeUserValue(getActivity(), "tel");
					Intent loginIntent = new Intent(getActivity(), LoginActivity.class);
					loginIntent.putExtra("isNeedAutoLogin", false);
					startActivity(loginIntent);
					getActivity().finish();
					break;
				// 用户登出失败
				case 9000008:
					// obj is cast to String here, so the logout failure callback must pass a
					// String.
					showToast((String) aMessage.obj);
					Logger.debug("用户登出失败" +aMessage.obj.toString() );
					break;
				// 查询个人信息成功
				case 6000011:
					MyInfoBean userInfo = (MyInfoBean) aMessage.obj;
					Log.d("个人信息查询成功", userInfo.toString());
					// mobileTv and headerIv are bound and cleared together with nameTv, so
					// checking one field covers all three.
					if (nameTv == null) break; // the view is gone
					nameTv.setText(userInfo.getUserName());
					mobileTv.setText(userInfo.getUserLoginName());
					ImageUtils.displayImage(headerIv,userInfo.getUserPhoto());
					break;
				// 查询个人信息失败
				case 9000011:
					Log.d("个人信息查询失败", aMessage.obj.toString());
					break;
			}
			// This runs after every message, unmatched codes included, so the pull-to-refresh
			// spinner stops whether the request succeeded or failed.
			if(refreshLayout != null && refreshLayout.isRefreshing()){
				refreshLayout.setRefreshing(false);
			}
		}
	};

	/**
	 * Nothing loads here; the profile is first requested at the end of createView.
	 */
	@Override
	protected void loadData() {
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}
	/**
	 * 请求用户信息
	 */
	private void loadUserInfo(boolean showDialog) {
		// The request carries no parameters, so fillPlaceholders gets no values to insert.
		String json = ApiRequest.fillPlaceholders("{method:\"user/userInfo\",type:\"3\",params:{}}");
		Logger.debug("--个人信息查询--请求内容：" + json);
		// showDialog is true on the first load from createView and false on pull-to-refresh, where
		// the swipe spinner already shows progress.
		RequestHelper.sendByMode(getActivity(), json, new MyInfoCallback( handler, getActivity(),showDialog), 0);
	}

	/**
	 * 功能表
	 */
	private void initFuncList() {
		// The string array must hold at least five entries, since indices 0 to 4 label the five
		// rows below.
		String[] titles = getResources().getStringArray(R.array.myself_func_items);
		funcItems = new ArrayList<MyselfFuncItem>() {
			{
				add(new MyselfFuncItem(R.mipmap.icon_myself_feedback, titles[0], FeedbackListActivity.class, ""));
				add(new MyselfFuncItem(R.mipmap.icon_myself_help, titles[1], HelpCenterActivity.class, ""));
				add(new MyselfFuncItem(R.mipmap.icon_myself_msg, titles[2], MesActivity.class, ""));
				add(new MyselfFuncItem(R.mipmap.icon_myself_about, titles[3], AboutActivity.class, ""));
				// The exit row has no target class; the item click listener treats that null,
				// together with the last position, as the logout action.
				add(new MyselfFuncItem(R.mipmap.icon_myself_exit, titles[4], null, ""));
			}
		};
		funcLv.setAdapter(new CommonAdapter(getActivity(), funcItems, R.layout.fragment_myself_list_item) {
			public void bindItem(int position, CommonViewHolder holder, MyselfFuncItem item) {
				holder.setImageResource(R.id.icon, item.iconId);
				holder.setText(R.id.title, item.title);
				// Row dividers by position: rows 0 and 3 show line1 and line2, row 1 shows only
				// line2, and rows 2 and 4 show only line3.
				if (position == 0 || position == 3) {
					holder.setVisibility(R.id.line1, View.VISIBLE);
					holder.setVisibility(R.id.line2, View.VISIBLE);
					holder.setVisibility(R.id.line3, View.GONE);
				} else if (position == 1) {
					holder.setVisibility(R.id.line1, View.GONE);
					holder.setVisibility(R.id.line2, View.VISIBLE);
					holder.setVisibility(R.id.line3, View.GONE);
				} else {
					holder.setVisibility(R.id.line1, View.GONE);
					holder.setVisibility(R.id.line2, View.GONE);
					holder.setVisibility(R.id.line3, View.VISIBLE);
				}
				// With five items the arrow is hidden only on row 4, the exit row.
				if (position == funcItems.size() - 1) {
					holder.setVisibility(R.id.arrow, View.GONE);
				}
			}

			@Override
			public void convert(int position, CommonViewHolder holder, BaseListDataItem item) {
				// convert is the adapter's per-row hook; every item in funcItems is a
				// MyselfFuncItem, so the cast holds.
				bindItem(position, holder, (MyselfFuncItem) item);
			}
		});
	}

	private void initListeners() {
		funcLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
				// A row with a class opens that activity; a null class triggers logout only on the
				// last row, so any other row without a class does nothing.
				if (funcItems.get(position).mBusiCls != null) {
					openActivity(getActivity(), funcItems.get(position).mBusiCls);
				} else if (position == parent.getCount() - 1) {
					logout();
				}
			}
		});
		refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// Pull-to-refresh reloads the profile without the dialog; the handler stops the
				// spinner when the reply arrives.
				loadUserInfo(false);
			}
		});
	}

	/**
	 * 请求登出
	 */
	private void logout() {
		// The phone number stored under "tel" fills the @1 placeholder of the logout request.
		String userName = PrefsStore.UserPrefs.getUserString(getActivity(), "tel");
		// 填充参数
		String json = ApiRequest.fillPlaceholders("{method:\"logout\",type:\"3\",params:{\"utel\":\"@1\"}}", userName);
		Logger.debug("--用户登出--请求内容："+json );
		RequestHelper.sendByMode(getActivity(), json, new LogoutHandler(handler, getActivity(), true), 0);
	}


	@Override
	protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_myself, null);
		// Views must be bound before initFuncList and initListeners, which both use the bound
		// fields.
		ButterKnife.bind(this, view);
		initFuncList();
		initListeners();
		loadUserInfo(true);
		return view;
	}

	@OnClick({R.id.myInfoLayout, R.id.qrCodeIv})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.myInfoLayout:
				openActivity(getActivity(), MyInformationActivity.class);
				break;
			// The popup is stored on the host activity's qrCodePopup field, so the host must be a
			// BaseActivity or the cast fails.
			case R.id.qrCodeIv:
				((BaseActivity) getActivity()).qrCodePopup = new QrCodePopup((BaseActivity) getActivity(), "1温存啊啊大的");
				((BaseActivity) getActivity()).qrCodePopup.showPopup();
				break;
			default:
				break;
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// After unbinding, the bound fields are null, which is why the handler checks nameTv
		// before updating the header.
		ButterKnife.unbind(this);
	}

	/**
	 * Only a non-empty photo or name replaces what is shown, so an event carrying just one of them
	 * leaves the other, and the mobile number, unchanged.
	 */
	@Subscribe
	public void onModifyMyInfoEvent(MyInfoBean info) {
		if (!TextUtils.isEmpty(info.getUserPhoto())) {
			ImageUtils.displayImage(headerIv, info.getUserPhoto());
		}
		if (!TextUtils.isEmpty(info.getUserName())) {
			nameTv.setText(info.getUserName());
		}
	}

}
