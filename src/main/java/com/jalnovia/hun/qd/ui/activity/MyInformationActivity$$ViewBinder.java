/*
 * Connects the personal information layout to its activity. bind fills the photo, mobile and name
 * fields from required views by id. It also attaches debounced listeners that send taps on the
 * header, name and password rows to target.onClick. unbind clears only the three view fields, so
 * it must follow bind.
 */
package com.jalnovia.hun.qd.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalnovia.hun.qd.R;

public class MyInformationActivity$$ViewBinder<T extends MyInformationActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        target.headerIv = finder.castView(finder.findRequiredView(source, R.id.headerIv, "field 'headerIv'"), R.id.headerIv, "field 'headerIv'");
        target.mobileTv = finder.castView(finder.findRequiredView(source, R.id.mobileTv, "field 'mobileTv'"), R.id.mobileTv, "field 'mobileTv'");
        target.nameTv = finder.castView(finder.findRequiredView(source, R.id.nameTv, "field 'nameTv'"), R.id.nameTv, "field 'nameTv'");
        // The three rows share one listener, so target.onClick must branch on the view id.
        view = finder.findRequiredView(source, R.id.headerLayout, "method 'onClick'");
        // Each debounced listener drops rapid repeat taps, so a double tap opens a screen once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.nameLayout, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.modifyPwdLayout, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * The row listeners stay attached; only the field references are cleared.
     */
    @Override public void unbind(T target) {
        target.headerIv = null;
        target.mobileTv = null;
        target.nameTv = null;
    }
}
