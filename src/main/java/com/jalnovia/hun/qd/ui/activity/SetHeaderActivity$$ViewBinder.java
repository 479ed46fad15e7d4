/*
 * Binds SetHeaderActivity's views for ButterKnife: bind stores the header ImageView in
 * target.headerIv and sends clicks on the album and camera layouts to target.onClick. unbind
 * clears only headerIv, leaving the listeners attached.
 */
package com.jalnovia.hun.qd.ui.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalnovia.hun.qd.R;

public class SetHeaderActivity$$ViewBinder<T extends SetHeaderActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws when the id is absent from the layout, so every bound id must
        // exist.
        view = finder.findRequiredView(source, R.id.headerIv, "field 'headerIv'");
        target.headerIv = (ImageView) finder.castView(view, R.id.headerIv, "field 'headerIv'");
        // DebouncingOnClickListener ignores further clicks until the current one has been handled
        // on the main thread.
        view = finder.findRequiredView(source, R.id.albumLayout, "method 'onClick'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.cameraLayout, "method 'onClick'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override public void unbind(T target) {
        target.headerIv = null;
    }
}
