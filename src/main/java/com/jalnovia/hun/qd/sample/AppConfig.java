/*
 * Holds app-wide settings in static fields that are set once when the class first loads: each
 * starts as false or empty, then the log flag and four URLs are read from the raw config
 * properties resource.
 */
package com.jalnovia.hun.qd.sample;

import com.jalnovia.hun.qd.MainApplication;
import com.jalnovia.hun.qd.R;
import com.pridevik.Logger;

import java.io.InputStream;
import java.util.Properties;

/**
 * App全局配置
 */
public class AppConfig {
    /**
     * 用于记录日志
     */
    public static boolean logEnabled;
    public static String defaultUrlPrefix;
    public static String baseUrl;
    public static String imageUrl;
    public static String schemeUrl;
    public static String wapUrl;

    static {
        logEnabled = false;
        defaultUrlPrefix = "";
        baseUrl = "";
        imageUrl = "";
        schemeUrl = "";
        wapUrl = "";
        Logger.error("1233131313");

        Properties properties = new Properties();
        try (InputStream config = MainApplication.getInstance().getResources().openRawResource(R.raw.config)) {
            properties.load(config);
            // A missing LOG_ENABLE key makes getProperty return null and contentEquals throw; the
            // catch then leaves this flag and the four URLs at their defaults, while a missing URL
            // key just stores null.
            logEnabled = properties.getProperty("LOG_ENABLE").contentEquals("true");
            baseUrl = properties.getProperty("BASEURL");
            imageUrl = properties.getProperty("IMGURL");
            schemeUrl = properties.getProperty("SCHEMEURL");
            wapUrl = properties.getProperty("WAPURL");

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
