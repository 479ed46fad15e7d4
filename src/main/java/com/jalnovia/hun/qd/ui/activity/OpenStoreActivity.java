/*
 * Runs the store-opening settings screen: it shows the shop name and phone from the app-wide
 * MainApplication beans, opens separate editors for logo, phone and address, and submits a
 * shop/addShopInfo request once the agreement box is ticked. onCreate inflates and binds the
 * layout before any setup method touches a view. Edits made elsewhere come back as a StoreBean
 * through the @Subscribe method, which redraws logo, phone and address. The request result returns
 * as a Message to handler, which shows success or failure.
 */
package com.jalnovia.hun.qd.ui.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CheckedTextView;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pridevik.Logger;
import com.jalnovia.hun.lib.net.ApiRequest;
import com.jalnovia.hun.lib.utils.ImageDisplayHelper;
import com.jalnovia.hun.lib.utils.PermissionUtils;
import com.jalnovia.hun.lib.view.TitleBar;
import com.jalnovia.hun.qd.MainApplication;
import com.jalnovia.hun.qd.R;
import com.jalnovia.hun.qd.RequestHelper;
import com.jalnovia.hun.qd.bean.StoreBean;
import com.jalnovia.hun.qd.net.callback.JsonResultHandler;
import com.jalnovia.hun.qd.sample.AppConfig;
import com.jalnovia.hun.qd.scheme.SchemeRouter;

import org.greenrobot.eventbus.Subscribe;

/**
 * 开店设置
 */
public class OpenStoreActivity extends QDActivity {
    @Bind(R.id.iv_head) TextView ivHead;
    @Bind(R.id.shop_icon) RelativeLayout shopIcon;
    @Bind(R.id.iv_headname) TextView ivHeadname;
    @Bind(R.id.iv_opendetail) ImageView ivOpendetail;
    @Bind(R.id.shophead) ImageView shopHead;
    @Bind(R.id.tv_shopname) TextView tvShopname;
    @Bind(R.id.shop_name) RelativeLayout shopName;
    @Bind(R.id.iv_mobilename) TextView ivMobilename;
    @Bind(R.id.iv_openfire) ImageView ivOpenfire;
    @Bind(R.id.tv_shopphone) TextView tvShopphone;
    @Bind(R.id.shop_contact) RelativeLayout shopContact;
    @Bind(R.id.iv_shopaddress) TextView shopAdd;
    @Bind(R.id.shop_address) RelativeLayout shopAddress;
    @Bind(R.id.tv_shopaddress) TextView tvShopaddress;
    @Bind(R.id.iv_openback) ImageView ivOpenback;
    @Bind(R.id.shop_deatali) RelativeLayout shopDeatali;
    @Bind(R.id.btn_register) Button btnRegister;
    @Bind(R.id.text) TextView text;
    @Bind(R.id.iv_verfPro) CheckBox verfPro;
    @Bind(R.id.tv_promiss_open) CheckedTextView promissOpen;
    Intent intent;
    /**
     * Copied from the shared beans in initShopInfo and passed to the text editor as extras;
     * onSetShopInfo does not refresh it.
     */
    private String storeName;
    private String storePhone;
    private String shopImage;
    /**
     * Path only; onClick prefixes AppConfig.wapUrl to it to form the agreement page address.
     */
    private static String agreementUrl = "/ecsmc-static/static/sp/html/agreement.html";
    /**
     * Filled in submitShopInfo from the shared beans; a null source leaves the previous value,
     * which is null before the first submit.
     */
    private String shopPhone, companyName, addressText, shopLogo;

    /**
     * ButterKnife.bind must run before the setup calls. setupAgreementCheck and initShopInfo touch
     * verfPro, btnRegister and the text views, which are null until binding.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open);
        ButterKnife.bind(this);

        setupTitleBar();
        setupAgreementCheck();
        initShopInfo();
    }

    /**
     * titleBar is an inherited field, and it can only be found after setContentView, which is why
     * onCreate calls this after inflating activity_open.
     */
    private void setupTitleBar() {
        titleBar = (TitleBar) findViewById(R.id.titleBar);
        initTitleBar(ContextCompat.getColor(this, R.color.textBlack), getString(R.string.open_setting),
                new Object[]{R.mipmap.icon_back});
        titleBar.setImmersive(false);
    }

    /**
     * Any action code other than back is ignored.
     */
    @Override public void onTitleAction(int action) {
        // 0: back button
        if (action == 0) {
            finish();
        }
    }

    @OnClick({ R.id.btn_register, R.id.shop_address, R.id.shop_icon, R.id.shop_contact,
            R.id.text, R.id.shop_name, R.id.tv_promiss_open }) public void onClick(View view) {
        switch (view.getId()) {
            case R.id.shop_icon:
                PermissionUtils.requestStoragePermissions(this);

                //头像
                Intent imgChangeIntent = new Intent();
                imgChangeIntent.setClass(OpenStoreActivity.this, StoreImgChangeActivity.class);
                // The extra key is the text of R.string.storeImg, so the receiving activity must
                // read it with that same resource string; the same holds for the keys in
                // openTextEditor.
                imgChangeIntent.putExtra(getResources().getString(R.string.storeImg), shopImage);
                startActivity(imgChangeIntent);
                break;
            case R.id.shop_contact:
                //联系电话
                openTextEditor(getString(R.string.Tel));
                break;
            case R.id.shop_address:
                //进入到我的地址
                Intent addressIntent = new Intent(OpenStoreActivity.this, StoreAddressActivity.class);
                startActivity(addressIntent);
                break;
            case R.id.btn_register:
                // The checkbox is tested here at click time; the background swap in
                // setupAgreementCheck does not disable the button.
                if (verfPro.isChecked()) {
                    submitShopInfo();
                } else {
                    showToast("亲,同意开店用户协议哦~");
                }
                break;
            case R.id.text:
               new SchemeRouter(this).navigateTo(AppConfig.wapUrl+agreementUrl, getString(R.string.user_pro),"",false);
                break;
        }
    }

    /**
     * changeType tells StoreTextChangeActivity which value to edit; the only caller passes the Tel
     * string, and the current name and phone go along as extras.
     */
    private void openTextEditor(String changeType) {
        intent = new Intent();
        intent.setClass(OpenStoreActivity.this, StoreTextChangeActivity.class);
        intent.putExtra(getResources().getString(R.string.changeType), changeType);
        intent.putExtra(getResources().getString(R.string.storeName), storeName);
        intent.putExtra(getResources().getString(R.string.storeTel), storePhone);
        startActivity(intent);
    }

    private void showOpenSuccess() {
        showToast("恭喜您,开店成功!");
        startActivity(new Intent(this, CompassActivity.class));
    }

    /**
     * The address is province, city, county and street joined with no separator, after "区域" is
     * removed from the county, so a county of "X区域" contributes "X". A null county makes replace
     * throw after the phone has already been set.
     */
    @Subscribe
    public void onSetShopInfo(StoreBean shopInfo) {
        ImageDisplayHelper.displayRoundedImage(context, shopHead, shopInfo.getShopLogo(), null,
                R.drawable.store_head, null);
        tvShopphone.setText(shopInfo.getShopPhone());
        tvShopaddress.setText(shopInfo.getShopProvince()
                + shopInfo.getShopCity()
                + shopInfo.getShopCounty().replace("区域", "")
                + shopInfo.getShopAddress());
    }

    /**
     * Built with the no-argument Handler constructor while the activity is constructed, so it runs
     * on the main thread's Looper and may show toasts and start activities. JsonResultHandler
     * receives it; what 6000006 leads to showOpenSuccess, 9000006 to a failure toast, and any
     * other code is ignored.
     */
    private Handler handler = new Handler() {
        @Override public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 6000006:
                    showOpenSuccess();
                    break;
                case 9000006:
                    showToast("开店失败");
                    break;
            }
        }
    };

    /**
     * Shows an empty string when name or phone is null or empty, underlines the agreement link
     * text, and sets setShopAdd(true) on storeBean each time the screen is created.
     */
    private void initShopInfo() {
        storeName = MainApplication.commonBean.getValiuserbean().companyName;
        storePhone = MainApplication.storeBean.getShopPhone();
        shopImage = "";
        tvShopname.setText(TextUtils.isEmpty(storeName) ? "" : storeName);
        tvShopphone.setText(TextUtils.isEmpty(storePhone) ? "" : storePhone);
        text.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        MainApplication.storeBean.setShopAdd(true);
    }

    /**
     * The background mirrors the checkbox: btn_register when checked, bn_cancle_selected when not.
     */
    private void setupAgreementCheck() {
        verfPro.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    btnRegister.setBackgroundResource(R.drawable.btn_register);
                } else {
                    btnRegister.setBackgroundResource(R.drawable.bn_cancle_selected);
                }
            }
        });
    }

    /**
     * Snapshots the shared beans into fields at send time, so edits made in other screens before
     * the tap are included.
     */
    private void submitShopInfo() {
        if (MainApplication.storeBean.getShopPhone() != null) {
            shopPhone = MainApplication.storeBean.getShopPhone();
        }
        if (MainApplication.commonBean.getValiuserbean().companyName != null) {
            companyName = MainApplication.commonBean.getValiuserbean().companyName;
        }
        if (MainApplication.storeBean.getShopAddress() != null) {
            addressText = MainApplication.storeBean.getShopAddress();
        }
        if (MainApplication.storeBean.getShopLogo() != null) {
            shopLogo = MainApplication.storeBean.getShopLogo();
        }
        // fillPlaceholders puts the arguments into @1 to @7 in order, so companyName becomes
        // shopName, followed by phone, street address, province, city, county and logo; reordering
        // the arguments changes which JSON key gets which value. Province, city and county are
        // read directly from storeBean, without the null checks used for the other four.
        String style = ApiRequest.fillPlaceholders("{method:\"shop/addShopInfo\",type:\"3\",params:{\"shopName\":\"@1\",\"shopPhone\":\"@2\",\"shopAddress\":\"@3\",\"shopProvince\":\"@4\",\"shopCity\":\"@5\",\"shopCounty\":\"@6\",\"shopLogo\":\"@7\"}}",
                companyName, shopPhone,
                addressText, MainApplication.storeBean.getShopProvince(), MainApplication.storeBean.getShopCity(),
                MainApplication.storeBean.getShopCounty(), shopLogo);
        Logger.debug("--店铺信息新增--请求内容：" + style);
        RequestHelper.sendByMode(OpenStoreActivity.this, style,
                new JsonResultHandler(handler, this, true), 2);
    }
}
