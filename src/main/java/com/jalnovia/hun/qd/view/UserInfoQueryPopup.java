/*
 * Shows a full-screen popup where the user enters a phone number, requests an SMS code, types the
 * code and confirms to query that user's business information. The get-code button validates the
 * number, stores it in userTel and sends a sendSmsCode request. Each edit of the code field
 * re-checks the code against the one held in MainApplication.userPackage and updates smsCodeValid
 * and a check icon. Confirm proceeds only when smsCodeValid is set: it saves userTel into
 * userPackage and sends a busiInfo request, with both replies going to handlers built around the
 * constructor's Handler. The listeners are attached in showPopup, so none of them fire before it
 * runs.
 */
package com.jalnovia.hun.qd.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.jalnovia.hun.lib.net.ApiRequest;
import com.jalnovia.hun.qd.MainApplication;
import com.jalnovia.hun.qd.R;
import com.jalnovia.hun.qd.RequestHelper;
import com.jalnovia.hun.qd.net.callback.JsonObjectHandler;
import com.jalnovia.hun.qd.net.callback.JsonPayloadHandler;
import com.pridevik.Logger;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UserInfoQueryPopup implements TextWatcher, View.OnFocusChangeListener, TextView.OnEditorActionListener {

    Button getSmsButton;
    ImageView smsCodeCheckIcon;
    EditText validationCodeInput, userCodeInput;
    private CharSequence temp;
    private PopupWindow popupWindow;
    private Context context;
    /**
     * Captured when a code is requested, not when confirming, so editing the phone field
     * afterwards does not change the number that busiInfo queries; it stays null until the
     * get-code button accepts a number.
     */
    String userTel;
    Button confirmButton;

    /**
     * Updated on every edit of the code field by afterTextChanged; it stays false until a matching
     * code is typed.
     */
    Boolean smsCodeValid = false;
    private Handler handler;
    private String requestStr;

    public UserInfoQueryPopup(Context context, PopupWindow popupWindow, Handler handler) {
        this.context = context;
        this.popupWindow = popupWindow;
        this.handler = handler;
    }

    /**
     * Accepts exactly 11 characters that start with "1" and are all digits; a string of that
     * length starting with "1" but holding a space fails the [0-9]* match.
     */
    private Boolean isValidPhone(String phone) {
        if (phone.length() != 11) {
            return false;
        }
        if (!phone.startsWith("1")) {
            return false;
        }
        String regex = "[0-9]*";
        Matcher matcher = Pattern.compile(regex).matcher(phone);
        return matcher.matches();
    }

    /**
     * True only for six digits equal to the code held in MainApplication.userPackage; if that
     * stored code is empty or null, every input fails, so the check icon cannot appear before a
     * code is stored.
     */
    private Boolean isValidSmsCode(String smsCode) {
        if (smsCode.length() != 6) {
            return false;
        }
        String regex = "[0-9]*";
        Matcher matcher = Pattern.compile(regex).matcher(smsCode);
        if (!matcher.matches()) {
            return false;
        }
        String expectedCode = MainApplication.userPackage.getSmsCode();
        if (!TextUtils.isEmpty(expectedCode) && smsCode.equals(expectedCode)) {
            return true;
        } else {
            Logger.debug("--验证码--");
            return false;
        }
    }

    private void requestSmsCode() {
        String template = "{method:\"util/sendSmsCode\",type:\"3\",params:{\"consumerTel\":\"@1\"}}";
        // The request body is built from the template and the current text of the phone field,
        // which the click handler has just validated.
        requestStr = ApiRequest.fillPlaceholders(template, userCodeInput.getText().toString());
        Logger.debug("--业务办理-用户信息查询-获取验证码--请求内容：" + requestStr);
        RequestHelper.sendByMode(this.context, requestStr, new JsonPayloadHandler(this.handler, this.context, true), 0);
    }

    private void queryUserInfo() {
        String template = "{method:\"consumer/busiInfo\",type:\"3\",params:{\"utel\":\"@1\"}}";
        requestStr = ApiRequest.fillPlaceholders(template, userTel);
        Logger.debug("--业务-用户查询--请求内容：" + requestStr);
        RequestHelper.sendByMode(this.context, requestStr, new JsonObjectHandler(this.handler, this.context, true), 0);
    }

    public void dismiss() {
        if (this.popupWindow != null) {
            this.popupWindow.dismiss();
        }
    }

    public void showPopup(View anchor) {
        LayoutInflater layoutInflater = LayoutInflater.from(this.context);
        View popupWindowView = layoutInflater.inflate(R.layout.pop_query_userinfo, null);
        userCodeInput = (EditText) popupWindowView.findViewById(R.id.pop_query_ui_user_code);
        userCodeInput.setOnFocusChangeListener(this);
        validationCodeInput = (EditText) popupWindowView.findViewById(R.id.pop_query_ui_validation_code);
        validationCodeInput.setOnFocusChangeListener(this);
        validationCodeInput.addTextChangedListener(this);
        getSmsButton = (Button) popupWindowView.findViewById(R.id.pop_query_ui_getsms);
        getSmsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isValidPhone(userCodeInput.getText().toString())) {
                    userTel = userCodeInput.getText().toString();
                    requestSmsCode();
                } else {
                    Toast.makeText(context, "手机号输入错误", Toast.LENGTH_SHORT).show();
                }
            }
        });
        smsCodeCheckIcon = (ImageView) popupWindowView.findViewById(R.id.iv_check_sms_code);
        smsCodeCheckIcon.setVisibility(View.GONE);
        confirmButton = (Button) popupWindowView.findViewById(R.id.query_ui_determine_bt);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Gates on the flag kept by afterTextChanged; the code is not checked again here.
                if (smsCodeValid) {
                    MainApplication.userPackage.setUserTel(userTel);
                    queryUserInfo();
                } else {
                    Toast.makeText(context, "验证码错误", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Replaces any window passed to the constructor, so dismiss closes this new focusable
        // full-screen window from then on.
        this.popupWindow = new PopupWindow(popupWindowView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        this.popupWindow.setFocusable(true);
        this.popupWindow.setBackgroundDrawable(new BitmapDrawable());
        this.popupWindow.showAsDropDown(anchor);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        temp = s;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        //这个需要重载
    }

    /**
     * Runs only after edits of the code field, since the phone field has no text listener; six
     * wrong digits and fewer than six digits both clear the flag and hide the icon.
     */
    @Override
    public void afterTextChanged(Editable s) {
        String smsCode = s.toString();
        if (isValidSmsCode(smsCode)) {
            smsCodeValid = true;
            smsCodeCheckIcon.setVisibility(View.VISIBLE);
        } else {
            smsCodeValid = false;
            smsCodeCheckIcon.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Acts only on an Enter key event with a non-empty phone field, toggling the soft
        // keyboard; returning false leaves the event to the default handling.
        if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            if (!userCodeInput.getText().toString().equals("")) {
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        return false;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Gaining focus in either field toggles the soft keyboard; toggleSoftInput flips its
        // state, so a keyboard that is already open can be hidden this way.
        if (hasFocus) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
