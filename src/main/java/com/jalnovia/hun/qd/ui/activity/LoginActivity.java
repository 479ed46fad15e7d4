/*
 * Runs the login screen. The user enters a phone number and either a service password or an SMS
 * code; the input is checked locally, and the login request goes out through RequestHelper with a
 * callback tied to the activity's Handler. The Handler drives the rest by message code: a
 * successful login starts validateUser, and that result becomes a CommonBean on MainApplication
 * that handleLoginResult uses to pick the next screen. isServerLogin, phone and password are
 * shared by the click handler, the validators and the Handler, so each holds whatever the last
 * input or response set. onCreate binds the views before the methods that read them run, and may
 * log in automatically with stored credentials.
 */
package com.jalnovia.hun.qd.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalnovia.hun.lib.net.ApiRequest;
import com.jalnovia.hun.lib.base.model.PreferenceStore;
import com.jalnovia.hun.lib.service.VersionUpdateChecker;
import com.jalnovia.hun.lib.service.VersionUpdateInfo;
import com.jalnovia.hun.lib.utils.LoadingDialog;
import com.jalnovia.hun.lib.utils.PrefsStore;
import com.jalnovia.hun.lib.utils.RunningAppChecker;
import com.jalnovia.hun.lib.view.ClearEditText;
import com.jalnovia.hun.lib.view.TitleBar;
import com.jalnovia.hun.qd.MainApplication;
import com.jalnovia.hun.qd.R;
import com.jalnovia.hun.qd.RequestHelper;
import com.jalnovia.hun.qd.bean.CheckUseInfo;
import com.jalnovia.hun.qd.bean.CommonBean;
import com.jalnovia.hun.qd.net.callback.LoginCallback;
import com.jalnovia.hun.qd.net.callback.UseCheckHandler;
import com.jalnovia.hun.qd.net.callback.VerifyCodeCallback;
import com.jalnovia.hun.qd.net.callback.VersionUpdateHandler;
import com.jalnovia.hun.qd.sample.AppConfig;
import com.jalnovia.hun.qd.sample.FormatUtil;
import com.jalnovia.hun.qd.sample.KeyboardResizeHelper;
import com.jalnovia.hun.qd.sample.SmsCodeValidator;
import com.jalnovia.hun.qd.scheme.SchemeRouter;
import com.pridevik.Logger;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * login screen
 * 用户验证成功才能登录
 */
public class LoginActivity extends QDActivity implements CompoundButton.OnCheckedChangeListener {
    /**
     * account (phone number) input
     */
    @Bind(R.id.et_email_phone)
    ClearEditText accountEdit;
    /**
     * password input
     */
    @Bind(R.id.password)
    ClearEditText passwordEdit;
    /**
     * login button
     */
    @Bind(R.id.btn_login)
    Button btnLogin;

    /**
     * the screen of login activity
     */
    @Bind(R.id.login_screen)
    LinearLayout loginScreen;


    /**
     * scrollable content of the screen
     */
    @Bind(R.id.tv_scoll)
    ScrollView scrollview;
    /**
     * This row holds the auto-login option; setAutoLoginVisible shows it only in service-password
     * mode.
     */
    @Bind(R.id.autoLoginLayout)
    RelativeLayout autoLoginLayout;

    /**
     * sms login button
     */
    @Bind(R.id.tv_login_smspwd)
    RadioButton tvLoginSmspwd;

    /**
     * server password login button
     */
    @Bind(R.id.tv_login_servpwd)
    RadioButton tvLoginServpwd;

    /**
     * forget password
     */
    @Bind(R.id.tv_forget_password)
    TextView tvForgetPassword;

    /**
     * send sms code button
     */
    @Bind(R.id.sendSMSBtn)
    Button sendSMSBtn;

    /**
     * remember password checkbox
     */
    @Bind(R.id.rememberPwd)
    CheckBox rememberPwd;

    /**
     * auto login checkbox
     */
    @Bind(R.id.autoLogin)
    CheckBox autoLogin;

    /**
     * Holds the phone number as digits only. initData loads it from the stored tel, and
     * attemptLogin and validatePhoneAndSendSms re-read it from the input, spaces removed, before
     * each request. validateUser and onUserValidated use whichever value was set last.
     */
    private String phone;

    /**
     * These hold the account text length before and after each edit. afterTextChanged compares
     * them so that spaces are inserted only while the text grows, never while deleting.
     */
    private int lastLength = 0;
    private int currentLength = 0;

    /**
     * Created in initListeners and written by handleLoginResult, so initListeners must have run
     * before any login result arrives.
     */
    private PreferenceStore store;
    /**
     * Set in onResume and used by the login_screen click, which relies on onResume having run
     * first.
     */
    private View decorView;

    private final static String TAG = LoginActivity.class.getSimpleName();

    /**
     * true: service password
     * false; sms password
     */
    private boolean isServerLogin = true;

    private List<String> accountHistory = new ArrayList<>();
    /**
     * Holds the typed password, or the stored one when remember-password is on, or the payload of
     * the SMS-code response. The SMS branch of login sends this field rather than its passwd
     * argument.
     */
    String password;

    /**
     * The timer runs for 45 000 ms with 1 000 ms ticks, so the send button counts down from about
     * 45s. onDestroy sets the field to null, and the Handler checks for that before acting on a
     * response.
     */
    private SmsCountDownTimer smsTimer = new SmsCountDownTimer(45 * 1000, 1000);

    /**
     * sms password countdown timer
     */
    class SmsCountDownTimer extends CountDownTimer {

        /**
         * @param millisInFuture    The number of millis in the future from the call
         *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
         *                          is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        SmsCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        /**
         * onFinish restores the resend label and enables the button. Many places also call it
         * directly right after cancel(), to reset the button at once instead of waiting for the
         * countdown to end.
         */
        @Override
        public void onFinish() {
            sendSMSBtn.setText("重发");
            sendSMSBtn.setEnabled(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // A zero remainder is skipped so the button never shows 0s; onFinish replaces the text
            // instead. Example: with 12 400 ms left the button shows 12s and stays disabled.
            if (!(millisUntilFinished == 0)) {
                sendSMSBtn.setText(millisUntilFinished / 1000 + "s");
                sendSMSBtn.setEnabled(false);
            }
        }
    }

    /**
     * Receives the results that the network callbacks built with this handler post back. msg.what
     * selects the step and msg.obj carries the payload, whose type depends on the code.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (smsTimer == null) return; // the screen is gone
            switch (msg.what) {
                case 6000002://登录成功
                    // A successful login does not open a screen yet. It starts validateUser, and
                    // navigation happens only when that result arrives under 6000007.
                    validateUser();
                    // The password is saved only when remember-password is on. login cleared pass
                    // before sending, so otherwise it stays empty.
                    if (PrefsStore.UserPrefs.getUserBoolean(LoginActivity.this, "isRemember")){
                        PrefsStore.UserPrefs.putUserString("pass", password, LoginActivity.this);
                    }

                    break;
                case 9000002://登录失败
                    showToast((String) msg.obj);
                    // A failed login also clears any saved password, so initData will not prefill
                    // it next time.
                    PrefsStore.UserPrefs.putUserString("pass", "", LoginActivity.this);

                    Logger.debug("LOGIN_FAILURE" + msg.obj + "======");
                    break;
                case 6000003://短信验证码获取成功
                {
                    // The response payload replaces password, and the countdown that disables the
                    // send button starts only once the code has been obtained.
                    password = ((String) msg.obj);
                    showToast("短信验证码获取成功");
                    Logger.debug("登录成功======");
                    smsTimer.start();
                    Logger.debug("短信验证码获取成功");
                }
                break;
                case 9000003://短信验证码获取失败
                    showToast("短信验证码获取失败");
                    // cancel stops the ticks, and calling onFinish directly restores an enabled
                    // resend button right away.
                    smsTimer.cancel();
                    smsTimer.onFinish();
                    Logger.debug("短信验证码获取失败" + msg.obj);
                    break;
                case 6000007://验证用户信息成功
                    Logger.debug("验证用户信息成功" + msg.obj.toString());

                    // The payload is cast to CheckUseInfo; onUserValidated then builds the session
                    // data and navigates.
                    onUserValidated((CheckUseInfo)msg.obj);
                    break;
                case 9000007://验证用户信息失败
                    Logger.debug("验证用户信息失败" + msg.obj);
                    break;
                case 6000032: //检查APP版本更新信息
                    // The payload is cast to VersionUpdateInfo and passed to a new
                    // VersionUpdateChecker with this activity as context.
                    VersionUpdateInfo result = (VersionUpdateInfo) msg.obj;
                    VersionUpdateChecker updateChecker = new VersionUpdateChecker();
                    updateChecker.check(LoginActivity.this, result, null, true);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * GONE rather than INVISIBLE, so the hidden row takes no space in SMS mode.
     */
    private void setAutoLoginVisible(boolean visible) {
        if (visible) {
            autoLoginLayout.setVisibility(View.VISIBLE);
        } else {
            autoLoginLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Request the sms verification code (短信验证码)
     */
    private void requestSmsCode(String phone) {
        // @1 is filled with the phone argument by ApiRequest.fillPlaceholders, the same template
        // style every request in this class uses.
        String param = "{method:\"smsCode\",type:\"3\",params:{\"utel\":\"@1\"}}";
        param = ApiRequest.fillPlaceholders(param, phone);
        Logger.tag("--获取短信验证码--").debug("请求内容：" + param);
        // The result comes back asynchronously through handler, which ignores it if the screen has
        // already been destroyed.
        RequestHelper.sendByMode(this, param, new VerifyCodeCallback(handler, this, true), 0);
    }

    /**
     * 登录成功之后验证用户信息
     */
    private void validateUser() {
        // Uses the phone field. attemptLogin sets it just before the login request, and an
        // automatic login from onCreate uses the value initData loaded from prefs.
        String param = "{method:\"valiUser\",type:\"3\",params:{\"utel\":\"@1\"}}";
        param = ApiRequest.fillPlaceholders(param, phone);
        Logger.debug("--验证用户信息--请求内容：" + param);
        RequestHelper.sendByMode(this, param, new UseCheckHandler(handler, this, true), 0);
    }

    /**
     * Copies the company and shop fields of the validation result into a new CommonBean and
     * publishes it as MainApplication.commonBean. It then updates MainApplication.storeBean and
     * hands the bean to handleLoginResult. The shop name is set only when shopInfo is present;
     * otherwise storeBean keeps whatever name it had.
     */
    public void onUserValidated(CheckUseInfo bean){
        CommonBean commonBean = new CommonBean();
        commonBean.setValiuserbean(bean);

        commonBean.setMobile(phone);
        commonBean.setCompanyName(bean.companyName);
        commonBean.setCompanyId(bean.companyId);
        commonBean.setShopId(bean.shopId);
        commonBean.setShopInfo(bean.shopInfo);
        commonBean.setShopRole(bean.shopRole);
        MainApplication.commonBean = commonBean;

        MainApplication.storeBean.setShopId(bean.shopId);
        if(bean.getShopInfo()!=null){
            MainApplication.storeBean.setShopName(bean.getShopInfo().getShopName());
        }

        handleLoginResult(commonBean);
    }

    /**
     * Both login modes store the account text with spaces removed under logined_mobile and an
     * empty logined_svr_pwd. store must already exist, so initListeners must have run.
     */
    public void handleLoginResult(CommonBean bean) {
        if (isServerLogin) {
            store.putValue("logined_mobile", accountEdit.getText().toString().replace(" ", "").trim());
            store.putValue("logined_svr_pwd", "");
        } else {
            store.putValue("logined_mobile", accountEdit.getText().toString().replace(" ", "").trim());
            store.putValue("logined_svr_pwd", "");
        }

        // Routing by role: a keeper with a shopId, or any clerk, goes to CompassActivity and this
        // screen finishes. A keeper without a shopId goes to OpenStoreActivity. Any other role
        // gets a refusal toast and stays here. A null bean or a null role does nothing at all.
        if (null != bean && null != bean.shopRole) {
            //判断店主或店员权限，判断开店状态,并跳转
            if ((bean.shopRole.equals(getString(R.string.shopKeeper)) && !TextUtils.isEmpty(bean.shopId))
                    || bean.shopRole.equals(getString(R.string.shopClerk))) {

                startActivity(new Intent(LoginActivity.this, CompassActivity.class));
                finish();

            } else if (bean.shopRole.equals(getString(R.string.shopKeeper)) && TextUtils.isEmpty(bean.shopId)) {

                startActivity(new Intent(LoginActivity.this, OpenStoreActivity.class));
                showToast("欢迎,商户开店!");
                finish();
            } else {
                showToast("您不是商户成员,拒绝登录!!!");
            }
        }

    }


    // login request, by service password or by sms code
    public void login(String mobile, String passwd, boolean isServerLogin) {
        // Saves the mobile and clears any saved password before sending. Only the Handler writes
        // the password back, and only on success with remember-password on.
        PrefsStore.UserPrefs.putUserString("tel", mobile, context);
        PrefsStore.UserPrefs.putUserString("pass", "", context);

        if (isServerLogin) {
            // @1 to @3 take the mobile, the password and the mode string from R.string.serlogin;
            // the SMS branch differs only in the mode string and the password source.
            String param = "{method:\"login\",type:\"3\",params:{\"utel\":\"@1\",\"pass\":\"@2\",\"type\":\"@3\"}}";
            param = ApiRequest.fillPlaceholders(param, mobile, passwd, getString(R.string.serlogin));
            PrefsStore.UserPrefs.putUserString("tel", mobile, context);
            Logger.debug("--服务密码登录--");
            RequestHelper.sendByMode(this, param, new LoginCallback(handler, this, true), 0);

        } else {
            String param = "{method:\"login\",type:\"3\",params:{\"utel\":\"@1\",\"pass\":\"@2\",\"type\":\"@3\"}}";
            // This branch fills @2 from the password field. attemptLogin sets that field to the
            // same text it passes as passwd, so on that path both values agree.
            param = ApiRequest.fillPlaceholders(param, mobile, password, getString(R.string.smslogin));
            Logger.debug("--验证码登录--");
            RequestHelper.sendByMode(this, param, new LoginCallback(handler, this, true), 0);
        }
    }

    /**
     * Prefills the form from user prefs: the stored tel formatted for display, the stored pass
     * only when remember-password is on, and both check-box states. It also sets phone and
     * password, which the automatic-login check in onCreate reads right after.
     */
    private void initData() {
        initTitleBar();

        loadingDialog = new LoadingDialog(this);
        phone = PrefsStore.UserPrefs.getUserString(LoginActivity.this, "tel"); //初始化手机号码
        boolean isRemember = PrefsStore.UserPrefs.getUserBoolean(LoginActivity.this, "isRemember");
        boolean isAuto = PrefsStore.UserPrefs.getUserBoolean(LoginActivity.this, "isAuto");
        if (!TextUtils.isEmpty(phone)) {
            //格式化手机号码
            accountEdit.setText(FormatUtil.formatMobileNumber(phone));
        }
        if (isRemember) {
            password = PrefsStore.UserPrefs.getUserString(LoginActivity.this, "pass");
            passwordEdit.setText(password);
        }
        // The check-box listener is already attached by initListeners. If setChecked changes a
        // state, it writes the same value back to prefs.
        rememberPwd.setChecked(isRemember);
        autoLogin.setChecked(isAuto);
    }
    /**
     * init listeners of the account input and the check boxes
     */
    private void initListeners() {
        // handleLoginResult uses this store, so this method must run before any login result
        // arrives.
        store = new PreferenceStore(this);

        SmsCodeValidator.lockState = getIntent().getIntExtra("isLock", 0);

        accountEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                lastLength = s.length();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A leading or trailing space is stripped and the cursor moved to the end. The
                // setText call re-enters the watcher, but the trimmed text no longer matches this
                // test, so it does not loop.
                if (s.toString().startsWith(" ") || s.toString().endsWith(" ")) {
                    //过滤空格
                    accountEdit.setText(s.toString().trim());
                    //设置光标在最后边
                    accountEdit.setSelection(accountEdit.getText().length());
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String contents = accountEdit.getText().toString();
                currentLength = contents.length();
                // Spaces are added only while the text grows. Example: typing 1381 reaches length
                // 4, so a space goes before the last digit, giving 138 1. Typing on to 138 12345
                // reaches length 9 and gives 138 1234 5, so an 11-digit number shows as 3-4-4.
                if (currentLength > lastLength) {
                    // insert a space so the number reads as 3-4-4
                    if (contents.length() == 4 || contents.length() == 9) {
                        accountEdit.setText(new StringBuffer((contents)).insert(contents.length() - 1, " ").toString());
                        accountEdit.setSelection(accountEdit.getText().length());
                    }
                }
            }
        });

        //cancel login 取消登录
        loadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            // Cancelling the loading dialog only shows a toast.
            @Override
            public void onCancel(DialogInterface dialog) {
                LoginActivity.this.showToast("登录取消");
            }
        });

        // Both check boxes share onCheckedChanged, which tells them apart by id.
        rememberPwd.setOnCheckedChangeListener(this);
        autoLogin.setOnCheckedChangeListener(this);
    }

    /**
     * 初始化登录titleBar
     */
    private void initTitleBar() {
        titleBar = (TitleBar) findViewById(R.id.titleBar);
        initTitleBar(ContextCompat.getColor(MainApplication.appContext, R.color.textBlack), "用户登录", new Object[]{R.mipmap.icon_back});
        titleBar.setImmersive(false);
    }

    @Override
    public void onTitleAction(int actionId) {
        // Action id 0 finishes the screen; other ids are ignored.
        if (actionId == 0) {
            finish();
        }
    }

    /**
     * 隐藏软键盘
     */
    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * open the password reset page (忘记密码)
     */
    private void openPasswordReset() {
        // The reset page address is built from AppConfig.wapUrl and opened in the app through
        // SchemeRouter with a fixed title.
        String url = AppConfig.wapUrl + "/wap/static/doBusiness/PwdReset.html";
        SchemeRouter router = new SchemeRouter(this);
        router.navigateTo(url, "忘记密码", "", false);
    }

    // 检查APP版本更新
    private void checkUpdate() {
        // The version request has no parameters, so fillPlaceholders has nothing to replace; the
        // result reaches the Handler case that runs VersionUpdateChecker.
        String param = "{method:\"util/version\",type:\"3\",params:{}}";
        param = ApiRequest.fillPlaceholders(param);
        Logger.debug("--版本更新--请求内容：" + param);
        RequestHelper.sendByMode(this, param, new VersionUpdateHandler(handler, this, false), 0);
    }


    /**
     * 获取短信验证码
     */
    public void validatePhoneAndSendSms() {
        // Display spaces are removed first, so 138 1234 5678 becomes the 11 digits 13812345678.
        // Empty input or fewer than 11 digits shows a toast, resets the send button and sends
        // nothing.
        phone = accountEdit.getText().toString().replace(" ", "").trim();//校验手机号码
        if (TextUtils.isEmpty(phone)) {
            showToast("手机号码为空，请重新输入！");
            smsTimer.cancel();
            smsTimer.onFinish();
            return;
        } else if (phone.length() < 11) {
            showToast("您输入的手机号码不足11位，请重新输入！");
            smsTimer.cancel();
            smsTimer.onFinish();
            return;
        }
        //请求短信验证码
        requestSmsCode(phone);
    }

    /**
     * update the send sms button
     */
    public void updateSendButton(String contents) {
        // Empty text resets the button through cancel and onFinish. Other text disables the button
        // and then calls onFinish, which enables it again with the resend label, so both paths end
        // with an enabled button. Only the empty path cancels a running countdown.
        if (TextUtils.isEmpty(contents)) {
            smsTimer.cancel();
            smsTimer.onFinish();

        } else {  //更新 短信发送按钮
            sendSMSBtn.setEnabled(false);
            smsTimer.onFinish();
        }
    }

    /**
     * 点击登录: 校验手机号码和密码, 然后登录
     */

    public void attemptLogin() {
        // Runs the same phone checks as validatePhoneAndSendSms. Both modes then need at least 6
        // trimmed characters of password; for example, 12345 fails with the too-short toast. Valid
        // input reaches login in the current mode.
        phone = accountEdit.getText().toString().replace(" ", "").trim();
        if (TextUtils.isEmpty(phone)) {
            showToast("手机号码为空，请重新输入！");
            smsTimer.cancel();
            smsTimer.onFinish();
            return;
        } else if (phone.length() < 11) {
            showToast("您输入的手机号码不足11位，请重新输入！");
            smsTimer.cancel();
            smsTimer.onFinish();
            return;
        }
        password = passwordEdit.getText().toString().trim();
        if (isServerLogin) {
            if (TextUtils.isEmpty(password)) {
                showToast("服务密码为空，请重新输入！");
                return;
            }
            if (password.length() < 6) {
                showToast("服务密码不足6位，请重新输入！");
                return;
            }
        } else {
            if (TextUtils.isEmpty(password)) {
                showToast("短信密码为空，请重新输入！");
                // Only the empty-code case also resets the send button; a code that is too short
                // leaves the countdown running.
                smsTimer.cancel();
                smsTimer.onFinish();
                return;
            }
            if (password.length() < 6) {
                showToast("您输入的短信密码不足6位，请重新输入！");
                return;
            }
        }

        login(phone, password, isServerLogin);
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Binding must come before initListeners and initData, which read the bound fields.
        ButterKnife.bind(this);
        getWindow().setFormat(PixelFormat.RGBA_8888);

        KeyboardResizeHelper.assist(LoginActivity.this);
        //init title bar of login
        initTitleBar();
        //init listeners
        initListeners();
        SmsCodeValidator.start();

        initData();

        // clear token
        PrefsStore.UserPrefs.removeUserValue(LoginActivity.this, "token");

        //check update;
        checkUpdate();

        // check running app
        RunningAppChecker.checkUsageStatsPermission(LoginActivity.this);

        // Logs in automatically only when the isNeedAutoLogin extra is true or absent, auto-login
        // is on in prefs, and initData found both a phone and a password. This call always uses
        // service-password mode.
        if (getIntent().getBooleanExtra("isNeedAutoLogin", true) && PrefsStore.UserPrefs.getUserBoolean(LoginActivity.this, "isAuto")
                && !TextUtils.isEmpty(phone) && !TextUtils.isEmpty(password)) {

            login(phone, password, true);
        }

    }


    @Override
    protected void onDestroy() {
        // Setting smsTimer to null is what makes the Handler ignore responses that arrive after
        // the screen is destroyed.
        super.onDestroy();
        if (smsTimer != null) {
            smsTimer.cancel();
            smsTimer = null;
        }
        SmsCodeValidator.stop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * finish on the back key
     *
     * @param keyCode
     * @param event
     * @return
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key finishes the screen, and the event still goes to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * fullscreen layout with a light status bar
     */
    @Override
    protected void onResume() {
        super.onResume();
        // The flags are re-applied on every resume, and decorView is saved here for the
        // login_screen click.
        decorView = getWindow().getDecorView();
        int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        uiOptions |= View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
        uiOptions |= View.SYSTEM_UI_FLAG_FULLSCREEN;
        uiOptions |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decorView.setSystemUiVisibility(uiOptions);
    }

    /**
     * save the check box states
     *
     * @param checkbox  checkbox control id
     * @param isChecked in check mode;
     */
    @Override
    public void onCheckedChanged(CompoundButton checkbox, boolean isChecked) {
        // Writes the new state straight to user prefs under isRemember or isAuto. initData, the
        // Handler and the automatic login in onCreate read those values.
        switch (checkbox.getId()) {
            case R.id.rememberPwd: {
                PrefsStore.UserPrefs.putUserBoolean("isRemember", isChecked, this);
                break;
            }
            case R.id.autoLogin: {
                PrefsStore.UserPrefs.putUserBoolean("isAuto", isChecked, this);
                break;
            }
            default:
                break;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stopping the screen cancels any countdown and resets the send button, so on return the
        // button is enabled with the resend label instead of resuming the count.
        smsTimer.cancel();
        smsTimer.onFinish();
        RunningAppChecker.checkRunningApp(this);
    }

    /**
     * Every bound click arrives here and is dispatched by view id.
     */
    @OnClick({R.id.tv_scoll,R.id.login_screen, R.id.tv_login_servpwd, R.id.tv_login_smspwd,
            R.id.sendSMSBtn,
            R.id.btn_login,
            R.id.tv_forget_password,
            R.id.et_email_phone})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.tv_scoll:

                hideKeyboard();
                initListeners();
                Logger.debug(accountEdit.getText().toString() + "=============整个Scollview被监听了==========");

                break;
            case R.id.login_screen:
                // Flags are cleared first and then set to immersive-sticky fullscreen, a different
                // set from the one onResume applies.
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
                break;
            case R.id.tv_login_servpwd: //服务密码登录
                // Service-password mode shows auto-login, clears the password, hides the send
                // button and resets it through updateSendButton.
                setAutoLoginVisible(true);
                passwordEdit.setText("");
                isServerLogin = true;
                passwordEdit.setHint("服务密码");
                tvLoginServpwd.setBackgroundResource(R.drawable.btn_sev_selected);
                tvLoginSmspwd.setBackgroundResource(R.drawable.btn_msgpwd_normal);
                sendSMSBtn.setVisibility(View.GONE);
                //短信验证码获取键消失
                smsTimer.cancel();
                updateSendButton(accountEdit.getText().toString().replace(" ", ""));
                Logger.debug(passwordEdit.getText().toString() + "=============服务密码登录==========");

                break;
            case R.id.tv_login_smspwd: //短信密码登录
                // SMS mode hides auto-login, clears the field and shows the send button; any
                // running countdown is left as it is.
                setAutoLoginVisible(false);
                isServerLogin = false;
                passwordEdit.setText("");
                passwordEdit.setHint("短信验证码");
                sendSMSBtn.setVisibility(View.VISIBLE);
                tvLoginServpwd.setBackgroundResource(R.drawable.btn_sev_normal);
                tvLoginSmspwd.setBackgroundResource(R.drawable.btn_msgpwd_selected);
                Logger.debug(passwordEdit.getText().toString() + "=============短信密码登录==========");
                break;
            case R.id.sendSMSBtn://短信验证码
                sendSMSBtn.setVisibility(View.VISIBLE);
                // A code is requested only while the button shows the resend label, which it does
                // not show during a countdown. The timer starts before validation, and
                // validatePhoneAndSendSms resets it if the phone is invalid. updateSendButton then
                // runs on every tap, whether or not a request was sent.
                if (sendSMSBtn.getText().equals("重发") && sendSMSBtn.isClickable()) {
                    smsTimer.start();
                    // 请求短信验证码
                    validatePhoneAndSendSms();
                }
                updateSendButton(accountEdit.getText().toString().replace(" ", ""));
                Logger.debug(sendSMSBtn.getText().toString() + "=============获取短信验证码==========");
                break;
            case R.id.btn_login://登录按钮
                attemptLogin();
                break;
            case R.id.tv_forget_password:
                openPasswordReset();
                break;
            default:
                break;
        }
    }
}
