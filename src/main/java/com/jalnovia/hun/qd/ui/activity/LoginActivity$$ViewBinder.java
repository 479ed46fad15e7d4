/*
 * Binds the login screen's views to the activity's fields and routes their clicks to its single
 * onClick handler. bind looks up each required view by id in the source and casts it into the
 * matching field. For the clickable views it also attaches a debouncing listener that forwards to
 * target.onClick. unbind nulls every field that bind set, so the activity no longer holds the
 * views. bind must run before any code reads these fields, and after unbind they are null again.
 */
package com.jalnovia.hun.qd.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalnovia.hun.qd.R;

/**
 * The type parameter accepts LoginActivity or a subclass, so one binder serves both. Fields are
 * assigned directly on the target, so they must be visible from this package, which is why the
 * activity declares them without private.
 */
public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup that also needs a click listener, and the listener
        // goes on the looked-up view rather than on the field just written.
        View view;
        // findRequiredView fails with the given description when the id is not in the layout. A
        // layout without this view therefore stops binding here instead of leaving a null field.
        view = finder.findRequiredView(source, R.id.tv_login_servpwd, "field 'tvLoginServpwd' and method 'onClick'");
        target.tvLoginServpwd = finder.castView(view, R.id.tv_login_servpwd, "field 'tvLoginServpwd'");
        // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
        // dispatched, so a quick double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_login_smspwd, "field 'tvLoginSmspwd' and method 'onClick'");
        target.tvLoginSmspwd = finder.castView(view, R.id.tv_login_smspwd, "field 'tvLoginSmspwd'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.et_email_phone, "field 'accountEdit' and method 'onClick'");
        target.accountEdit = finder.castView(view, R.id.et_email_phone, "field 'accountEdit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onClick'");
        target.btnLogin = finder.castView(view, R.id.btn_login, "field 'btnLogin'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_forget_password, "field 'tvForgetPassword' and method 'onClick'");
        target.tvForgetPassword = finder.castView(view, R.id.tv_forget_password, "field 'tvForgetPassword'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_scoll, "field 'scrollview' and method 'onClick'");
        target.scrollview = finder.castView(view, R.id.tv_scoll, "field 'scrollview'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The password box is bound without a click listener, so taps on it never reach onClick.
        target.passwordEdit = finder.castView((View) finder.findRequiredView(source, R.id.password, "field 'passwordEdit'"), R.id.password, "field 'passwordEdit'");
        view = finder.findRequiredView(source, R.id.sendSMSBtn, "field 'sendSMSBtn' and method 'onClick'");
        target.sendSMSBtn = finder.castView(view, R.id.sendSMSBtn, "field 'sendSMSBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Both check boxes are bound without click listeners; the activity handles their changes
        // through its own OnCheckedChangeListener.
        target.rememberPwd = finder.castView((View) finder.findRequiredView(source, R.id.rememberPwd, "field 'rememberPwd'"), R.id.rememberPwd, "field 'rememberPwd'");
        target.autoLogin = finder.castView((View) finder.findRequiredView(source, R.id.autoLogin, "field 'autoLogin'"), R.id.autoLogin, "field 'autoLogin'");
        view = finder.findRequiredView(source, R.id.login_screen, "field 'loginScreen' and method 'onClick'");
        target.loginScreen = finder.castView(view, R.id.login_screen, "field 'loginScreen'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // autoLoginLayout is only shown or hidden by the activity, so it gets no listener.
        target.autoLoginLayout = finder.castView((View) finder.findRequiredView(source, R.id.autoLoginLayout, "field 'autoLoginLayout'"), R.id.autoLoginLayout, "field 'autoLoginLayout'");
    }

    @Override
    public void unbind(T target) {
        // Each of the twelve fields set in bind is cleared here. A field added to bind must also
        // be added here, or the activity keeps a reference to its view after unbind.
        target.tvLoginServpwd = null;
        target.tvLoginSmspwd = null;
        target.accountEdit = null;
        target.btnLogin = null;
        target.tvForgetPassword = null;
        target.scrollview = null;
        target.passwordEdit = null;
        target.sendSMSBtn = null;
        target.rememberPwd = null;
        target.autoLogin = null;
        target.loginScreen = null;
        target.autoLoginLayout = null;
    }
}
