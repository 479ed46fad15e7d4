/*
 * Edits either the shop name or the shop phone on one screen, chosen by a string extra on the
 * starting intent. onCreate binds the views, initInput loads the current shop fields from
 * MainApplication.storeBean and fills the edit box, and setupTitleBar then shows the title that
 * initInput picked. Typing switches the save icon through the TextWatcher callbacks. Pressing save
 * copies the text into shopName or shopPhone. It then either writes straight to storeBean and
 * posts it on EventBus, or sends an update request whose reply reaches handler, which writes
 * storeBean and closes the screen when the update succeeds.
 */
package com.jalnovia.hun.qd.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalnovia.hun.lib.net.ApiRequest;
import com.jalnovia.hun.lib.view.TitleBar;
import com.jalnovia.hun.qd.MainApplication;
import com.jalnovia.hun.qd.R;
import com.jalnovia.hun.qd.RequestHelper;
import com.jalnovia.hun.qd.net.callback.ModifyShopCallback;
import com.pridevik.Logger;

import org.greenrobot.eventbus.EventBus;

/**
 * 修改店铺名字以及电话的共用活动
 */
public class StoreTextChangeActivity extends QDActivity implements TextWatcher {
    @Bind(R.id.store_change_et)
    EditText store_change_et;
    @Bind(R.id.sc_hint_tv)
    TextView sc_hint_tv;

    /**
     * Set by initInput and read by setupTitleBar, so initInput has to run first.
     */
    private String titleText;

    /**
     * 修改的类型
     */
    private String changeType;
    /**
     * Both start from storeBean, and onTitleAction overwrites only the one being edited, so a
     * saved name goes out together with the stored phone, and a saved phone with the stored name.
     */
    private String shopName;
    private String shopPhone;
    /**
     * 记录之前的输入值
     */
    private CharSequence previousText;
    /**
     * 原来的文本内容
     */
    private String originalValue;

    String requestJson;
    String shopId;

    /**
     * The intent must carry the change-type extra, or the equals call throws. A missing name or
     * phone extra leaves the field empty. Any other type leaves originalValue "", so the cursor
     * goes to 0.
     */
    private void initInput() {
        changeType = "";
        titleText = "";
        originalValue = "";
        // Null or empty getter results become "", so these three values are never null when they
        // are put into the request.
        shopId = TextUtils.isEmpty(MainApplication.storeBean.getShopId()) ? "" : MainApplication.storeBean.getShopId();
        shopName = TextUtils.isEmpty(MainApplication.storeBean.getShopName()) ? "" : MainApplication.storeBean.getShopName();
        shopPhone = TextUtils.isEmpty(MainApplication.storeBean.getShopPhone()) ? "" : MainApplication.storeBean.getShopPhone();

        Intent intent = getIntent();
        /**
         * 获得修改类型，判断是名称还是电话
         */
        changeType = intent.getStringExtra(getString(R.string.changeType));
        if (changeType.equals(getString(R.string.Name))) {
            titleText = "更改名称";
            originalValue = intent.getStringExtra(getString(R.string.storeName));
            store_change_et.setText(originalValue);
            store_change_et.setHint("请输入您的店铺昵称~");
        } else if (changeType.equals(getString(R.string.Tel))) {
            titleText = "更改号码";
            originalValue = intent.getStringExtra(getString(R.string.storeTel));
            store_change_et.setText(originalValue);
            store_change_et.setMaxLines(11);
            store_change_et.setInputType(InputType.TYPE_CLASS_PHONE);
            store_change_et.setHint("请输入您的11位数手机号码~");
            store_change_et.setMaxWidth(11);
        }
        //光标至于最后
        store_change_et.setSelection(store_change_et.getText().length());
        //编辑框监听事件
        store_change_et.addTextChangedListener(this);
        //强制性开启软键盘
        store_change_et.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    // context comes from QDActivity; toggleSoftInput flips the keyboard's shown
                    // state, and here it is called only when the box gains focus.
                    InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        });

    }

    private void updateShopInfo() {
        requestJson = ApiRequest.fillPlaceholders("{method:\"shop/updateShopInfo\",type:\"3\",params:{\"shopId\":\"@1\",\"shopName\":\"@2\",\"shopPhone\":\"@3\",\"shopAddress\":\"@4\",\"shopProvince\":\"@5\",\"shopCity\":\"@6\",\"shopCounty\":\"@7\",\"shopLogo\":\"@8\"}}",
                shopId + "", shopName, shopPhone, MainApplication.storeBean.getShopAddress(),
                MainApplication.storeBean.getShopProvince(), MainApplication.storeBean.getShopCity(), MainApplication.storeBean.getShopCounty(), MainApplication.storeBean.getShopLogo());
        Logger.debug("--店铺信息修改--请求内容：" + requestJson);
        RequestHelper.sendByMode(this, requestJson, new ModifyShopCallback(handler, this, true), 0);
    }

    private void setupTitleBar() {
        titleBar = (TitleBar) findViewById(R.id.titleBar);
        // The last argument is the action image, shown in its enabled style from the start even if
        // the box is empty.
        initTitleBar(ContextCompat.getColor(this, R.color.textBlack), titleText,
                R.mipmap.icon_back, R.drawable.store_change_save_style);
        titleBar.setImmersive(false);
    }

    @Override
    public void onTitleAction(int action) {
        switch (action) {
            case 0://返回
                finish();
                break;
            case 1://确认
                // Empty text stops here with a toast and sends no request, whatever the save icon
                // shows.
                if (TextUtils.isEmpty(store_change_et.getText())) {
                    //更改非空判断提示
                    showToast("店铺名不能为空！");
                } else {
                    // changeType is compared again here; a type that matches neither string leaves
                    // both fields as loaded and still goes on to save.
                    if (changeType.equals(getString(R.string.Name))) {
                        shopName = store_change_et.getText().toString();
                    } else if (changeType.equals(getString(R.string.Tel))) {
                        shopPhone = store_change_et.getText().toString();
                    }
                    // When getShopAdd is true, the change stays local: storeBean is updated and
                    // posted on the default EventBus for its subscribers, and no request is sent.
                    if (MainApplication.storeBean.getShopAdd()) {
                        MainApplication.storeBean.setShopName(shopName);
                        MainApplication.storeBean.setShopPhone(shopPhone);
                        EventBus.getDefault().post(MainApplication.storeBean);
                        finish();
                    } else {
                        updateShopInfo();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Created as a field during construction on the main thread, so it handles messages on that
     * thread's looper.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // The edited values are written into storeBean and the screen closes; unlike the
                // local path, nothing is posted on EventBus. msg.obj must be non-null here and in
                // the case below, because toString is called on it.
                case 6000005:
                    Logger.debug("店铺信息修改成功" + msg.obj.toString());
                    showToast(msg.obj.toString());
                    MainApplication.storeBean.setShopName(shopName);
                    MainApplication.storeBean.setShopPhone(shopPhone);
                    finish();
                    break;
                // Only a toast is shown: the screen stays open and storeBean keeps its old values.
                case 9000005:
                    Logger.debug("店铺信息修改失败" + msg.obj.toString());
                    showToast(msg.obj.toString());
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * 完成监听事件，未输入时为置灰按钮 输入了按钮点亮
     */

    @Override
    public void afterTextChanged(Editable s) {
        // Only the image changes; onTitleAction checks for empty text again on its own.
        if (s.toString().length() != 0 && !s.toString().equals("")) {
            titleBar.setActionImage(0, R.drawable.store_change_save_style);
        } else {
            titleBar.setActionImage(0, R.drawable.save_disable);
        }
    }

    /**
     * 在输入之前把文字保存起来
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        previousText = s;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_text_change);
        // bind must come before initInput, which writes to store_change_et, and initInput must
        // come before setupTitleBar, which reads titleText.
        ButterKnife.bind(this);
        initInput();
        setupTitleBar();
    }
}
