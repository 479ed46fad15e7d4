/*
 * Lets the user edit the shop's address. The province is fixed in code, and city and county are
 * read from the shared MainApplication.storeBean each time the screen resumes; the street text
 * field unlocks once both are shown. Saving from the title bar either posts the updated storeBean
 * over EventBus and closes, or, when getShopAdd() is false, sends an update request whose result
 * comes back through handler. onCreate must bind views before initData, because initData attaches
 * the text watchers that onResume's setText calls then trigger.
 */
package com.jalnovia.hun.qd.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalnovia.hun.lib.net.ApiRequest;
import com.jalnovia.hun.lib.view.ClearEditText;
import com.jalnovia.hun.lib.view.TitleBar;
import com.jalnovia.hun.qd.MainApplication;
import com.jalnovia.hun.qd.R;
import com.jalnovia.hun.qd.RequestHelper;
import com.jalnovia.hun.qd.net.callback.ModifyShopCallback;
import com.pridevik.Logger;

import org.greenrobot.eventbus.EventBus;

@SuppressWarnings("ALL")
public class StoreAddressActivity extends QDActivity  implements TextWatcher{

	@Bind(R.id.info_area) TextView infoArea;
	@Bind(R.id.province_hun) TextView provinceHun;
	@Bind(R.id.province_city) TextView provinceCity;
	@Bind(R.id.province_area) TextView provinceArea;
	@Bind(R.id.tv_detailadress) TextView tvDetailadress;
	@Bind(R.id.mEditText) ClearEditText mEditText;
	@Bind(R.id.btn_addresschoice) RelativeLayout btn_addresschoice;
	//省份；城市；地区
	String province ;
	String city ;
	String county ;
	String address ;

	/**
	 * Created on the thread that builds the activity, so ModifyShopCallback's results arrive here
	 * on the UI thread. The branch that logs a successful update writes the address back into
	 * storeBean before closing the screen, and the other branch only shows the returned message.
	 */
	Handler handler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what){

				case 6000005:
					Logger.debug("店铺信息修改成功"+msg.obj);
					showToast((String) msg.obj);
					MainApplication.storeBean.setShopAddress(address);
					finish();

					break;
				case 9000005:
					Logger.debug("店铺信息修改失败"+msg.obj);
					showToast( (String) msg.obj);

					break;

			}
		}
	};


	/**
	 * Province starts as a fixed string and nothing on this screen changes it. The text field
	 * stays disabled until afterTextChanged sees text in both the city and the area views.
	 */
	private void initData(){
		province="湖南省";
		city="";
		county="";
		address="";
		provinceCity.addTextChangedListener(this);
		provinceArea.addTextChangedListener(this);
		mEditText.setEnabled(false);
	}

	//上传店铺的信息

	private void submitShopInfo() {

		//地址数据传String类型
		String requestJson = ApiRequest.fillPlaceholders("{method:\"shop/updateShopInfo\",type:\"3\",params:{\"shopId\":\"@1\",\"shopName\":\"@2\",\"shopPhone\":\"@3\",\"shopAddress\":\"@4\",\"shopProvince\":\"@5\",\"shopCity\":\"@6\",\"shopCounty\":\"@7\",\"shopLogo\":\"@8\"}}",
				MainApplication.storeBean.getShopId()+"",
				MainApplication.storeBean.getShopName(),
				MainApplication.storeBean.getShopPhone(),
				address,
				province,
				city,
				county,
				MainApplication.storeBean.getShopLogo()
				);

		// Placeholders @1 to @8 in the template are filled in argument order: shopId (concatenated
		// with "" to make it a String), name, phone, this screen's address, province, city,
		// county, then the existing logo. Reordering the arguments would send values under the
		// wrong keys.
		Logger.debug("--店铺信息修改--请求内容："+requestJson);

		RequestHelper.sendByMode(this, requestJson, new ModifyShopCallback(handler,this,true), 0);

	}

	@Override
	protected void initView() {

	}

	/**
	 * 初始化标题栏
	 */
	private void setupTitleBar(){
		titleBar = (TitleBar)findViewById(R.id.titleBar);

		initTitleBar(
				ContextCompat.getColor(this, R.color.textBlack),
				"更改地址",
				R.mipmap.icon_back,
				R.drawable.title_save_btn_selector
		);

		titleBar.setImmersive(false);
	}

	/**
	 * onTitleAction 标题栏按钮点击事件
	 * @param actionId
	 */
	@Override
	public void onTitleAction(int actionId){
		// Action 0 closes the screen without saving; action 1 saves.
		if(actionId == 0){
			finish();
		}else if(actionId == 1){
			MainApplication.storeBean.setShopProvince(province);
			// The address is read from the text field only at save time, so typing alone never
			// changes storeBean.
			address=mEditText.getText().toString();
			MainApplication.storeBean.setShopAddress(address);
			// When getShopAdd() is true, no request is sent; receivers of the posted storeBean get
			// the new address and province, plus whatever city and county it already holds.
			if (MainApplication.storeBean.getShopAdd()) {
				EventBus.getDefault().post(MainApplication.storeBean);
				finish();

			} else {
				submitShopInfo();
			}
		}
	}

	@OnClick({R.id.info_area, R.id.province_hun, R.id.province_city, R.id.province_area, R.id.tv_detailadress, R.id.mEditText,R.id.btn_addresschoice})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.info_area:
				break;
			case R.id.province_hun:
				break;
			case R.id.province_city:
				break;
			case R.id.province_area:
				break;
			case R.id.tv_detailadress:
				break;
			case R.id.btn_addresschoice:
				startActivity(new Intent(this,CityActivity.class));
				break;

		}
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_retaddress);
		ButterKnife.bind(this);
		setupTitleBar();
		initData();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Each return to this screen rereads city, county and address from storeBean, so values
		// placed there while another screen was in front, such as CityActivity, show up here. A
		// null keeps the current value.
		if (MainApplication.storeBean.getShopCity() != null) {
			city = MainApplication.storeBean.getShopCity();
		}
		if (MainApplication.storeBean.getShopCounty() != null) {
			county = MainApplication.storeBean.getShopCounty();
		}
		if (MainApplication.storeBean.getShopAddress() != null) {
			address = MainApplication.storeBean.getShopAddress();
		}
		provinceHun.setText(province);
		// These setText calls fire afterTextChanged through the watchers added in initData.
		provinceCity.setText(city);
		provinceArea.setText(county);

		mEditText.setText(address);
	}
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public void afterTextChanged(Editable s) {
		// Both texts must be non-empty; for example, a city with an empty area leaves the field
		// disabled. Nothing here disables the field again once it is enabled.
		if (!TextUtils.isEmpty(provinceCity.getText())&&!TextUtils.isEmpty(provinceArea.getText())){
			mEditText.setEnabled(true);
		}

	}
}
