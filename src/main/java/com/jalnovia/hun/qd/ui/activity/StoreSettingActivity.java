/*
 * Shows the shop's logo, name, phone and address and opens the screens that edit them.
 * loadShopInfo copies the fields from the shared MainApplication.storeBean into local strings.
 * onResume reloads and shows them each time the screen returns, so changes saved by
 * StoreImgChangeActivity, StoreTextChangeActivity or StoreAddressActivity appear without any
 * result being passed back. onClick picks the editor from the tapped row's id.
 */
package com.jalnovia.hun.qd.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalnovia.hun.lib.utils.ImageDisplayHelper;
import com.jalnovia.hun.lib.utils.PermissionUtils;
import com.jalnovia.hun.lib.view.TitleBar;
import com.jalnovia.hun.qd.MainApplication;
import com.jalnovia.hun.qd.R;
import com.pridevik.Logger;

public class StoreSettingActivity extends QDActivity {

	@Bind(R.id.store_setting_ll)
	LinearLayout store_setting_ll;
	@Bind(R.id.setting_head_rl)
	RelativeLayout setting_head_rl;             //编辑店铺头像
	@Bind(R.id.setting_name_rl)
	RelativeLayout setting_name_rl;             //编辑店铺名称
	@Bind(R.id.setting_tel_rl)
	RelativeLayout setting_tel_rl;              //编辑联系电话
	@Bind(R.id.setting_address_rl)
	RelativeLayout setting_address_rl;          //编辑店铺地址
	@Bind(R.id.store_setting_img)
	ImageView store_setting_img;
	@Bind(R.id.setting_name_tv)
	TextView setting_name_tv;
	@Bind(R.id.setting_tel_tv)
	TextView setting_tel_tv;
	@Bind(R.id.setting_address_tv)
	TextView setting_address_tv;

	/**
	 * Local copies of the shared bean's shop fields, never null once loadShopInfo has run; headUrl
	 * holds the logo file name.
	 */
	private String shopName;
	private String shopTel;
	private String shopAddress;
	private String headUrl;
	private String shopCity;
	private String shopCounty;
	private String shopProvince;

	/**
	 * One editor screen serves both name and phone. The type string says which field to edit, and
	 * both current values go with it under the string-resource keys.
	 */
	private void openTextChange(String type) {
		Intent intent = new Intent();
		intent.setClass(this, StoreTextChangeActivity.class);
		intent.putExtra(getString(R.string.changeType), type);
		intent.putExtra(getString(R.string.storeName), shopName);
		intent.putExtra(getString(R.string.storeTel), shopTel);
		startActivity(intent);
	}

	/**
	 * Values are copied from the shared bean, with null or empty mapped to "", so onResume
	 * never shows "null". This runs again on every resume, so edits made in child screens show
	 * on return.
	 */
	private void loadShopInfo() {
		shopAddress = TextUtils.isEmpty(MainApplication.storeBean.getShopAddress()) ? "" : MainApplication.storeBean.getShopAddress();
		shopCity = TextUtils.isEmpty(MainApplication.storeBean.getShopCity()) ? "" : MainApplication.storeBean.getShopCity();
		shopCounty = TextUtils.isEmpty(MainApplication.storeBean.getShopCounty()) ? "" : MainApplication.storeBean.getShopCounty();
		shopProvince = TextUtils.isEmpty(MainApplication.storeBean.getShopProvince()) ? "" : MainApplication.storeBean.getShopProvince();
		headUrl = TextUtils.isEmpty(MainApplication.storeBean.getShopLogo()) ? "" : MainApplication.storeBean.getShopLogo();
		shopName = TextUtils.isEmpty(MainApplication.storeBean.getShopName()) ? "" : MainApplication.storeBean.getShopName();
		shopTel = TextUtils.isEmpty(MainApplication.storeBean.getShopPhone()) ? "" : MainApplication.storeBean.getShopPhone();
		// Clearing the shared flag makes StoreImgChangeActivity, opened from here, save an
		// uploaded logo through updateShopInfo instead of posting the bean for the shop-opening
		// flow.
		MainApplication.storeBean.setShopAdd(false);   //默认不是店铺开通

	}

	private void setupTitleBar() {
		titleBar = (TitleBar) findViewById(R.id.titleBar);
		initTitleBar(ContextCompat.getColor(this, R.color.textBlack), getString(R.string.store_control_title), R.mipmap.icon_back);
		titleBar.setImmersive(false);
	}

	@Override
	public void onTitleAction(int action) {
		if (action == 0) {
			finish();
		}
	}

	@OnClick({R.id.setting_head_rl, R.id.setting_name_rl, R.id.setting_tel_rl, R.id.setting_address_rl, R.id.setting_store_adv_rl})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.setting_head_rl:
				//编辑店铺头像
				Logger.debug("--店铺设置-----编辑店铺头像---");
				// Storage permission is requested before the logo screen opens, because that
				// screen writes and reads image files on external storage.
				PermissionUtils.requestStoragePermissions(this);   //申请权限
				Intent intent = new Intent();
				intent.setClass(this, StoreImgChangeActivity.class);
				intent.putExtra(getString(R.string.storeImg), headUrl);
				startActivity(intent);
				break;
			case R.id.setting_name_rl:
				openTextChange(getString(R.string.Name));
				break;
			case R.id.setting_tel_rl:
				//编辑联系电话
				Logger.debug("--店铺设置-----编辑联系电话---");
				openTextChange(getString(R.string.Tel));
				break;
			case R.id.setting_address_rl:
				//编辑店铺地址
				Logger.debug("--店铺设置-----编辑店铺地址---");
				intent = new Intent();
				intent.setClass(this, StoreAddressActivity.class);
				startActivity(intent);
				break;
			default:
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_store_setting);
		ButterKnife.bind(this);

		setupTitleBar();

		// onResume runs after onCreate and calls loadShopInfo again before showing the values.
		loadShopInfo();
	}

	@Override
	protected void onResume() {
		super.onResume();
		loadShopInfo();
		// The logo is shown by its file name, with store_head as the placeholder drawable.
		ImageDisplayHelper.displayImageWithPlaceholder(context, store_setting_img, headUrl, null, R.drawable.store_head, null);
		setting_name_tv.setText(shopName);
		setting_tel_tv.setText(shopTel);
		// The four parts are joined with no separator, and an empty part adds nothing: province
		// "P", city "C", county "" and address "1 Road" give "PC1 Road".
		setting_address_tv.setText(shopProvince + shopCity + shopCounty + shopAddress);
	}
}
