/*
 * Hosts a WebView that loads a URL passed in the launching intent, with a title bar, a thin
 * progress strip and a JavaScript bridge. onCreate binds the views, then initAll reads the extras,
 * sets the title and, through initProgressBar, configures the WebView, writes the token cookie and
 * starts the first load. Every in-app http navigation goes back through loadUrl, which attaches
 * the "o2oApp" bridge only for the app's own hosts and detaches it elsewhere. Messages reaching
 * the handler, which is given to the bridge, change the title, post an event, close the page or
 * show toasts, while page titles are cached per URL in pageTitles.
 */
package com.jalnovia.hun.qd.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.DownloadListener;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.jalnovia.hun.lib.base.handler.WeakReferenceHandler;
import com.jalnovia.hun.lib.base.jsbridge.JsBridge;
import com.jalnovia.hun.lib.base.model.ResponseWrapper;
import com.jalnovia.hun.lib.utils.AndroidUtils;
import com.jalnovia.hun.lib.utils.PrefsStore;
import com.jalnovia.hun.lib.view.TitleBar;
import com.jalnovia.hun.qd.R;
import com.jalnovia.hun.qd.util.WebViewLauncher;
import com.jalnovia.hun.qd.scheme.SchemeRouter;
import com.jalnovia.hun.qd.scheme.SchemeUtils;
import com.jalnovia.hun.qd.sample.AppConfig;
import com.pridevik.Logger;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WebViewAcitivty extends QDActivity implements View.OnClickListener {
    public static final String TAG = WebViewAcitivty.class.getSimpleName();

    public String currentUrl;
    private WebView webView;
    private WebSettings webSettings;
    private boolean isMarketUrl;
    private String shareType;
    private String shareLink;
    private boolean isNeedLogin;
    private ProgressBar progressBar;
    private JsBridge<SchemeRouter> bridge;
    String title = "示例店铺助手";

    /**
     * Keyed by the start URL; filled only in readIntentExtras, and only when both the URL and the
     * share link are present.
     */
    private Map<String, ShareLink> shareInfoMap = new HashMap<String, ShareLink>();
    /**
     * Maps a URL to the first title stored for it; later titles for the same URL never overwrite
     * it, so onPageFinished can restore that first title when the URL loads again.
     */
    private Map<String, String> pageTitles = new HashMap<String, String>();
    /**
     * Given to the JsBridge in initWebView; its onMessage works on this activity's title and
     * lifecycle directly.
     */
    MessageHandler handler = new MessageHandler(this) {
        @Override
        public void onMessage(WebViewAcitivty activity, Message msg) {
            super.onMessage(activity, msg);
            switch (msg.what) {
                // The payload must be a String; updateTitle also caches it for currentUrl if that
                // URL has no cached title yet.
                case 13100:
                    title = (String) msg.obj;
                    updateTitle();
                    break;
                case 13102:
                    // Posts a ResponseWrapper with code 100 on the default EventBus for any
                    // subscriber of that type.
                    ResponseWrapper wrapper = new ResponseWrapper();
                    wrapper.setCode(100);
                    EventBus.getDefault().post(wrapper);

                    break;
                case 13103:
                    finish();
                    break;
                // Codes 1000 to 1004 only show a toast: share success, failure or cancellation,
                // then QR code save success or failure.
                case 1000:
                    showToast("恭喜您,分享成功!!!");
                    break;
                case 1001:
                    showToast("对不起,分享失败!!!");
                    break;
                case 1002:
                    showToast("亲~您的分享已取消!!!");
                    break;
                case 1003:
                    showToast("恭喜您,二维码保存成功系统相册!!!");
                    break;
                case 1004:
                    showToast("对不起,店铺二维码保存失败!!!");
                    break;
                default:
                    break;
            }

        }
    };

    @Override
    public void onTitleAction(int action) {
        // 0 steps back in web history or closes when there is none, 1 reloads the current page, 2
        // closes the activity at once.
        switch (action) {
            case 0:
                goBackOrFinish();
                break;
            case 1:
                webView.reload();
                break;
            case 2:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Leaves the WebView cookie store holding a single "token=..." cookie for url, built from the
     * token in user prefs; if that lookup returns null, String.format writes the text "null". Any
     * exception is logged and swallowed.
     */
    private void syncCookies(Context context, String url) {
        try {
            Log.d(TAG, "Nat: webView.syncCookie.url = " + url);

            CookieSyncManager.createInstance(context);
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            // Session and persistent cookies are both cleared first, so cookies from every earlier
            // page or login are gone after this call, not only those for url.
            cookieManager.removeSessionCookie();
            cookieManager.removeAllCookie();

            String oldCookie = cookieManager.getCookie(url);
            if (oldCookie != null) {
                Log.d(TAG, "Nat: webView.syncCookieOutter.oldCookie present");
            }

            String newValue = String.format("token=%s", PrefsStore.UserPrefs.getUserString(this, "token"));

            cookieManager.setCookie(url, newValue);
            // Flushes the cookie just set to persistent storage.
            CookieSyncManager.getInstance().sync();

            // Only the presence of a cookie is logged, never its value.
            String newCookie = cookieManager.getCookie(url);

            if (newCookie != null) {
                Log.d(TAG, "Nat: webView.syncCookie.newCookie set");
            }
        } catch (Exception e) {
            Logger.error("Nat: webView.syncCookie failed ", e);
        }
    }

    private void initViews() {
        // titleBar is inherited from QDActivity and must be set before initTitleBar uses it.
        titleBar = (TitleBar) findViewById(R.id.title_bar);
        initTitleBar(
                Color.parseColor("#384251"),
                "",
                R.mipmap.title_back,
                R.mipmap.title_refresh,
                R.mipmap.title_close);
        titleBar.setDividerColor(ContextCompat.getColor(this, R.color.titleDivider));
        titleBar.setImmersive(false);
        // Hides the first child of the title bar's third child until a page finishes loading;
        // onPageFinished shows it again. That child must be a LinearLayout or the cast fails.
        LinearLayout titleBars=(LinearLayout) titleBar.getChildAt(2);
        titleBars.getChildAt(0).setVisibility(View.GONE);
        // webView must be bound here, before initAll, because initWebView and initProgressBar use
        // it.
        webView = (WebView) findViewById(R.id.webview);

    }

    @Override
    public void onClick(View v) {
        v.getId();

    }

    /**
     * Order matters: the extras supply title and currentUrl before updateTitle and initWebView
     * read them.
     */
    private void initAll() {
        readIntentExtras();
        updateTitle();
        initProgressBar();
        enableHardwareAcceleration();
    }

    private void readIntentExtras() {
        if (getIntent() != null) {
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                // Missing keys give null for the strings and false for the booleans; a missing
                // title replaces the default with null.
                title = extras.getString("title");
                currentUrl = extras.getString("url");
                isMarketUrl = extras.getBoolean("isMarketUrl", false);
                shareType = extras.getString("shareType");
                isNeedLogin = extras.getBoolean("isNeedLogin", false);
                shareLink = extras.getString("shareLink");
                if (!TextUtils.isEmpty(currentUrl) && !TextUtils.isEmpty(shareLink)) {
                    ShareLink shareInfo = new ShareLink();
                    shareInfo.setShareLink(shareLink);
                    shareInfo.setUrl(currentUrl);
                    shareInfoMap.put(currentUrl, shareInfo);
                }

                // Seeds the cache with this one title for the start URL, so updateTitle keeps it
                // and onPageFinished restores it.
                if (!TextUtils.isEmpty(title) && title.equals("4G套餐")) {
                    pageTitles.put(currentUrl, "4G套餐");
                }
            }
        }
    }

    /**
     * initWebView runs first and already starts the load; the bar is created right after on the
     * same thread, so it exists before onProgressChanged, which arrives later on the main thread,
     * touches it.
     */
    private void initProgressBar() {
        initWebView();
        progressBar = new ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal);
        // Full width and 2.5 dp high, added as a child of the WebView so it sits over the page.
        progressBar.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AndroidUtils.dpToPx(2.5f)));
        Drawable drawable = getResources().getDrawable(R.drawable.progress_bar_states);
        progressBar.setProgressDrawable(drawable);
        webView.addView(progressBar);
    }

    private void enableHardwareAcceleration() {
        // The window flag is set only on API 14 and later.
        if (getSdkVersion() >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        }
    }

    private int getSdkVersion() {
        int sdkVersion = 0;
        try {
            sdkVersion = Integer.valueOf(Build.VERSION.SDK_INT);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        return sdkVersion;
    }

    private void reset() {

    }

    /**
     * Used by title action 0; onKeyDown repeats the same check but also clears cookies.
     */
    private void goBackOrFinish() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.web_activity_layout);
        initViews();
        initAll();
    }

    /**
     * Every load goes through here so the bridge matches the page being loaded;
     * shouldOverrideUrlLoading calls it for each http navigation.
     */
    public void loadUrl(String url) {
        reset();
        if (isOwnPage(url)) {
            webView.addJavascriptInterface(bridge, "o2oApp");
        } else {
            webView.removeJavascriptInterface("o2oApp");
        }
        webView.loadUrl(url);
    }

    /** Only pages from the app's own server get the o2oApp bridge and the location. */
    private boolean isOwnPage(String url) {
        // Both prefixes need a "/" right after the configured base, so a URL whose host merely
        // begins with the same text, such as a longer host name, does not count. url must not be
        // null.
        return url.startsWith(AppConfig.schemeUrl + "/") || url.startsWith(AppConfig.wapUrl + "/");
    }

    public void syncCookiesForUrl(String url) {

        syncCookies(this, url);
    }

    /**
     * Restores a cached title only; a URL with no entry leaves the bar unchanged.
     */
    public void updateTitleForUrl(String url) {
        String pageTitle = pageTitles.get(url);
        if (pageTitle != null) {
            titleBar.setTitle(pageTitle);
        }
    }

    /**
     * Called from initProgressBar; needs webView bound and currentUrl read from the extras.
     */
    @SuppressLint({"SetJavaScriptEnabled", "NewApi"})
    public void initWebView() {

        SchemeRouter router = new SchemeRouter(this);
        // Created once with the router and handler; loadUrl adds or removes it per page.
        bridge = new JsBridge<SchemeRouter>(this, handler, router);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
        webSettings = webView.getSettings();
        // The cookie is set for currentUrl as passed in, before appendRedirectFlag changes it
        // below.
        syncCookiesForUrl(currentUrl);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        // 设置支持Js
        webSettings.setJavaScriptEnabled(true);

        webSettings.setAllowFileAccess(true);

        // 设置允许缓存表单
        webSettings.setSaveFormData(true);

        // 自动加载图片
        webSettings.setLoadsImagesAutomatically(true);
        // 启动数据库
        webSettings.setDatabaseEnabled(true);
        // The app-private "database" directory also serves as the geolocation database path.
        String databasePath = this.getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath();
        // 启用地理定位
        webSettings.setGeolocationEnabled(true);

        webSettings.setPluginState(WebSettings.PluginState.ON);

        // 设置定位的数据库路径
        webSettings.setGeolocationDatabasePath(databasePath);

        webSettings.setDomStorageEnabled(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);

        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                // Downloads are not handled in-app; the URL goes to whatever app handles
                // ACTION_VIEW.
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });


        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // currentUrl follows the last intercepted link, even one handed to another app.
                currentUrl = url;
                if (WebViewLauncher.isHttpUrl(currentUrl)) {
                    // http links stay in this WebView: they get the redirect flag, load through
                    // loadUrl so the bridge is re-evaluated, and are recorded in urlHistory.
                    currentUrl = SchemeUtils.appendRedirectFlag(currentUrl);
                    loadUrl(currentUrl);
                    urlHistory.add(currentUrl);
                } else {
                    // Other schemes go to an external app; if none can open the link, the
                    // exception is only printed.
                    try {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(currentUrl));
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Always true, so the WebView never loads an intercepted URL by itself, only
                // through the branches above.
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Reveals the title-bar item hidden in initViews.
                LinearLayout titleBars=(LinearLayout) titleBar.getChildAt(2);
                titleBars.getChildAt(0).setVisibility(View.VISIBLE);
                updateTitleForUrl(url);

                if (TextUtils.isEmpty(url)) {
                    return;
                }
                // Re-enables network images and records the finished URL as the current share
                // link.
                webSettings.setBlockNetworkImage(false);
                webView.requestFocus();
                shareLink = url;
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                // Location is granted only when the requesting origin passes isOwnPage, and retain
                // is false so the grant is not remembered.
                callback.invoke(origin, isOwnPage(origin), false);
                super.onGeolocationPermissionsShowPrompt(origin, callback);

            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // At 100 the bar is hidden; any other value shows it again, so a later load brings
                // it back.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(newProgress);
                }
            }

            @Override
            public void onReceivedIcon(WebView view, Bitmap icon) {
                super.onReceivedIcon(view, icon);
            }

            @Override
            public void onReceivedTitle(WebView view, String receivedTitle) {
                super.onReceivedTitle(view, receivedTitle);
                // One specific page title is ignored and the previous title kept; every other
                // received title replaces it.
                if (!receivedTitle.equals("示例服务大厅")) {
                    title = receivedTitle;
                    updateTitle();
                }
            }
        });

        // The start URL gets the same redirect flag as intercepted links; nothing loads if the
        // result is empty.
        currentUrl = SchemeUtils.appendRedirectFlag(currentUrl);
        if (!TextUtils.isEmpty(currentUrl)) {
            urlHistory.add(currentUrl);
            loadUrl(currentUrl);
        }

    }

    /**
     * Both branches pass title to the bar, so the bar always shows title; it is cached for
     * currentUrl only when that URL has no entry yet, so the first title per URL wins.
     */
    public void updateTitle() {
        if (pageTitles.get(currentUrl) == null && title != null) {
            titleBar.setTitle(title);
        } else {
            titleBar.setTitle(title);
        }
        if (!pageTitles.containsKey(currentUrl) && title != null) {
            pageTitles.put(currentUrl, title);
        }

    }

    /**
     * Pairs a share link with the page URL it belongs to; only setters exist.
     */
    class ShareLink {
        private String shareLink; // 分享的链接
        private String url;

        public void setUrl(String url) {
            this.url = url;
        }

        public void setShareLink(String shareLink) {
            this.shareLink = shareLink;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Replaces the page with a blank one as the activity is destroyed.
        webView.loadUrl("about:blank");
        webView.reload();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        boolean result = true;
        // Back walks web history first; at its start it closes the activity and, unless
        // isMarketUrl was set, clears every cookie, including the token set by syncCookies.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            if (!isMarketUrl) {
                CookieManager.getInstance().removeAllCookie();
            }
        } else {
            // Keys other than back keep their default handling.
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Binds the handler to this activity through WeakReferenceHandler; its behavior lives in the
     * anonymous subclass assigned to handler.
     */
    class MessageHandler extends WeakReferenceHandler<WebViewAcitivty> {

        public MessageHandler(WebViewAcitivty activity) {
            super(activity);
        }

    }

    /**
     * Appended on the first load and on every intercepted http navigation, in order.
     */
    private List<String> urlHistory = new ArrayList<String>();
}
