/*
 * Screen for resetting a password by phone: the user enters a number, requests a verification
 * code, types a new password twice and submits. The layout is set, the title bar is configured and
 * then ButterKnife binds the fields, so every bound view's click reaches onClick, which acts only
 * on the send-code, cancel and submit ids. Sending a code starts a 45-second SendCodeTimer that
 * counts down on the send button, and checkPhoneAndStartTimer stops it again for an empty or short
 * number. Submitting caches the four trimmed inputs in fields, checks lengths and the password
 * match, and sends a request whose callback is given messageHandler.
 */
package com.jalnovia.hun.qd.ui.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalnovia.hun.lib.net.ApiRequest;
import com.jalnovia.hun.lib.view.ClearEditText;
import com.jalnovia.hun.lib.view.TitleBar;
import com.jalnovia.hun.qd.R;
import com.jalnovia.hun.qd.net.callback.AppSecretCallback;
import com.jalnovia.hun.qd.sample.AppConfig;

public class ForgetPasswordActivity extends QDActivity implements TextWatcher {

    @Bind(R.id.et_phone)
    ClearEditText etPhone;
    @Bind(R.id.et_verifiCode)
    ClearEditText etVerifiCode;
    @Bind(R.id.btn_send_verifi_code)
    Button btnSendVerifiCode;
    @Bind(R.id.et_password)
    ClearEditText etPassword;
    @Bind(R.id.btn_sure_pwd)
    ClearEditText btnSurePwd;
    @Bind(R.id.btn_cancle_account)
    Button btnCancleAccount;
    @Bind(R.id.btn_create_account)
    Button btnCreateAccount;
    @Bind(R.id.tv_remember)
    TextView tvRemember;

    /**
     * 45000 ms total with 1000 ms ticks, so the button counts down from about 45 to 1; the single
     * instance is reused, so start restarts the same countdown.
     */
    private SendCodeTimer codeTimer = new SendCodeTimer(45000, 1000);

    /**
     * These four are set only in submitResetForm and stay null until the first submit, which
     * afterTextChanged checks for.
     */
    private String phone;
    private String verifyCode;
    private String password;
    private String confirmPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before findViewById and ButterKnife.bind, because both look up
        // ids in it.
        setContentView(R.layout.activity_frogetpwd);
        setupTitleBar();
        ButterKnife.bind(this);
    }

    private void setupTitleBar(){
        titleBar = (TitleBar) findViewById(R.id.titleBar);
        initTitleBar(ContextCompat.getColor(this, R.color.textBlack), "",R.mipmap.icon_back);
        titleBar.setImmersive(false);
    }

    @Override
    public void onTitleAction(int viewId) {
        switch (viewId) {
            // Only action id 0 is handled, closing the screen; any other id does nothing.
            case 0:
                finish();
                break;
        }
    }

    /**
     * The list includes the edit fields and tvRemember, but their ids match no case below, so
     * clicks on them do nothing.
     */
    @OnClick({R.id.et_phone, R.id.et_verifiCode, R.id.btn_send_verifi_code, R.id.et_password,
            R.id.btn_sure_pwd, R.id.btn_cancle_account, R.id.btn_create_account, R.id.tv_remember})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_send_verifi_code://发送验证码
                // Proceeds when the button text compares equal to an empty string, as before the
                // first countdown and after onFinish; while counting, the text holds the seconds
                // left.
                if((btnSendVerifiCode.getText().equals("")&&btnSendVerifiCode.isClickable())||btnSendVerifiCode.getText().equals("")){
                    // The timer starts before the phone check; the check cancels it and restores
                    // the button if the number is rejected.
                    codeTimer.start();
                    checkPhoneAndStartTimer();
                }
                break;
            case R.id.btn_cancle_account://取消
                finish();
                break;
            case R.id.btn_create_account://提交
                submitResetForm();
                break;
        }
    }

    /**
     * Passed to AppSecretCallback in submitResetForm; it is built while the activity is
     * constructed on the main thread, so its messages run there.
     */
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:

                    break;
            }

        }
    };

    /**
     * Checks stop at the first failure, clearing that input and returning, so one toast per tap;
     * e.g. a 10-digit phone fails the first check and only the phone field is cleared.
     */
    private void submitResetForm() {
        phone = etPhone.getText().toString().trim();
        verifyCode = etVerifiCode.getText().toString().trim();
        password = etPassword.getText().toString().trim();
        confirmPassword = btnSurePwd.getText().toString().trim();

        if (phone.length() != 11) {
            etPhone.setText("");
            showToast("手机号位数错误！");
            return;
        }
        if (verifyCode.length() != 6) {
            // A bad code length clears all four inputs, not only the code field.
            clearInputFields();
            showToast("");
            return;
        }
        if (password.length() != 6) {
            etPassword.setText("");
            showToast("");
            return;
        }
        if (confirmPassword.length() != 6) {
            btnSurePwd.setText("");
            showToast("");
            return;
        }
        // This runs only after both length checks pass, so both strings are six characters here.
        if (!password.equals(confirmPassword)) {
            etPassword.setText("");
            btnSurePwd.setText("");
            showToast("新密码两次输入不一致！");
            return;
        }

        // Of the inputs, phone, verifyCode and confirmPassword are passed to fillPlaceholders; the
        // result goes to AppConfig.baseUrl with a callback holding messageHandler and this
        // activity.
        ApiRequest.sendRequest(
                this,
                ApiRequest.fillPlaceholders(
                        "",
                        phone,
                        verifyCode,
                        "",
                        confirmPassword,
                        ""
                ),
                AppConfig.baseUrl,
                new AppSecretCallback(messageHandler, this)
        );
    }

    private void clearInputFields() {
        etPhone.setText("");
        etPassword.setText("");
        etVerifiCode.setText("");
        btnSurePwd.setText("");
    }

    private void requestVerifyCode(String phone) {
    }

    /**
     * An empty input or one shorter than 11 characters shows a toast and resets the timer; any
     * length of 11 or more goes on to requestVerifyCode.
     */
    private void checkPhoneAndStartTimer() {
        String phone = etPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            showToast("手机号码为空，请重新输入！");
            codeTimer.cancel();
            // Calling onFinish directly after cancel resets the button text and enables it at
            // once, since cancel alone would leave the last tick's state.
            codeTimer.onFinish();
        } else {
            if (phone.length() < 11) {
                showToast("您输入的手机号码不足11位，请重新输入！");
                codeTimer.cancel();
                codeTimer.onFinish();
            } else {
                requestVerifyCode(phone);
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Enables btnSurePwd with the blue background only when all four cached values are non-null
     * with lengths 11, 6, 6 and 6; otherwise it is grayed and disabled. The values come from the
     * last submit, not from s.
     */
    @Override
    public void afterTextChanged(Editable s) {
        if (phone != null && verifyCode != null && password != null && confirmPassword != null) {
            if (phone.length() == 11 && verifyCode.length() == 6 && password.length() == 6 && confirmPassword.length() == 6) {
                btnSurePwd.setEnabled(true);
                btnSurePwd.setBackgroundResource(R.drawable.blue_bg_btn_pwd);
            } else {
                btnSurePwd.setEnabled(false);
                btnSurePwd.setBackgroundResource(R.drawable.gray_bg_btn);
            }
        } else {
            btnSurePwd.setEnabled(false);
            btnSurePwd.setBackgroundResource(R.drawable.gray_bg_btn);
        }
    }

    /**
     * An inner class so its callbacks can reach btnSendVerifiCode; being created on the main
     * thread, it delivers them there.
     */
    class SendCodeTimer extends CountDownTimer {
        public SendCodeTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            btnSendVerifiCode.setText("");
            btnSendVerifiCode.setEnabled(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Shows whole seconds left by integer division, e.g. 12999 ms shows 12, and keeps the
            // button disabled on every tick.
            if (millisUntilFinished != 0) {
                btnSendVerifiCode.setText(millisUntilFinished / 1000 + "");
                btnSendVerifiCode.setEnabled(false);
            }
        }
    }
}
