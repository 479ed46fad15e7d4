/*
 * Drives the login screen under Robolectric against the `server` object, whose data the tests edit
 * and read back. Each test checks where an outcome leads: the activity started next, the toast
 * shown, or what is stored in preferences. Replies arrive asynchronously, so after typing through
 * `type` the tests poll with `waitFor` until a toast, dialog or started intent appears. The update
 * tests change the version entry in `server.data` before the screen opens, so the check made at
 * start sees it. Tests share the `MainApplication` static beans and `login_prefs`, so reads of
 * them see whatever the latest login wrote.
 */
package com.jalnovia.hun.qd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.jalnovia.hun.lib.service.O2OService;
import cn.pedant.SweetAlert.SweetAlertDialog;

import com.jalnovia.hun.lib.utils.PrefsStore;
import com.jalnovia.hun.qd.net.callback.UseCheckHandler;
import com.jalnovia.hun.qd.ui.activity.AboutActivity;
import com.jalnovia.hun.qd.ui.activity.CompassActivity;
import com.jalnovia.hun.qd.ui.activity.LoginActivity;
import com.jalnovia.hun.qd.ui.activity.OpenStoreActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class LoginActivityTest extends AppTestCase {

    @Test
    public void passwordLoginRoutesEachRole() {
        // Three accounts share one password. The first and third lead to `CompassActivity` and the
        // second to `OpenStoreActivity`, so the route depends on which account logged in, not on
        // the password.
        assertEquals(CompassActivity.class.getName(), logIn("13800000001", "123456").getComponent().getClassName());
        // The first login fills the application's static beans with shop S001. They are checked
        // here, before the next `logIn` overwrites them.
        assertEquals("S001", MainApplication.commonBean.shopId);
        assertEquals("星光通讯营业厅", MainApplication.storeBean.getShopName());
        assertEquals(OpenStoreActivity.class.getName(), logIn("13800000002", "123456").getComponent().getClassName());
        assertEquals(CompassActivity.class.getName(), logIn("13800000003", "123456").getComponent().getClassName());
        // the logged-in phone is kept
        assertEquals("13800000003", RuntimeEnvironment.getApplication().getSharedPreferences("login_prefs", Context.MODE_PRIVATE).getString("logined_mobile", null));
    }

    @Test
    public void nonMemberAndWrongPasswordAreRefused() {
        LoginActivity activity = openLogin(null);
        type(activity, "13800000004", "123456");
        // Replies come back asynchronously, so the test polls for each toast rather than asserting
        // right after the click. The non-member refusal comes first, then a wrong password for a
        // member account.
        waitFor(() -> "您不是商户成员,拒绝登录!!!".equals(latestToast()));
        type(activity, "13800000001", "654321");
        waitFor(() -> "服务密码错误".equals(latestToast()));
        // Neither refusal may start another screen.
        assertNull(nextStarted());
    }

    @Test
    public void shortPhoneOrPasswordIsCheckedBeforeSending() {
        LoginActivity activity = openLogin(null);
        // A 7-digit phone fails the 11-digit check, and then a 5-character password fails the
        // 6-character check. Both toasts are asserted without `waitFor`, so these checks run
        // synchronously on the click.
        type(activity, "1380000", "123456");
        assertEquals("您输入的手机号码不足11位，请重新输入！", latestToast());
        type(activity, "13800000001", "12345");
        assertEquals("服务密码不足6位，请重新输入！", latestToast());
        // The stored token is still empty, so neither attempt got as far as a login.
        assertEquals("", PrefsStore.UserPrefs.getUserString(activity, "token"));
    }

    @Test
    public void smsCodeLogin() {
        LoginActivity activity = openLogin(null);
        // Switches the screen to SMS-code mode before the phone is entered and a code is
        // requested.
        click(activity.findViewById(R.id.tv_login_smspwd));
        ((EditText) activity.findViewById(R.id.et_email_phone)).setText("13800000003");
        click(activity.findViewById(R.id.sendSMSBtn));
        waitFor(() -> "短信验证码获取成功".equals(latestToast()));
        // After a successful send the button shows a countdown whose text ends in "s".
        assertTrue(((Button) activity.findViewById(R.id.sendSMSBtn)).getText().toString().endsWith("s"));
        // Picks a code that must differ from the one the server sent: if the sent code is 000000
        // the test types 111111, otherwise it types 000000.
        type(activity, "13800000003", "000000".equals(server.lastSmsCode("13800000003")) ? "111111" : "000000");
        waitFor(() -> "验证码错误".equals(latestToast()));
        // Typing the code the server recorded for this phone completes the login.
        type(activity, "13800000003", server.lastSmsCode("13800000003"));
        assertEquals(CompassActivity.class.getName(), waitForStarted().getComponent().getClassName());

        // a code that arrives after the screen is gone changes nothing
        ActivityController<LoginActivity> left = Robolectric.buildActivity(LoginActivity.class).setup();
        ((EditText) left.get().findViewById(R.id.et_email_phone)).setText("13800000003");
        left.get().findViewById(R.id.sendSMSBtn).performClick();
        // The screen is torn down before the send reply arrives. `letTimePass` then lets the
        // delayed reply and the countdown run; no assertion follows, so the test passes if nothing
        // throws against the destroyed activity.
        left.pause().stop().destroy();
        letTimePass(1000);
    }

    @Test
    public void rememberedPasswordLogsInAutomaticallyOnNextStart() {
        LoginActivity activity = openLogin(null);
        ((CheckBox) activity.findViewById(R.id.rememberPwd)).setChecked(true);
        ((CheckBox) activity.findViewById(R.id.autoLogin)).setChecked(true);
        // With both boxes ticked above, this login saves the password so that the next start can
        // log in by itself.
        type(activity, "13800000001", "123456");
        waitForStarted();
        // The saved password is stored under the `pass` user key.
        assertEquals("123456", PrefsStore.UserPrefs.getUserString(activity, "pass"));

        // A second `LoginActivity` started with no intent prefills the saved password and starts
        // `CompassActivity` on its own.
        LoginActivity again = start(LoginActivity.class, null);
        assertEquals("123456", ((EditText) again.findViewById(R.id.password)).getText().toString());
        assertEquals(CompassActivity.class.getName(), waitForStarted().getComponent().getClassName());

        // The extra `isNeedAutoLogin` set to false suppresses that automatic login, so nothing is
        // started.
        start(LoginActivity.class, new Intent().putExtra("isNeedAutoLogin", false));
        assertNull(nextStarted());
    }

    @Test
    public void optionalUpdateDownloadsTheApk() {
        // `updateType` 1 makes the version check offer an optional update. It is set before the
        // screen opens, since the dialog appears after opening without any click.
        server.data.getAsJsonObject("version").addProperty("updateType", "1");
        LoginActivity activity = openLogin(null);
        // The update prompt is a `SweetAlertDialog` that appears only after the version reply, so
        // the test waits for it.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof SweetAlertDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        click(findByText(dialog.getWindow().getDecorView(), "升级"));
        // Tapping upgrade starts a service with the `VERSION_UPDATE` action and the apk URL as
        // `apkUrl`, rather than downloading inside the activity.
        Intent download = Shadows.shadowOf(activity.getApplication()).getNextStartedService();
        assertEquals("com.jalnovia.hno2o.action.VERSION_UPDATE", download.getAction());
        assertEquals("http://127.0.0.1:18080/files/qd.apk", download.getStringExtra("apkUrl"));

        // The service is built by hand from that intent and given one start command. The first
        // request it queued with `DownloadManager` must carry the same URL.
        Robolectric.buildService(O2OService.class, download).create().startCommand(0, 1);
        DownloadManager manager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(Uri.parse("http://127.0.0.1:18080/files/qd.apk"), Shadows.shadowOf(Shadows.shadowOf(manager).getRequest(0)).getUri());
    }

    @Test
    public void cancellingAForcedUpdateLeaves() {
        // `updateType` 2 is a forced update: cancelling its dialog finishes the login screen.
        server.data.getAsJsonObject("version").addProperty("updateType", "2");
        LoginActivity activity = openLogin(null);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof SweetAlertDialog);
        click(findByText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "取消"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void expiredSessionBringsOpenScreensToLogin() {
        // Logs in first so there is a session to expire, then opens another screen to send a
        // request from.
        logIn("13800000001", "123456");
        AboutActivity screen = start(AboutActivity.class, null);
        server.expireSessions();
        // The request goes out after the server has expired sessions, and its reply is handled by
        // `UseCheckHandler` on behalf of the About screen.
        RequestHelper.sendByMode(screen, "{method:\"valiUser\",type:\"3\",params:{\"utel\":\"13800000001\"}}",
                new UseCheckHandler(new Handler(), screen, false), 0);
        Intent login = waitForStarted();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The relaunched login carries `isNeedAutoLogin` false, so the saved password does not log
        // straight back in. The screen that sent the request also finishes.
        assertFalse(login.getBooleanExtra("isNeedAutoLogin", true));
        assertTrue(screen.isFinishing());
    }

    /**
     * Fills the phone and password fields and clicks login. It clears no toasts, so callers wait
     * for a specific toast text.
     */
    private static void type(LoginActivity activity, String tel, String password) {
        ((EditText) activity.findViewById(R.id.et_email_phone)).setText(tel);
        ((EditText) activity.findViewById(R.id.password)).setText(password);
        click(activity.findViewById(R.id.btn_login));
    }
}
