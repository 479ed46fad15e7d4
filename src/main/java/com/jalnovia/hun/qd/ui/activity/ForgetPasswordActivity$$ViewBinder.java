/*
 * Wires the eight views of the ForgetPasswordActivity layout into the activity's fields and sends
 * clicks on every one of them to the activity's single onClick method. bind looks up each id
 * through the ButterKnife Finder, which fails if a required view is absent. It casts the view to
 * the field's declared type, stores it on target, and then attaches a DebouncingOnClickListener.
 * unbind clears the same eight fields on a target that bind filled.
 */
package com.jalnovia.hun.qd.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalnovia.hun.lib.view.ClearEditText;
import com.jalnovia.hun.qd.R;

/**
 * The type is generic on T so the binder also works for subclasses of ForgetPasswordActivity; it
 * touches only the package-visible fields declared there.
 */
public class ForgetPasswordActivity$$ViewBinder<T extends com.jalnovia.hun.qd.ui.activity.ForgetPasswordActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The finder searches source for views and fills fields on target; the quoted descriptions are
   * used only to name the field and method in the finder's error when a lookup or cast fails.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each listener is attached to the view just found
    // before the next lookup replaces it.
    View view;
    view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone' and method 'onClick'");
    target.etPhone = (ClearEditText) finder.castView(view, R.id.et_phone, "field 'etPhone'");
    // The debouncing listener ignores repeated clicks that arrive in quick succession, so a fast
    // double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.et_verifiCode, "field 'etVerifiCode' and method 'onClick'");
    target.etVerifiCode = (ClearEditText) finder.castView(view, R.id.et_verifiCode, "field 'etVerifiCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_send_verifi_code, "field 'btnSendVerifiCode' and method 'onClick'");
    target.btnSendVerifiCode = (Button) finder.castView(view, R.id.btn_send_verifi_code, "field 'btnSendVerifiCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.et_password, "field 'etPassword' and method 'onClick'");
    target.etPassword = (ClearEditText) finder.castView(view, R.id.et_password, "field 'etPassword'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_sure_pwd, "field 'btnSurePwd' and method 'onClick'");
    // btnSurePwd is cast to ClearEditText to match its declared field type; if the layout view
    // under this id had another type, castView would fail here.
    target.btnSurePwd = (ClearEditText) finder.castView(view, R.id.btn_sure_pwd, "field 'btnSurePwd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_cancle_account, "field 'btnCancleAccount' and method 'onClick'");
    target.btnCancleAccount = (Button) finder.castView(view, R.id.btn_cancle_account, "field 'btnCancleAccount'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_create_account, "field 'btnCreateAccount' and method 'onClick'");
    target.btnCreateAccount = (Button) finder.castView(view, R.id.btn_create_account, "field 'btnCreateAccount'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_remember, "field 'tvRemember' and method 'onClick'");
    target.tvRemember = (TextView) finder.castView(view, R.id.tv_remember, "field 'tvRemember'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Only the field references are cleared; the listeners set in bind stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.etPhone = null;
    target.etVerifiCode = null;
    target.btnSendVerifiCode = null;
    target.etPassword = null;
    target.btnSurePwd = null;
    target.btnCancleAccount = null;
    target.btnCreateAccount = null;
    target.tvRemember = null;
  }
}
