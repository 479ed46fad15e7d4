/*
 * The application class: it sets up logging, image loading and shared handles at start-up, and
 * supplies the bottom-menu configuration. onCreate stores the instance before the base class runs.
 * It then sets up the logger, ImageLoader, a main-thread Handler and app info, and creates the
 * store and package beans. Static fields hold this shared state for the rest of the app and stay
 * null until onCreate assigns them. getModelList builds three tab entries whose types 1, 3 and 4
 * are the menu ids that MainActivity switches on.
 */
package com.jalnovia.hun.qd;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.jalnovia.hun.lib.appinfo.AppInfo;
import com.jalnovia.hun.lib.base.MyApplication;
import com.jalnovia.hun.lib.base.model.ActivityConfig;
import com.jalnovia.hun.lib.utils.PrefsStore;
import com.jalnovia.hun.qd.bean.CommonBean;
import com.jalnovia.hun.qd.bean.MyInfoBean;
import com.jalnovia.hun.qd.bean.StoreBean;
import com.jalnovia.hun.qd.bean.UserPackageBean;
import com.jalnovia.hun.qd.sample.AppConfig;
import com.pridevik.Logger;
import com.pridevik.LoggerConfig;
import com.lody.turbodex.TurboDex;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;
import java.util.List;

public class MainApplication extends MyApplication {
    /**
     * Set in onCreate. getInstance() returns null until then.
     */
    private static MainApplication instance;
    /**
     * Created in onCreate, which runs on the main thread, so work posted to it runs there.
     */
    public static Handler mainHandler;
    public static Boolean enabled = true;
    public static Context appContext;


    /**
     * storeBean and userPackage get new instances in onCreate. commonBean and myInfo are not
     * assigned in this class.
     */
    public static StoreBean storeBean;
    public static UserPackageBean userPackage;
    public static CommonBean commonBean;
    public static MyInfoBean myInfo;

    /**
     * The declared return type is MyApplication, so callers see only its members unless they cast.
     */
    public static MyApplication getInstance() {
        return instance;
    }

    private boolean isfinished = false;

    /**
     * Both message codes show msg.obj as a toast, so obj must be a String or null.
     */
    private Handler msgHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 9000001: {
                    showToast((String) msg.obj);
                    break;
                }
                case 9000002: {
                    showToast((String) msg.obj);
                    break;
                }
            }
        }
    };

    private void initServices() {
        // Base logger settings: thread info and borders on, method count 0 and method offset 7.
        Logger.setConfig(new LoggerConfig().setShowThreadInfo(true).setShowBorder(true).setMethodCount(0).setMethodOffset(7));
        // When AppConfig.logEnabled is set, the method offset is changed to 2 on the current
        // config.
        if (AppConfig.logEnabled){
            Logger.getConfig().setMethodOffset(2);
        }
    }
    @Override
    protected void attachBaseContext(Context base) {
        TurboDex.enableTurboDex();
        super.attachBaseContext(base);
    }

    @Override
    public void onCreate() {
        // Assigned before super.onCreate() so code run from there can already reach
        // getInstance().
        instance = this;
        super.onCreate();
        initServices();
        // ImageLoader is set up with default settings before any activity uses it.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        mainHandler = new Handler();
        appContext = this;
        // appContext is assigned just before this call, so AppInfo receives the application
        // itself.
        AppInfo.loadAppInfo(this.appContext);

        storeBean = new StoreBean();
        userPackage = new UserPackageBean();
    }



    /**
     * Only onActivityCreated passes on to the base class. The other lifecycle callbacks below do
     * nothing.
     */
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        super.onActivityCreated(activity, savedInstanceState);
    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

    @Override
    public List<ActivityConfig> getModelList() {
        // In each entry, type is the menu item id, content is a drawable resource name and url is
        // the tab tag. The list order is the order of items in the bar, and three entries fit in
        // one row, so no popup rows exist.
        List<ActivityConfig> list = new ArrayList<>();
        ActivityConfig mainTab = new ActivityConfig();
        mainTab.setType(1);
        mainTab.setHeight(0);
        mainTab.setUrl("TAB_MAIN");
        mainTab.setContent("foot_main_selector");
        mainTab.setTitle("首页");
        mainTab.setIconRes(1);
        mainTab.setImageUrl("0");
        mainTab.setWidth(0);

        ActivityConfig rewardTab = new ActivityConfig();
        rewardTab.setType(3);
        rewardTab.setHeight(0);
        rewardTab.setUrl("TAB_CJ");
        rewardTab.setContent("foot_cj_selector");
        rewardTab.setTitle("酬金");
        rewardTab.setIconRes(3);
        rewardTab.setImageUrl("0");
        rewardTab.setWidth(0);

        ActivityConfig myTab = new ActivityConfig();
        myTab.setType(4);
        myTab.setHeight(0);
        myTab.setUrl("TAB_MY");
        myTab.setContent("foot_my_selector");
        myTab.setTitle("我的");
        myTab.setIconRes(4);
        myTab.setImageUrl("0");
        myTab.setWidth(0);

        list.add(mainTab);
        list.add(rewardTab);
        list.add(myTab);
        return list;
    }

    @Override
    public String getMobile() {
        // Reads the value saved under "tel" in the user preferences.
        return PrefsStore.UserPrefs.getUserString(this, "tel");
    }


}
