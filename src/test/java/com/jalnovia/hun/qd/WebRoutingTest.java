/*
 * Checks how the app reaches web pages and screens: the wap menu entry, `SchemeRouter` links,
 * `WebViewLauncher`, the web screen with its JavaScript bridge, and the forgot-password link. Most
 * checks read the extras of the started intent. The app's own wap pages get the user's `utel` and
 * `channelId` appended, while other URLs pass through unchanged. The web view test calls the
 * bridge registered as `o2oApp` directly, then navigates off the local host and checks that the
 * interface is gone.
 */
package com.jalnovia.hun.qd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.jalnovia.hun.lib.base.jsbridge.JsBridge;
import com.jalnovia.hun.qd.scheme.SchemeRouter;
import com.jalnovia.hun.qd.ui.activity.AboutActivity;
import com.jalnovia.hun.qd.ui.activity.CompassActivity;
import com.jalnovia.hun.qd.ui.activity.LoginActivity;
import com.jalnovia.hun.qd.ui.activity.WebViewAcitivty;
import com.jalnovia.hun.qd.util.WebViewLauncher;

import org.junit.Test;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.system.text.ShortMessage;
import org.robolectric.Shadows;

public class WebRoutingTest extends AppTestCase {
    /**
     * A page on the local wap host, standing for one of the app's own wap URLs.
     */
    private static final String WAP = "http://127.0.0.1:18080/wap/static/order/list.html";

    @Test
    public void wapMenuEntryOpensTheWebViewWithTheUsersParams() throws Exception {
        logIn("13800000001", "123456");
        CompassActivity activity = start(CompassActivity.class, null);
        ViewPager pager = (ViewPager) activity.findViewById(R.id.myviewpager);
        waitFor(() -> pager.getAdapter() != null);
        ((GridView) pager.getChildAt(0)).performItemClick(null, 2, 0);
        Intent web = waitForStarted();
        assertEquals(WebViewAcitivty.class.getName(), web.getComponent().getClassName());
        // declared in the manifest, as a device needs to start it
        assertNotNull(activity.getPackageManager().getActivityInfo(web.getComponent(), 0));
        // The phone of the logged-in user is appended as `utel`, along with a fixed `channelId`.
        assertEquals(WAP + "?utel=13800000001&channelId=E050", web.getStringExtra("url"));
        assertEquals("订单查询", web.getStringExtra("title"));
    }

    @Test
    public void schemeLinksOpenTabsWebPagesAndScreensWithTypedExtras() {
        logIn("13800000001", "123456");
        CompassActivity activity = start(CompassActivity.class, null);
        SchemeRouter router = new SchemeRouter(activity);
        // The path `t3` switches the current screen to the `TAB_CJ` tab instead of starting
        // anything.
        router.navigateTo("hncmcqd://app/t3", "", "", false);
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("TAB_CJ") != null);

        // Params in the json become extras. `page_class` names `java.lang.Integer`, so `page`
        // arrives as the int 2, while `from` stays a string.
        router.navigateTo("hncmcqd://app/about?json={\"params\":{\"from\":\"home\",\"page\":\"2\",\"page_class\":\"java.lang.Integer\"}}", "", "", false);
        Intent about = waitForStarted();
        assertEquals(AboutActivity.class.getName(), about.getComponent().getClassName());
        assertEquals("home", about.getStringExtra("from"));
        assertEquals(2, about.getIntExtra("page", 0));
        // the screen is the one the path names, whatever the link's json says; a short json opens it too
        router.navigateTo("hncmcqd://app/about?json={\"jumpClass\":\"" + LoginActivity.class.getName() + "\"}", "", "", false);
        assertEquals(AboutActivity.class.getName(), waitForStarted().getComponent().getClassName());
        router.navigateTo("hncmcqd://app/about?json={}", "", "", false);
        assertEquals(AboutActivity.class.getName(), waitForStarted().getComponent().getClassName());

        // The webview path takes `url` and `title` from params, and the URL is passed on as given.
        router.navigateTo("hncmcqd://app/webview?json={\"params\":{\"url\":\"" + WAP + "\",\"title\":\"订单\"}}", "", "", false);
        Intent web = waitForStarted();
        assertEquals(WebViewAcitivty.class.getName(), web.getComponent().getClassName());
        assertEquals(WAP, web.getStringExtra("url"));

        // A class name with a query string starts that class with each query pair as a string
        // extra, so `page` is the text "3".
        router.navigateTo(AboutActivity.class.getName() + "?page=3", "", "", false);
        assertEquals("3", waitForStarted().getStringExtra("page"));

        // A foreign https URL opens in the web view unchanged.
        router.navigateTo("https://example.com/page", "外部", "", false);
        assertEquals("https://example.com/page", waitForStarted().getStringExtra("url"));
        // the user's wap params go only to the app's own wap pages, which keep the login flag and params
        router.navigateTo("https://example.com/wap/page.html", "外部", "", false);
        assertEquals("https://example.com/wap/page.html", waitForStarted().getStringExtra("url"));
        // For the app's own wap page with the login flag true, the URL gets `utel` and
        // `channelId`, and `isNeedLogin` and share type "1" are passed as extras.
        router.navigateTo(WAP, "订单", "1", true);
        web = waitForStarted();
        assertEquals(WAP + "?utel=13800000001&channelId=E050", web.getStringExtra("url"));
        assertTrue(web.getBooleanExtra("isNeedLogin", false));
        assertEquals("1", web.getStringExtra("shareType"));
        // from the application's context too
        WebViewLauncher.openWebView(activity.getApplicationContext(), "外部", "https://example.com/page", false, "");
        assertEquals("https://example.com/page", waitForStarted().getStringExtra("url"));
    }

    @Test
    public void webViewShowsThePageAndAnswersItsBridge() {
        logIn("13800000001", "123456");
        Intent intent = new Intent().putExtra("title", "订单").putExtra("url", WAP);
        WebViewAcitivty activity = start(WebViewAcitivty.class, intent);
        WebView webView = (WebView) activity.findViewById(R.id.webview);
        // The web view loads the URL with `redirecthuidu_flag=1` appended, and a token cookie is
        // set for the page.
        assertEquals(WAP + "?redirecthuidu_flag=1", Shadows.shadowOf(webView).getLastLoadedUrl());
        assertNotNull(findByText(activity.findViewById(R.id.title_bar), "订单"));
        assertTrue(CookieManager.getInstance().getCookie(WAP).contains("token="));

        // The bridge is the object registered under `o2oApp`; the test calls its methods as a page
        // script would.
        JsBridge<?> bridge = (JsBridge<?>) Shadows.shadowOf(webView).getJavascriptInterface("o2oApp");
        bridge.setNativePageTitle("订单列表");
        waitFor(() -> findByText(activity.findViewById(R.id.title_bar), "订单列表") != null);
        // Share type 3 finishes with a success toast. Type 5 sends by text message, joining
        // content and URL with nothing between them.
        bridge.share("标题", "内容", "http://127.0.0.1:18080/wap/s.html", "logo.png", 3);
        waitFor(() -> "恭喜您,分享成功!!!".equals(latestToast()));
        bridge.share("标题", "内容", "http://127.0.0.1:18080/wap/s.html", "logo.png", 5);
        assertEquals("内容http://127.0.0.1:18080/wap/s.html", ShareSDK.getPlatform(ShortMessage.NAME).getLastShared().text);
        // `openShareView` shows the activity's `sharePopup`, which is dismissed before the next
        // step.
        bridge.openShareView("标题", "内容", "http://127.0.0.1:18080/wap/s.html", "logo.png");
        waitFor(() -> activity.sharePopup != null && activity.sharePopup.isShowing());
        activity.sharePopup.dismiss();
        bridge.jumpToNativePage(AboutActivity.class.getName(), "");
        assertEquals(AboutActivity.class.getName(), waitForStarted().getComponent().getClassName());

        // The title bar's third child holds the action buttons, and the first of them reloads the
        // page exactly once.
        LinearLayout actions = (LinearLayout) ((ViewGroup) activity.findViewById(R.id.title_bar)).getChildAt(2);
        click(actions.getChildAt(0));
        assertEquals(1, Shadows.shadowOf(webView).getReloadInvocations());
        // other sites get neither the bridge nor the location
        boolean[] granted = new boolean[2];
        Shadows.shadowOf(webView).getWebChromeClient().onGeolocationPermissionsShowPrompt("http://127.0.0.1:18080/", (origin, allow, retain) -> granted[0] = allow);
        Shadows.shadowOf(webView).getWebChromeClient().onGeolocationPermissionsShowPrompt("https://example.com/", (origin, allow, retain) -> granted[1] = allow);
        assertTrue(granted[0] && !granted[1]);
        // Navigating to another site removes the `o2oApp` interface. The bridge object already
        // held still works: `callLogin` starts `LoginActivity` and finishes the web screen.
        Shadows.shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "https://example.com/");
        assertNull(Shadows.shadowOf(webView).getJavascriptInterface("o2oApp"));
        bridge.callLogin();
        Intent login = waitForStarted();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void forgotPasswordOpensItsWapPage() {
        LoginActivity activity = openLogin(null);
        click(activity.findViewById(R.id.tv_forget_password));
        Intent web = waitForStarted();
        // Before any login, `utel` is N/A, with the same `channelId`.
        assertEquals("http://127.0.0.1:18080/wap/static/doBusiness/PwdReset.html?utel=N/A&channelId=E050", web.getStringExtra("url"));
        assertEquals("忘记密码", web.getStringExtra("title"));
    }
}
