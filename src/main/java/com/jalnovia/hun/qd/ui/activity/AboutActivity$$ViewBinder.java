/*
 * ButterKnife binder for AboutActivity: it finds the version TextView and routes clicks on the
 * share and disclaimer layouts to the activity's onClick.
 */
package com.jalnovia.hun.qd.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalnovia.hun.qd.R;

public class AboutActivity$$ViewBinder<T extends AboutActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with the given field description if the layout lacks this id.
        target.aboutVersionTv = (TextView)finder.castView((View) finder.findRequiredView(source, R.id.aboutVersionTv, "field 'aboutVersionTv'"), R.id.aboutVersionTv, "field 'aboutVersionTv'");
        ((View) finder.findRequiredView(source, R.id.shareLayout, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Both layouts call the same target method, which tells them apart by view id.
                // DebouncingOnClickListener drops a second tap that arrives right after the first.
                target.onClick(p0);
            }
        });
        ((View) finder.findRequiredView(source, R.id.disclaimersLayout, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the field is cleared; the click listeners set in bind stay attached to their views.
        target.aboutVersionTv = null;
    }
}
