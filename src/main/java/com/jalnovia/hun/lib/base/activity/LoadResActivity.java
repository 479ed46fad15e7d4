/*
 * Full-screen screen started by MyApplication.startLoadAndWait. On a background thread it installs
 * MultiDex and stores the new classes2.dex digest, then finishes and ends the whole process.
 * Storing the digest is what ends the polling in the waiting process.
 */
package com.jalnovia.hun.lib.base.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.multidex.MultiDex;
import android.view.Window;
import android.view.WindowManager;

import com.jalnovia.hun.lib.R;
import com.jalnovia.hun.lib.base.MyApplication;

public class LoadResActivity extends Activity {

    /**
     * Back does nothing, so the user cannot leave before the install completes.
     */
    @Override
    public void onBackPressed() {
        // disable back key.
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        // dismiss its notification bar and set the full size of the Load_res
        // activity.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        overridePendingTransition(R.anim.null_anim, R.anim.null_anim);
        setContentView(R.layout.layout_load);
        new DexLoadTask().execute();
    }

    @TargetApi(Build.VERSION_CODES.CUPCAKE)
    class DexLoadTask extends AsyncTask<Object, Object, Object> {
        @Override
        protected Object doInBackground(Object... params) {
            try {
                // If install throws, saveDexSha1 is skipped, and the waiting process polls until
                // its timeout.
                MultiDex.install(getApplication());
                ((MyApplication) getApplication()).saveDexSha1(getApplication());
            } catch (Exception e) {
            }

            return null;
        }

        @Override
        protected void onPostExecute(Object result) {
            LoadResActivity.this.finish();
            // Ends this process right after finishing the screen.
            System.exit(0);
        }
    }
}
