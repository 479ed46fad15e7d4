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
     * Set in onCreate. initLibraries() returns null until then.
     */
    private static MainApplication instance;
    public static Handler mainHandler;
    public static Boolean enabled = true;
    public static Context appContext;


    public static StoreBean storeBean;
    public static UserPackageBean userPackage;
    public static CommonBean commonBean;
    public static MyInfoBean myInfo;

    public static MyApplication initLibraries() {
        return instance;
    }

    private boolean isfinished = false;

    /**
     * Both message codes toast msg.obj, which must therefore be a String.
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
        // The method offset is 7 by default and 2 when AppConfig.logEnabled is set.
        Logger.setConfig(new LoggerConfig().setShowThreadInfo(true).setShowBorder(true).setMethodCount(0).setMethodOffset(7));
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
        // initLibraries().
        instance = this;
        super.onCreate();
        initServices();
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        mainHandler = new Handler();
        // appContext must be set before AppInfo.loadAppInfo reads it.
        appContext = this;
        AppInfo.loadAppInfo(this.appContext);

        storeBean = new StoreBean();
        userPackage = new UserPackageBean();
    }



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
        List<ActivityConfig> list = new ArrayList<>();
        ActivityConfig eActivityConfig1 = new ActivityConfig();
        eActivityConfig1.setType(1);
        eActivityConfig1.setHeight(0);
        eActivityConfig1.setUrl("TAB_MAIN");
        eActivityConfig1.setContent("foot_main_selector");
        eActivityConfig1.setTitle("首页");
        eActivityConfig1.setIconRes(1);
        eActivityConfig1.setImageUrl("0");
        eActivityConfig1.setWidth(0);

        ActivityConfig eActivityConfig3 = new ActivityConfig();
        eActivityConfig3.setType(3);
        eActivityConfig3.setHeight(0);
        eActivityConfig3.setUrl("TAB_CJ");
        eActivityConfig3.setContent("foot_cj_selector");
        eActivityConfig3.setTitle("酬金");
        eActivityConfig3.setIconRes(3);
        eActivityConfig3.setImageUrl("0");
        eActivityConfig3.setWidth(0);

        ActivityConfig eActivityConfig4 = new ActivityConfig();
        eActivityConfig4.setType(4);
        eActivityConfig4.setHeight(0);
        eActivityConfig4.setUrl("TAB_MY");
        eActivityConfig4.setContent("foot_my_selector");
        eActivityConfig4.setTitle("我的");
        eActivityConfig4.setIconRes(4);
        eActivityConfig4.setImageUrl("0");
        eActivityConfig4.setWidth(0);

        list.add(eActivityConfig1);
        list.add(eActivityConfig3);
        list.add(eActivityConfig4);
        return list;
    }

    @Override
    public String getMobile() {
        // The number is read from user preferences under the key "tel".
        return PrefsStore.UserPrefs.getUserString(this, "tel");
    }


}
