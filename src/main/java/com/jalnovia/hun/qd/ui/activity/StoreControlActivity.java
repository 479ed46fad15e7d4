/*
 * Shop management screen: shows the shop's logo, name, phone and full address, and routes taps on
 * its rows to settings, clerk management, the QR code and sharing. onCreate requests share data
 * and then shop data. Both replies return through handler, which either fills shareInfo or calls
 * bindShopInfo to update the views and copy the values into MainApplication.storeBean. onResume
 * redraws from the activity's fields and queries again once shopId is known, so on first launch
 * the shop query is sent from both onCreate and onResume. Settings and clerk management open only
 * when commonBean.shopRole equals the shopKeeper string resource.
 */
package com.jalnovia.hun.qd.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalnovia.hun.lib.base.popup.SharePopup;
import com.jalnovia.hun.lib.net.ApiRequest;
import com.jalnovia.hun.lib.utils.ImageDisplayHelper;
import com.jalnovia.hun.lib.view.TitleBar;
import com.jalnovia.hun.qd.MainApplication;
import com.jalnovia.hun.qd.R;
import com.jalnovia.hun.qd.RequestHelper;
import com.jalnovia.hun.qd.bean.ShareInfoBean;
import com.jalnovia.hun.qd.net.callback.ShareInfoHandler;
import com.jalnovia.hun.qd.net.callback.ShopInfoCallback;
import com.jalnovia.hun.qd.scheme.SchemeRouter;
import com.jalnovia.hun.qd.sample.AppConfig;
import com.jalnovia.hun.qd.sample.GlideImageLoader;
import com.pridevik.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 店铺管理
 *
 */
@SuppressWarnings("ALL")
public class StoreControlActivity extends QDActivity {


	@Bind(R.id.store_img) ImageView store_img;//缩略图
	@Bind(R.id.name_tv) TextView name_tv;//商店名字
	@Bind(R.id.tel_tv) TextView tel_tv;//店主电话号码
	@Bind(R.id.address_tv) TextView address_tv;//店铺地址
	@Bind(R.id.look_store_rl) RelativeLayout look_store_rl;

	@Bind(R.id.to_store_setting) RelativeLayout to_store_setting;//店铺设置
	@Bind(R.id.to_clerks_control) RelativeLayout to_clerks_control;//服务人员管理
	@Bind(R.id.to_qr_code) RelativeLayout to_qr_code;//二维码
	@Bind(R.id.to_store_share) RelativeLayout to_store_share;//店铺分享
	/**
	 * Null until the share request's success reply arrives; while it is null, the share row does
	 * nothing.
	 */
	private ShareInfoBean shareInfo;

	/**
	 * Display copies of the shop fields. They are first taken from storeBean, with "" for null or
	 * empty values, and then replaced by bindShopInfo.
	 */
	private String logo,shopName,phone,shopAddress,province,city,county;
	String requestJson;

	@OnClick({
			R.id.look_store_rl,
			R.id.to_store_setting,
			R.id.to_clerks_control,
			R.id.to_qr_code,
			R.id.to_store_share
	})
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.look_store_rl:
				Logger.debug("--店铺管理-----预览店铺---");

				break;
			case R.id.to_store_setting:

				// equals is called on the resource string, so a null shopRole simply fails the
				// role check and shows the toast.
				Logger.debug("--店铺管理-----跳转店铺设置---");


				//判断是否是店主
				if( getString(R.string.shopKeeper).equals(MainApplication.commonBean.shopRole)){

					jumpTo(1);

				}else{
					showToast("对不起,您的身份不是店主,没有店员管理权限!!!");
				}


				break;
			case R.id.to_clerks_control:
				Log.e("--店铺管理--","---跳转店员管理---");
				if( getString(R.string.shopKeeper).equals(MainApplication.commonBean.shopRole)){
					// Clerk management is a web page opened through SchemeRouter rather than an
					// activity; the QR code row below works the same way.
					new SchemeRouter(this).navigateTo("/ecsmc-static/static/sp/html/ClerkManage.html","店员管理","",true);
				}else{
					showToast("对不起,您的身份不是店主,没有店员管理权限!!!");
				}

				break;
			case R.id.to_qr_code:
				//跳转生成二维码界面
				Logger.debug("--店铺管理-----跳转店铺二维码---");
				new SchemeRouter(this).navigateTo("/ecsmc-static/static/sp/html/ShopTwoCode.html","店铺二维码","",true);

				break;
			case R.id.to_store_share:
				//分享信息尚未获取时不弹出分享
				if (shareInfo == null) {
					break;
				}
				// TextUtils.isEmpty covers both null and "", so each missing share field reaches
				// SharePopup as "".
				String title = TextUtils.isEmpty(shareInfo.title) ? "" : shareInfo.title;
				String content = TextUtils.isEmpty(shareInfo.content) ? "" : shareInfo.content;
				String logoUrl = TextUtils.isEmpty(shareInfo.logoUrl) ? "" : shareInfo.logoUrl;
				String shareUrl = TextUtils.isEmpty(shareInfo.shareUrl) ? "" : shareInfo.shareUrl;
				// handler is passed to the popup; its 1000 to 1004 branches show the share and
				// save result toasts.
				sharePopup = new SharePopup(StoreControlActivity.this,title, content, shareUrl, logoUrl,handler);
				sharePopup.showPopup();

				break;
			default:
				break;
		}
	}

	/**
	 * 请求分享需要的数据
	 */
	private void requestShareInfo() {
		requestJson = ApiRequest.fillPlaceholders("{method:\"util/share\",type:\"3\",params:{}}");
		Logger.debug("--分享的请求-----店铺分享---"+requestJson);
		RequestHelper.sendByMode(this, requestJson, new ShareInfoHandler(handler,this,true), 0);

	}


	/**
	 *
	 * @param typeInt 要跳转到哪个shop活动
	 */
	private void jumpTo(int typeInt ) {
		// Only typeInt 1 assigns a target class.
		Intent intent = new Intent();
		switch (typeInt){
			case 1://店铺设置
				intent.setClass(this, StoreSettingActivity.class);
				break;
		}

		startActivity(intent);
	}







	//从全局店铺信息初始化数据，有店铺id时查询店铺数据
	private void initShopInfo() {
		requestJson = "";
		logo = TextUtils.isEmpty(MainApplication.storeBean.getShopLogo()) ?  ""
				: MainApplication.storeBean.getShopLogo();
		shopName = TextUtils.isEmpty(MainApplication.storeBean.getShopName()) ? "" : MainApplication.storeBean.getShopName() ;
		phone = TextUtils.isEmpty(MainApplication.storeBean.getShopPhone()) ? "" : MainApplication.storeBean.getShopPhone() ;
		shopAddress = TextUtils.isEmpty(MainApplication.storeBean.getShopAddress()) ? "" : MainApplication.storeBean.getShopAddress() ;
		city = TextUtils.isEmpty(MainApplication.storeBean.getShopCity()) ? "" : MainApplication.storeBean.getShopCity() ;
		county = TextUtils.isEmpty(MainApplication.storeBean.getShopCounty()) ? "" : MainApplication.storeBean.getShopCounty() ;
		province = TextUtils.isEmpty(MainApplication.storeBean.getShopProvince()) ? "" : MainApplication.storeBean.getShopProvince() ;

		// Without a shop id the query is skipped and shopId stays null, which also keeps onResume
		// from querying.
		if (TextUtils.isEmpty(MainApplication.storeBean.getShopId())){
			showToast("店铺信息无法成功查询");
		} else{
			shopId = MainApplication.storeBean.getShopId();
			queryShopInfo();
		}


	}






	/**
	 * 查询店铺信息
	 */
	private void queryShopInfo() {
		Logger.debug("--店铺管理-----查询店铺数据---");

		// shopId + "" would turn null into the text "null", but both callers reach this method
		// only after shopId has been set.
		requestJson = ApiRequest.fillPlaceholders("{method:\"shop/info\",type:\"3\",params:{\"shopId\":\"@1\"}}",
				shopId+""//动态id
		);

		Logger.debug("--店铺信息查询--请求内容："+requestJson);

		RequestHelper.sendByMode(this, requestJson, new ShopInfoCallback(handler,this,true), 0);


	}

	/**
	 * Runs on the UI thread that created the activity, so the callbacks' results can update views
	 * directly.
	 */
	Handler handler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what){

				case 6000004://店铺信息查询成功
					JSONObject object = null;
					try {
						// The success reply carries a JSONObject. A JSONException from
						// bindShopInfo is only printed, leaving the screen unchanged apart from
						// any fields assigned before the failing key.
						object = (JSONObject) msg.obj;
						Logger.debug("店铺信息查询成功"+object.toString());
						bindShopInfo(object);
					} catch (JSONException e) {
						e.printStackTrace();
					}


					break;
				case 9000004://店铺信息查询失败
					Logger.debug("店铺信息查询失败"+msg.obj);
					showToast((String) msg.obj);

					break;
				case 6000022:
					// Stores the data the share row needs; on failure shareInfo stays null, so
					// that row keeps ignoring taps.
					shareInfo = (ShareInfoBean) msg.obj;
					Logger.debug("应用平台--分享获取成功"+shareInfo.toString());
					break;
				case 9000022:
					Logger.debug("应用平台--分享获取失败"+msg.obj);
					showToast( "分享获取失败: 请重新登录！");
					break;

				case 1000:
					showToast("分享成功");
					break;
				case 1001:
					showToast("分享失败");
					break;
				case 1002:
					showToast("分享取消");
					break;
				case 1003:
					showToast("保存成功");
					break;
				case 1004:
					showToast("保存失败");
					break;

			}
		}
	};


	/**
	 *
	 * @param object  店铺信息
	 * @throws JSONException
	 */
	//绑定从接口返回的店铺信息
	private void bindShopInfo(JSONObject object) throws JSONException {

		// Keys come from string resources, and JSONObject.getString throws when a key is absent.
		// One missing key therefore stops the method at that point: earlier fields are updated,
		// but the views and storeBean are not.
		logo = object.getString(getString(R.string.shopLogo));
		shopName = object.getString(getString(R.string.shopName));
		phone = object.getString(getString(R.string.shopPhone));
		shopAddress = object.getString(getString(R.string.shopAddress));
		province = object.getString(getString(R.string.shopProvince));
        city = object.getString(getString(R.string.shopCity));
        county = object.getString(getString(R.string.shopCounty));
		name_tv.setText(shopName);
		tel_tv.setText(phone);
		// The parts are joined without separators; for example, province "A", city "B", county "C"
		// and address "1 Road" show as "ABC1 Road".
		address_tv.setText(province+city+county+shopAddress);

        // The logo value is passed here as received, while onResume prefixes it with
        // AppConfig.imageUrl before loading.
        ImageDisplayHelper.displayImageWithDefault(context, store_img, logo,null,null);

		// Copying the server's values back into storeBean lets other screens that read it, such as
		// StoreAddressActivity, start from them.
		MainApplication.storeBean.setShopLogo(logo);
		MainApplication.storeBean.setShopName(shopName);
		MainApplication.storeBean.setShopPhone(phone);
		MainApplication.storeBean.setShopAddress(shopAddress);
        MainApplication.storeBean.setShopCity(city);
        MainApplication.storeBean.setShopCounty(county);
        MainApplication.storeBean.setShopProvince(province);


	}



	//门店id
	String shopId;

	/**
	 * 初始化标题栏
	 */
	private void setupTitleBar(){
		titleBar = (TitleBar)findViewById(R.id.titleBar);
		initTitleBar(
				ContextCompat.getColor(this, R.color.textBlack),
				getString(R.string.store_control_title),
				R.mipmap.icon_back
		);

		titleBar.setImmersive(false);
	}

	/**
	 * onTitleAction 标题栏按钮点击事件
	 * @param actionId
	 */
	@Override
	public void onTitleAction(int actionId){
		// Action 0 closes the screen; other action ids are ignored.
		if(actionId == 0){
			finish();
		}
	}


	/**
	 * 生命周期函数
	 * @param savedInstanceState
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_store_control);
		ButterKnife.bind(this);
		setupTitleBar();
		// The share request goes out first, but the two replies may arrive in either order, since
		// each fills separate state.
		requestShareInfo();
		initShopInfo();


	}



	@Override
	protected void onResume() {
		super.onResume();

		name_tv.setText(shopName);
		tel_tv.setText(phone);
		address_tv.setText(province+city+county+shopAddress);
		// shopId is non-null only after initShopInfo found an id. Each return to this screen then
		// refreshes from the server, while the views set just above show the last known values
		// until the reply arrives.
		if (shopId != null) {
			queryShopInfo();
		}
		// This load prefixes AppConfig.imageUrl to logo, unlike bindShopInfo, which passes logo
		// alone to ImageDisplayHelper.
		GlideImageLoader.loadImage(context, store_img, AppConfig.imageUrl + logo,null,null);

	}
}
