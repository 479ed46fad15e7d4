/*
 * Base screen that sets up shared helpers in onCreate and then hands control to the subclass's
 * initView. initTitleBar fills the optional title bar and routes its clicks to onTitleAction with
 * an index: 0 for the left button, 1 and 2 for the actions. Any key press first closes an open
 * share or QR popup. finish always plays a slide-out animation. The activity is also a sensor
 * listener that only logs strong accelerometer readings and unregisters itself in onPause.
 */
package com.jalnovia.hun.lib.base.activity;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.jalnovia.hun.lib.R;
import com.jalnovia.hun.lib.base.popup.QrCodePopup;
import com.jalnovia.hun.lib.base.popup.SharePopup;
import com.jalnovia.hun.lib.utils.LoadingDialog;
import com.jalnovia.hun.lib.view.RefreshLayout;
import com.jalnovia.hun.lib.view.TitleBar;
import com.zhy.autolayout.AutoLayoutActivity;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseActivity extends AutoLayoutActivity implements SensorEventListener {

    private static int noValue = -99;
    public SharePopup sharePopup;
    public QrCodePopup qrCodePopup;
    public TitleBar titleBar;
    public RefreshLayout refreshLayout;
    protected LoadingDialog loadingDialog;
    protected Context context;
    protected SensorManager sensorManager;
    protected Vibrator vibrator;

    /**
     * Alpha runs from 0, fully transparent, to 1, opaque, and applies to the whole window.
     */
    public void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.alpha = alpha;
        getWindow().setAttributes(layoutParams);

    }

    /**
     * Receives 0 for the left button, 1 for the first action and 2 for the second action.
     */
    public abstract void onTitleAction(int which);


    /**
     * Does nothing when titleBar is null, so subclasses assign it before calling. icons must hold
     * at least one element, and icons[0] must be an Integer drawable id for the left button.
     * icons[1] and icons[2] become image actions when they are Integers and text actions
     * otherwise. With four or more icons, no actions are added after the first. For example,
     * (WHITE, "Home", backIcon, "Save") gives a left image and one text action that reports 1.
     */
    protected void initTitleBar(int textColor, String title, Object... icons) {
        if (titleBar != null) {
            // Immersive mode is used only from KITKAT on.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                titleBar.setImmersive(true);
            } else {
                titleBar.setImmersive(false);
            }
            titleBar.setLeftImageResource((Integer) icons[0]);
            titleBar.setLeftTextColor(textColor);
            titleBar.setLeftClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTitleAction(0);
                }
            });
            titleBar.setTitle(title);
            titleBar.setTitleColor(textColor);
            titleBar.setSubTitleColor(textColor);
            titleBar.setActionTextColor(textColor);
            // Clears earlier actions first, so calling this again replaces them instead of adding
            // duplicates.
            titleBar.removeAllActions();

            if (icons.length >= 2) {
                if (icons[1] instanceof Integer) {
                    // The first action goes to position 0, and the second, below, to position 1.
                    titleBar.addAction(new TitleBar.ImageAction((Integer) icons[1]) {

                        @Override
                        public void performAction(View view) {
                            onTitleAction(1);
                        }

                    }, 0);
                } else {
                    titleBar.addAction(new TitleBar.TextAction((String) icons[1]) {

                        @Override
                        public void performAction(View view) {
                            onTitleAction(1);
                        }

                    }, 0);
                }
            }

            if (icons.length == 3) {
                if (icons[2] instanceof Integer) {
                    titleBar.addAction(new TitleBar.ImageAction((Integer) icons[2]) {

                        @Override
                        public void performAction(View view) {
                            onTitleAction(2);
                        }

                    }, 1);
                } else {
                    titleBar.addAction(new TitleBar.TextAction((String) icons[2]) {

                        @Override
                        public void performAction(View view) {
                            onTitleAction(2);
                        }

                    }, 1);
                }
            }
        }
    }

    public void showToast(String msg) {
        // Null or empty messages are ignored.
        if (!TextUtils.isEmpty(msg)) {
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Called at the end of onCreate, after context, loadingDialog and the sensor and vibrator
     * services are set.
     */
    protected abstract void initView();

    /**
     * 是否使用系统资源,默认true
     */
    protected boolean useSystemResources() {
        return true;
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }

    public abstract void initEvents();

    @Override
    public Resources getResources() {
        Resources res;
        if (useSystemResources()) {
            res = super.getResources();
        } else {
            res = super.getResources();
            Configuration config = new Configuration();
            config.setToDefaults();
            res.updateConfiguration(config, res.getDisplayMetrics());
        }
        return res;
    }

    public void setRefreshColors() {
        // Requires refreshLayout to be set beforehand.
        refreshLayout.setColorSchemeResources(R.color.refresh_blue, R.color.refresh_green,
                R.color.refresh_yellow, R.color.refresh_red);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadingDialog = new LoadingDialog(this);
        this.context = this;
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches this activity from the default EventBus.
        EventBus.getDefault().unregister(this);
        if (refreshLayout != null) {
            // Stops any refresh spinner left running.
            refreshLayout.setRefreshing(false);
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Any key, not only back, closes a showing popup and is reported as consumed. The share
        // popup is checked before the QR popup, so only one is closed per press.
        boolean consumed = true;
        if (sharePopup != null && sharePopup.isShowing()) {
            sharePopup.dismiss();
        } else if (qrCodePopup != null && qrCodePopup.isShowing()) {
            qrCodePopup.dismiss();
        } else {
            consumed = super.onKeyDown(keyCode, event);
        }
        return consumed;

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops accelerometer callbacks while the screen is not in the foreground.
        sensorManager.unregisterListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        int sensorType = event.sensor.getType();
        float[] values = event.values;
        if (sensorType == Sensor.TYPE_ACCELEROMETER) {
            // A reading above 17 m/s² on any axis counts as a shake. Gravity alone is about 9.8,
            // so only a sharp movement passes. Nothing happens beyond the log line.
            if ((Math.abs(values[0]) > 17 || Math.abs(values[1]) > 17 || Math.abs(values[2]) > 17)) {
                Log.d(BaseActivity.class.getSimpleName(), "检测到晃动");
            }
        }
    }
}
