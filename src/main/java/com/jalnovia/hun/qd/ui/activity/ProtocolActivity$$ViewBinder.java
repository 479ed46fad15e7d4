/*
 * Binds ProtocolActivity's webview field to R.id.webview, throwing with the description if the
 * layout lacks it or it is not a WebView, and nulls the field on unbind.
 */
package com.jalnovia.hun.qd.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.jalnovia.hun.qd.R;

public class ProtocolActivity$$ViewBinder<T extends ProtocolActivity>
		implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.webview, "field 'webview'");
		target.webview = finder.castView(view, R.id.webview, "field 'webview'");
	}

	@Override
	public void unbind(T target) {
		target.webview = null;
	}
}
