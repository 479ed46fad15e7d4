/*
 * Opens a camera scanner in a CaptureFragment and acts on the first decoded code. If the decoded
 * text contains an http or https URL, that URL is opened with ACTION_VIEW; any other text produces
 * a toast, and in both cases the activity closes. parseResult runs the two regex matchers to pick
 * the URL out of the text.
 */
package com.jalnovia.hun.qd.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.jalnovia.hun.lib.view.TitleBar;
import com.jalnovia.hun.qd.R;
import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ZxingActivity extends QDActivity {

    CaptureFragment captureFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_zxing);
        titleBar = (TitleBar) findViewById(R.id.title_bar);
        initTitleBar(
                Color.parseColor("#384251"), "扫一扫",R.mipmap.title_back);
        titleBar.setImmersive(false);
        captureFragment = new CaptureFragment();
        // The fragment gets its layout arguments and callback before the transaction that shows
        // it.
        CodeUtils.setFragmentArgs(captureFragment, R.layout.my_camera);
        captureFragment.setAnalyzeCallback(resultCallback);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_my_container,captureFragment).commit();
    }

    CodeUtils.AnalyzeCallback resultCallback = new CodeUtils.AnalyzeCallback() {
        @Override
        public void onAnalyzeSuccess(Bitmap bitmap, String result) {
            Log.v("tag", "result==" + result);
            HashMap<String, Object> map = parseResult(result);
            // parseResult always puts both keys, so these lookups never see a missing value.
            boolean isUrl = (boolean) map.get("isUrl");
            String message = (String) map.get("message");
            if (isUrl) {

                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                // trim drops the "\r\n" the matchers append, plus any trailing whitespace
                // character the regex took as its last character.
                intent.setData(Uri.parse(message.trim()));
                startActivity(intent);
            } else {
                showToast("不是URL地址!");
            }
            ZxingActivity.this.finish();
        }

        @Override
        public void onAnalyzeFailed() {
            return;
        }
    };

    private HashMap<String, Object> parseResult(String result) {
        HashMap<String, Object> map = new HashMap<>();
        boolean isUrl = false;
        // An empty string from the matcher means no match.
        String message = matchHttpUrls(result);
        if (message != null && !"".equals(message)) {
            result = message;
            isUrl = true;
        } else {
            message = matchHttpsUrls(result);
            if (message != null && !"".equals(message)) {
                result = message;
                isUrl = true;
            }
        }
        map.put("isUrl", isUrl);
        map.put("message", result);
        return map;
    }


    @Override
    public void onTitleAction(int action) {
        // Any title action closes the scanner.
        finish();
    }


    public String matchHttpsUrls(String message) {
        String regex = "https://[\\S\\.]+[:\\d]?[/\\S]+\\??[\\S=\\S&?]+[^\u4E00-\u9FA5]";
        Pattern p = Pattern.compile(regex);
        Matcher match = p.matcher(message);
        StringBuffer url = new StringBuffer();
        if (match.find()) {
            url.append(match.group());
            url.append("\r\n");
        }
        return url.toString();
    }

    public String matchHttpUrls(String message) {
        String regex = "http://[\\S\\.]+[:\\d]?[/\\S]+\\??[\\S=\\S&?]+[^\u4E00-\u9FA5]";
        Pattern p = Pattern.compile(regex);
        Matcher match = p.matcher(message);
        StringBuffer url = new StringBuffer();
        if (match.find()) {
            url.append(match.group());
            url.append("\r\n");
        }
        return url.toString();
    }
}
