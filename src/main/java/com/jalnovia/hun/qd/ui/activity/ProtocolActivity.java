/*
 * Shows a WebView screen: onCreate inflates activity_protocol, binds the WebView, then turns on
 * JavaScript and medium default zoom.
 */
package com.jalnovia.hun.qd.ui.activity;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalnovia.hun.qd.R;

/**
 * 协议界面
 */
public class ProtocolActivity extends QDActivity {
	@Bind(R.id.webview) WebView webview;

	@Override
	protected void initView() {

	}

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_protocol);
		ButterKnife.bind(this);

		setupWebView();
		initListeners();
	}


	private void setupWebView(){
		WebSettings webSettings = webview.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
		// A plain WebViewClient makes links load inside this WebView instead of handing the URL to
		// another app.
		webview.setWebViewClient(new WebViewClient());
	}

	private void initListeners() {
	}

	@Override public void onTitleAction(int action) {
	}
}
