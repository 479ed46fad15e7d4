/*
 * Launch screen that, on create, asks the server for the app secret through an AppSecretCallback
 * and schedules a move to LoginActivity 2.5 seconds later, finishing itself once that runs. The
 * delay does not wait on the secret reply; the login screen opens after 2500 ms whatever the reply
 * was. Tapping the loading area sends the same secret request again, but only while secuReady is
 * true.
 */
package com.jalnovia.hun.qd.ui.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalnovia.hun.lib.net.ApiRequest;
import com.jalnovia.hun.qd.R;
import com.jalnovia.hun.qd.RequestHelper;
import com.jalnovia.hun.qd.net.callback.AppSecretCallback;

public class LauncherActivity extends QDActivity {

    private SharedPreferences prefs;
    @Bind(R.id.loading_lay)
    RelativeLayout loadingLay;

    @Override
    public void onTitleAction(int id) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launcher);

        ButterKnife.bind(this);
        prefs = getSharedPreferences("version_code", MODE_PRIVATE);
        startTime = System.currentTimeMillis();

        RequestHelper.send(this, ApiRequest.fillPlaceholders("{method:\"getSecu\",type:\"3\",params:{}}"), new AppSecretCallback(requestHandler, this, false));
        // Posted on delayHandler rather than a view so that onDestroy can cancel it.
        delayHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                launchActivity(LauncherActivity.this, LoginActivity.class);
                finish();
            }
        }, 2500);


    }

    private boolean secuRequested = false;
    private long startTime;
    boolean secuReady = false;

    private Handler requestHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
            }
        }

    };

    private Handler delayHandler = new Handler();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the pending launch, so leaving this screen within 2.5 seconds does not open the
        // login screen.
        delayHandler.removeCallbacksAndMessages(null);
    }



    @OnClick(R.id.loading_lay)
    public void onClick() {
        if (secuReady) {
            RequestHelper.send(this, ApiRequest.fillPlaceholders("{method:\"getSecu\",type:\"3\",params:{}}"), new AppSecretCallback(requestHandler, this, false));
        }
    }


}
