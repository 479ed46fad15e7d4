/*
 * Gates navigation behind login and reacts to app-wide EventBus messages for every activity built
 * on it. startActivity and startAfterLoginCheck read the intent's "isNeedLogin" extra. When the
 * user is logged out, they park the intent in pendingIntent and send the user to LoginActivity
 * through requireLogin and checkLoginThenStart. onEventMainThread later receives result codes, and
 * for 19 or 10081 it either launches the parked intent or passes a CommonBean to
 * handleEventResult. The navigating flag is raised by the launch methods and lowered in onResume
 * unless skipResumeReset keeps it for one resume. The bus registration made in initView ends in
 * onDestroy.
 */
package com.jalnovia.hun.qd.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.jalnovia.hun.lib.base.MyApplication;
import com.jalnovia.hun.lib.base.activity.BaseActivity;
import com.jalnovia.hun.lib.base.model.ResponseWrapper;
import com.jalnovia.hun.lib.net.ApiRequest;
import com.jalnovia.hun.qd.R;
import com.jalnovia.hun.qd.RequestHelper;
import com.jalnovia.hun.qd.bean.AddrBean;
import com.jalnovia.hun.qd.bean.CommonBean;
import com.jalnovia.hun.qd.net.callback.AppSecretCallback;
import com.jalnovia.hun.qd.sample.JsonUtil;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class QDActivity extends BaseActivity {
    /**
     * When set, a 19 or 10081 result with a CommonBean goes to handleEventResult even if an intent
     * is parked.
     */
    private boolean blockPendingStart;
    String methodName = "";
    String extraText = "";

    /**
     * Acts only when logged out; when logged in, nothing happens. The login screen gets the method
     * name as its "method" extra and type as "type". This intent has no "isNeedLogin" extra, so
     * startAfterLoginCheck launches it at once instead of parking it again. The pull animations
     * then replace the push ones set there.
     */
    protected void checkLoginThenStart(int type, String method) {
        if (!MyApplication.getInstance().isLoggedIn()) {
            Intent toLogin = new Intent(this, LoginActivity.class);
            toLogin.putExtra("method", method);
            startAfterLoginCheck(toLogin, type);
            overridePendingTransition(R.anim.pull_slide_in_from_top, R.anim.pull_slide_in_from_bottom);
        }
    }

    protected void launchActivity(Context from, Class<?> to) {
        launchActivityWithExtras(from, to, null);
    }

    /**
     * Extras are copied only when args is non-null. The launch goes through from.startActivity, so
     * when from is a QDActivity its overridden startActivity applies the login gate and posts code
     * 1.
     */
    protected void launchActivityWithExtras(Context from, Class<?> to, Bundle args) {
        navigating = true;
        Intent intent = new Intent();
        intent.setClass(from, to);
        if (args != null) {
            intent.putExtras(args);
        }
        from.startActivity(intent);
    }

    /**
     * Writes needLogin into the "type" extra, but gates on the intent's own "isNeedLogin" extra,
     * not on needLogin. A gated intent while logged out is stored in pendingIntent, and the method
     * returns before the transition. Launches use super.startActivity, so unlike this class's
     * startActivity no code-1 event is posted.
     */
    public void startAfterLoginCheck(Intent intent, int needLogin) {
        navigating = true;
        boolean isNeedLogin = intent.getBooleanExtra("isNeedLogin", false);
        intent.putExtra("type", needLogin);
        if (isNeedLogin) {
            if (!MyApplication.getInstance().isLoggedIn()) {
                pendingIntent = intent;
                requireLogin("");
                return;
            } else {
                super.startActivity(intent);
            }
        } else {
            super.startActivity(intent);
        }
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    public void handleAddressMessage(Message msg) {
        if (msg == null) return;
        // msg.obj must be a JSONObject holding an "addr" array; a missing key raises
        // JSONException, which is only printed.
        JSONObject result = (JSONObject) msg.obj;
        String resultString;
        try {
            resultString = result.getJSONArray("addr").toString();
            List<AddrBean> addrBeanList = (List<AddrBean>) JsonUtil.fromJsonList(resultString, new TypeToken<List<AddrBean>>() {
            }.getType());
            copyAddresses(addrBeanList);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Only a zero error code together with event 100 reaches onBeanReceived; every other
     * combination is dropped.
     */
    protected void handleEventResult(CommonBean result, int errorCode, int event) {
        if (errorCode == 0 && event == 100) {
            onBeanReceived(result);
        }
    }

    /**
     * True from a launch until the next onResume, unless skipResumeReset keeps it through that
     * resume.
     */
    protected boolean navigating;

    public void copyAddresses(List<AddrBean> result) {
        List<AddrBean> addrBeanList = new ArrayList<>();
        if (result != null && result.size() > 0) {
            addrBeanList.clear();
            addrBeanList.addAll(result);
        }
    }

    /**
     * Empty hook for subclasses, reached only through handleEventResult.
     */
    protected void onBeanReceived(CommonBean result) {
    }

    /**
     * Passes type 0 and the method name to checkLoginThenStart, which does nothing when already
     * logged in.
     */
    protected void requireLogin(String method) {
        checkLoginThenStart(0, method);
    }

    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
    }

    @Override
    protected boolean useSystemResources() {
        // Returning true makes getResources hand back the resources unchanged; a subclass
        // returning false gets them reset to a default configuration.
        return true;
    }

    @Override
    public void initEvents() {
        // Sends the getSecu request once events are set up; the AppSecretCallback gets a Handler
        // bound to the calling thread's looper.
        RequestHelper.send(this, ApiRequest.fillPlaceholders("{method:\"getSecu\",type:\"3\",params:{}}"), new AppSecretCallback(new Handler(), this, false));
    }

    @Override
    public Resources getResources() {
        Resources res;
        if (useSystemResources()) {
            res = super.getResources();
        } else {
            res = super.getResources();
            // Resets the shared Resources to a default Configuration every time getResources is
            // called on this path.
            Configuration conf = new Configuration();
            conf.setToDefaults();
            res.updateConfiguration(conf, res.getDisplayMetrics());
        }
        return res;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // skipResumeReset lasts one resume: it keeps navigating set this time and is cleared right
        // after.
        if (!skipResumeReset) {
            navigating = false;
        }
        skipResumeReset = false;
    }

    private boolean skipResumeReset;

    //按事件码分发；10081 与有效的 19 事件在 switch 之后处理待启动的页面
    @Subscribe(priority = 10, sticky = false, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ResponseWrapper msg) {
        // Subscribed with priority 10 on the main thread, so each registered QDActivity gets every
        // message. Cases that return end handling here; only 19 and 10081 break out to the
        // pending-intent logic below the switch.
        switch (msg.getCode()) {
            case 1:
                if (QDActivity.this instanceof CompassActivity) {
                    String data = null;
                    if (msg.getData() != null) {
                        data = (String) msg.getData();
                    }
                    if (TextUtils.isEmpty(data)) {
                        return;
                    }
                    // The data must split into exactly four parts, a method name and three String
                    // arguments: "open###a###b###c" calls open("a","b","c") by reflection on the
                    // runtime class's public methods. A bare method name, as posted by
                    // startActivity, splits into one part and is ignored.
                    String[] params = data.split("###");
                    if (params == null || params.length != 4) {
                        return;
                    }
                    try {
                        Class[] parameterTypes = new Class[3];
                        parameterTypes[0] = String.class;
                        parameterTypes[1] = String.class;
                        parameterTypes[2] = String.class;
                        Method method = QDActivity.this.getClass().getMethod(params[0], parameterTypes);
                        if (method != null) {
                            method.invoke(QDActivity.this, params[1], params[2], params[3]);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return;
            case 19:
                // Only a non-empty string other than "-1" breaks out; null, "" and "-1" end here.
                // Since the data is a String, the tail sees no CommonBean and clears
                // pendingIntent.
                if (msg.getData() != null) {
                    String query = (String) msg.getData();
                    if (!query.equals("")) {
                        if (!query.equals("-1")) {
                            break;
                        }
                    }
                }
                return;
            case 10081:
                break;
            case 10083:
                // Data must be an Integer tab index; it is unboxed even when this is not the
                // compass activity.
                int tabIndex = (int) msg.getData();
                if (QDActivity.this instanceof CompassActivity) {
                    ((CompassActivity) QDActivity.this).selectTab(tabIndex);
                }
                return;
            case 11:
                if (QDActivity.this instanceof CompassActivity) {
                    ((CompassActivity) QDActivity.this).refreshFragments();
                } else {
                    // Any other activity shows a log-in-again toast and closes.
                    showToast("请重新登陆！");
                    finish();
                }
                return;
            case 12:
                if (QDActivity.this instanceof CompassActivity) {
                    ((CompassActivity) QDActivity.this).refreshFragments();
                }
                return;
            case 20:
                if (QDActivity.this instanceof CompassActivity) {
                    ((CompassActivity) QDActivity.this).selectTab((Integer) msg.getData());
                } else {
                    // Each non-compass subscriber finishes, while the compass activity switches to
                    // the tab given in the Integer data.
                    finish();
                }
                return;
            case 18:
                if (QDActivity.this instanceof CompassActivity) {
                    // Data is a Map with a Boolean "isNeedLogin" and a "method" name. Logged out
                    // with login needed leads to requireLogin. Otherwise a code-1 event re-posts
                    // the method name, which case 1 runs only if it has the four-part form.
                    boolean isNeedLogin = (boolean) ((Map) msg.getData()).get("isNeedLogin");
                    String methodName = (String) ((Map) msg.getData()).get("method");
                    if (TextUtils.isEmpty(methodName)) {
                        methodName = "";
                    }

                    if (isNeedLogin) {
                        if (!MyApplication.getInstance().isLoggedIn()) {
                            requireLogin(methodName);
                        } else {
                            ResponseWrapper responseWrapper = new ResponseWrapper();
                            responseWrapper.setCode(1);
                            responseWrapper.setData(methodName);
                            EventBus.getDefault().post(responseWrapper);
                        }
                    } else {
                        ResponseWrapper responseWrapper = new ResponseWrapper();
                        responseWrapper.setCode(1);
                        responseWrapper.setData(methodName);
                        EventBus.getDefault().post(responseWrapper);
                    }
                }
                return;
            case 100:
                // The static traceEnabled flag lets only the first subscriber open LoginActivity.
                // It is started through super.startActivity, bypassing this class's login gate and
                // code-1 post. Every activity except LoginActivity then finishes.
                if (!MyApplication.traceEnabled) {
                    MyApplication.traceEnabled = true;
                    Intent autoLoginIntent = new Intent(QDActivity.this, LoginActivity.class);
                    autoLoginIntent.putExtra("isNeedAutoLogin", false);
                    super.startActivity(autoLoginIntent);
                }
                if (!(QDActivity.this instanceof LoginActivity)) {
                    finish();
                }
                return;
            case 101:
                finish();
                return;
            default:
                return;
        }
        CommonBean commonBean = null;
        // A CommonBean with a parked intent launches that intent through startActivity, which
        // checks login again, and then clears it. Without a parked intent, the bean goes to
        // handleEventResult with the message code. Either way skipResumeReset keeps navigating set
        // across the coming resume. Non-bean data just drops any parked intent.
        if (msg.getData() != null && msg.getData() instanceof CommonBean) {
            commonBean = (CommonBean) msg.getData();
            if (blockPendingStart || null == pendingIntent) {
                skipResumeReset = true;
                handleEventResult(commonBean, 0, msg.getCode());
            } else {
                skipResumeReset = true;
                startActivity(pendingIntent);
                pendingIntent = null;
            }
        } else {
            pendingIntent = null;
        }
        // The compass activity refreshes its fragments after either outcome.
        if (QDActivity.this instanceof CompassActivity) {
            ((CompassActivity) QDActivity.this).refreshFragments();
        }
    }

    private Intent pendingIntent;

    @Override
    public void startActivity(final Intent intent) {
        navigating = true;
        boolean isNeedLogin = intent.getBooleanExtra("isNeedLogin", false);
        String methodName = intent.getStringExtra("method");

        if (TextUtils.isEmpty(methodName)) {
            methodName = "";
        }

        // An intent marked "isNeedLogin" while logged out is parked and replaced by the login
        // flow, to be started by a later 19 or 10081 event. Otherwise it starts and a code-1 event
        // carries the "method" extra, empty when absent.
        if (isNeedLogin) {
            if (!MyApplication.getInstance().isLoggedIn()) {
                pendingIntent = intent;
                requireLogin(methodName);
                return;
            } else {
                ResponseWrapper responseWrapper = new ResponseWrapper();
                responseWrapper.setCode(1);
                responseWrapper.setData(methodName);
                EventBus.getDefault().post(responseWrapper);
                super.startActivity(intent);
            }
        } else {
            super.startActivity(intent);
            ResponseWrapper responseWrapper = new ResponseWrapper();
            responseWrapper.setCode(1);
            responseWrapper.setData(methodName);
            EventBus.getDefault().post(responseWrapper);
        }
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        // Marks navigating after launching; this path skips the login gate and the code-1 post.
        super.startActivityForResult(intent, requestCode);
        navigating = true;
    }
}
