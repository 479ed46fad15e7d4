/*
 * Application base that prepares each process before any screen runs. In attachBaseContext, before
 * Lollipop, it compares the SHA1-Digest that the APK manifest records for classes2.dex with the
 * value cached in shared preferences under the current versionName. If they differ, it starts
 * LoadResActivity and blocks, polling until that activity stores the new digest or a timeout
 * passes, and then installs MultiDex. onCreate then sets up Stetho, the disk cache, an OkHttp
 * client bound to the embedded certificate with persistent cookies, AutoLayout, the image loader
 * and ShareSDK. Processes whose name contains ":mini" skip the dex handling and the library setup.
 */
package com.jalnovia.hun.lib.base;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.multidex.MultiDex;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.Toast;

import cn.sharesdk.framework.ShareSDK;

import com.jalnovia.hun.lib.base.activity.LoadResActivity;
import com.jalnovia.hun.lib.base.model.UserBean;
import com.jalnovia.hun.lib.base.model.ActivityConfig;
import com.jalnovia.hun.lib.utils.DiskCache;
import com.jalnovia.hun.lib.utils.FileHelper;
import com.jalnovia.hun.lib.utils.LockPatternStore;
import com.jalnovia.hun.lib.utils.PrefsStore;
import com.jalnovia.hun.lib.utils.PermissionUtils;
import com.facebook.stetho.Stetho;
import com.franmontiel.persistentcookiejar.PersistentCookieJar;
import com.franmontiel.persistentcookiejar.cache.SetCookieCache;
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LRULimitedMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.zhy.autolayout.config.AutoLayoutConifg;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.https.HttpsUtils;
import com.zhy.http.okhttp.log.LoggerInterceptor;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.jar.Attributes;
import java.util.jar.JarFile;

import okhttp3.OkHttpClient;

abstract public class MyApplication extends Application implements
        Application.ActivityLifecycleCallbacks {

    /**
     * Assigned in onCreate, so it is null before the Application's onCreate has run.
     */
    public static Context appContext;
    /**
     * Filled in onCreate from DiskCache.getInstance with this Application.
     */
    public static DiskCache diskCache;
    public static boolean crashReportEnabled = true;
    public static boolean debugEnabled = false;
    public static boolean traceEnabled = false;
    /**
     * Assigned only inside initLibraries, after the ":mini" check, so getInstance returns null
     * until onCreate reaches that point and stays null in ":mini" processes.
     */
    private static MyApplication instance;
    public int launchCount = 0;
    private LockPatternStore lockPatternStore;
    /**
     * PEM text that onCreate turns into the single certificate given to HttpsUtils for the OkHttp
     * client's SSL socket factory.
     */
    private String certificate = "-----BEGIN CERTIFICATE-----\nMIICmjCCAgOgAwIBAgIIbyZr5/jKH6QwDQYJKoZIhvcNAQEFBQAwRzELMAkGA1UEBhMCQ04xKTAn\nBgNVBAoTIFNpbm9yYWlsIENlcnRpZmljYXRpb24gQXV0aG9yaXR5MQ0wCwYDVQQDEwRTUkNBMB4X\nDTA5MDUyNTA2NTYwMFoXDTI5MDUyMDA2NTYwMFowRzELMAkGA1UEBhMCQ04xKTAnBgNVBAoTIFNp\nbm9yYWlsIENlcnRpZmljYXRpb24gQXV0aG9yaXR5MQ0wCwYDVQQDEwRTUkNBMIGfMA0GCSqGSIb3\nDQEBAQUAA4GNADCBiQKBgQDMpbNeb34p0GvLkZ6t72/OOba4mX2K/eZRWFfnuk8e5jKDH+9BgCb2\n9bSotqPqTbxXWPxIOz8EjyUO3bfR5pQ8ovNTOlks2rS5BdMhoi4sUjCKi5ELiqtyww/XgY5iFqv6\nD4Pw9QvOUcdRVSbPWo1DwMmH75It6pk/rARIFHEjWwIDAQABo4GOMIGLMB8GA1UdIwQYMBaAFHle\ntne34lKDQ+3HUYhMY4UsAENYMAwGA1UdEwQFMAMBAf8wLgYDVR0fBCcwJTAjoCGgH4YdaHR0cDov\nLzE5Mi4xNjguOS4xNDkvY3JsMS5jcmwwCwYDVR0PBAQDAgH+MB0GA1UdDgQWBBR5XrZ3t+JSg0Pt\nx1GITGOFLABDWDANBgkqhkiG9w0BAQUFAAOBgQDGrAm2U/of1LbOnG2bnnQtgcVaBXiVJF8LKPaV\n23XQ96HU8xfgSZMJS6U00WHAI7zp0q208RSUft9wDq9ee///VOhzR6Tebg9QfyPSohkBrhXQenvQ\nog555S+C3eJAAVeNCTeMS3N/M5hzBRJAoffn3qoYdAO1Q8bTguOi+2849A==\n-----END CERTIFICATE-----";
    private boolean openLock = false;
    private WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
    /**
     * Not assigned in the shown code; while it is null, getMobile returns "" and isLoggedIn is
     * false.
     */
    private UserBean user;

    public static MyApplication getInstance() {
        return instance;
    }

    /**
     * Walks the running app processes and returns the name of the one whose pid matches this
     * process. It returns null when no entry matches or when any exception is thrown during the
     * lookup.
     */
    public static String getProcessName(Context cxt) {
        try {
            int pid = android.os.Process.myPid();
            ActivityManager am = (ActivityManager) cxt
                    .getSystemService(Context.ACTIVITY_SERVICE);
            Iterator<ActivityManager.RunningAppProcessInfo> iterator = am
                    .getRunningAppProcesses().iterator();

            while (iterator.hasNext()) {
                ActivityManager.RunningAppProcessInfo appProcess = iterator.next();
                if (appProcess.pid == pid) {
                    return appProcess.processName;
                }
            }
        } catch (Exception e) {
            // ignore
        }
        return null;
    }

    /**
     * The cache is a preferences file named after versionName, and the default is "". After an
     * install or a version change the stored value is therefore "", and any real digest counts as
     * changed. If the manifest has no classes2.dex entry, both sides are "" and nothing is
     * reported.
     */
    private boolean isDexChanged(Context context) {
        String curSha1 = getDexSha1(context);
        String cacheSha1 = context.getSharedPreferences(
                getPackageInfo(context).versionName, Context.MODE_MULTI_PROCESS).getString(
                "dex2-SHA1-Digest", "");
        return !curSha1.equals(cacheSha1);
    }

    /**
     * Reads the digest from the installed APK's JAR manifest rather than hashing the dex itself.
     * The result is "" when the entry or the attribute is missing, or when opening or parsing
     * fails, because the catch swallows the exception.
     */
    private String getDexSha1(Context context) {
        String apkPath = context.getApplicationInfo().sourceDir;
        String dexEntryName = "classes2.dex";
        String sha1 = "";

        try {
            JarFile jar = new JarFile(apkPath);
            Attributes mainAttributes = jar.getManifest()
                    .getEntries().get(dexEntryName);
            if (mainAttributes != null) {
                sha1 = mainAttributes.getValue("SHA1-Digest");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return sha1;
    }

    /**
     * 初始化第三方库
     */
    private void initLibraries() {
        // In a ":mini" process, neither the image loader nor ShareSDK is set up, and instance is
        // left unset.
        if (isMiniProcess())
            return;

        instance = this;
        // for universial image loader
        BitmapFactory.Options opt = new BitmapFactory.Options();
        // RGB_565 stores 2 bytes per pixel instead of 4 for ARGB_8888, which halves decoded bitmap
        // memory at the cost of alpha.
        opt.inPreferredConfig = Bitmap.Config.RGB_565;
        opt.inPurgeable = true;
        opt.inInputShareable = true;
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .bitmapConfig(Bitmap.Config.RGB_565).cacheInMemory(true)
                .decodingOptions(opt).cacheOnDisc(true)
                .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2).build();

        // Cached images live on external storage, so this path depends on storage being available
        // and permitted.
        File cacheDir = FileHelper.ensureDirectory(Environment
                .getExternalStorageDirectory().getPath() + "/tjmcc/imagecache");
        // Three loader threads. LIFO order loads the most recently requested image first. The
        // memory cache is an LRU cache capped at 2 * 1024 * 1024 = 2,097,152 bytes. Disk files are
        // named by the MD5 of the image URI, and the disk cache itself has no size limit.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
                getApplicationContext()).threadPoolSize(3).threadPriority(3)
                .denyCacheImageMultipleSizesInMemory()
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .memoryCache(new LRULimitedMemoryCache(2 * 1024 * 1024))
                .memoryCacheSize(2 * 1024 * 1024)
                .memoryCacheSizePercentage(13)
                .discCacheFileNameGenerator(new Md5FileNameGenerator())
                .diskCacheSize(200 * 1024 * 1024)
                .discCache(new UnlimitedDiskCache(cacheDir))
                .defaultDisplayImageOptions(options)
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .denyCacheImageMultipleSizesInMemory().build();
        ImageLoader.getInstance().init(config);

        ShareSDK.initSDK(this);
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // A ":mini" process skips dex extraction and MultiDex entirely.
        if (isMiniProcess())
            return;
        // From Lollipop on, ART loads secondary dex files itself, so MultiDex work is needed only
        // below API 21.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            if (isDexChanged(base)) {
                // Blocks the main thread here until LoadResActivity has stored the new digest or
                // the wait times out.
                startLoadAndWait(base);
            }
            MultiDex.install(this);
        }
    }

    /**
     * If the package lookup fails, an empty PackageInfo is returned instead of an exception.
     */
    public PackageInfo getPackageInfo(Context context) {
        PackageManager pm = context.getPackageManager();
        PackageInfo pi;

        try {
            pi = pm.getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            pi = new PackageInfo();
        }

        return pi;
    }

    public String getMobile() {
        return user != null ? user.getMobile() : "";
    }

    public abstract List<ActivityConfig> getModelList();

    /**
     * 刷新保存dex2的sha1值
     */
    public void saveDexSha1(Context context) {
        // commit writes synchronously, so the polling loop in startLoadAndWait can see the new
        // value as soon as this returns. MODE_MULTI_PROCESS makes a later getSharedPreferences
        // reread the file.
        context.getSharedPreferences(getPackageInfo(context).versionName,
                Context.MODE_MULTI_PROCESS).edit().putString("dex2-SHA1-Digest", getDexSha1(context))
                .commit();
    }

    /**
     * Starts LoadResActivity in a new task, because the context passed here is the base context,
     * not an activity. It then sleeps in 200 ms steps until isDexChanged turns false or the limit
     * passes. The limit is 10 s, or 20 s below API 12, which means about 50 or 100 checks. Despite
     * its name, deadline holds the start time.
     */
    public void startLoadAndWait(Context context) {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName("com.jalnovia.hun.lib.base", LoadResActivity.class.getName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        long deadline = System.currentTimeMillis();
        long maxWait = 10 * 1000;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB_MR1) {
            maxWait = 20 * 1000;
        }
        // If the wait times out, this returns anyway, and attachBaseContext goes on to
        // MultiDex.install itself.
        while (isDexChanged(context) && (System.currentTimeMillis() - deadline) < maxWait) {
            try {
                Thread.sleep(200);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    public boolean isLoggedIn() {
        // Logged in means a non-empty mobile number on the current user.
        return !TextUtils.isEmpty(getMobile());
    }

    public boolean isMiniProcess() {
        // Process names of the form "package:mini" mark the secondary process that skips heavy
        // setup.
        return getProcessName(this).contains(":mini");
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Requests storage permissions for every activity created, once this object is registered
        // as a lifecycle callback.
        PermissionUtils.requestStoragePermissions(activity);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Stetho.initializeWithDefaults(this);
        // diskCache is created before appContext is set, so DiskCache receives the Application
        // directly.
        diskCache = DiskCache.getInstance(this);

        // Cookies are kept in shared preferences, so sessions survive process restarts.
        PersistentCookieJar cookieJar = new PersistentCookieJar(new SetCookieCache(), new SharedPrefsCookiePersistor(getApplicationContext()));
        appContext = this;
        InputStream[] certificates = new InputStream[]{
                new ByteArrayInputStream(certificate.getBytes(Charset.forName("UTF-8")))
        };
        // The certificate is the only trust source, and the two nulls supply no client key store.
        HttpsUtils.SSLParams sslParams = HttpsUtils.getSslSocketFactory(certificates, null, null);
        // Connect and read timeouts are 10 s each. Requests and responses are logged under the tag
        // "TAG".
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(10000L, TimeUnit.MILLISECONDS)
                .readTimeout(10000L, TimeUnit.MILLISECONDS)
                .addInterceptor(new LoggerInterceptor("TAG"))
                .cookieJar(cookieJar)
                .sslSocketFactory(sslParams.sSLSocketFactory, sslParams.trustManager)
                .build();

        // OkHttpUtils sends its requests through this client from now on.
        OkHttpUtils.initClient(okHttpClient);
        AutoLayoutConifg.getInstance().useDeviceSize().init(this);
        // Must run before the next line, because initLibraries is what sets instance.
        initLibraries();
        lockPatternStore = new LockPatternStore(instance);
        // Clears any stored token at every process start, so a token from an earlier run is never
        // reused.
        PrefsStore.UserPrefs.removeUserValue(this, "token");
    }

}
