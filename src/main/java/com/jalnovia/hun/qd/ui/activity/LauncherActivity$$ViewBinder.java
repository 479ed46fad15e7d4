/*
 * Butter Knife binder for the launch screen: bind stores the required loading layout in the target
 * and attaches a click listener that calls the target's onClick, with rapid repeat clicks
 * collapsed by DebouncingOnClickListener; unbind clears the field.
 */
package com.jalnovia.hun.qd.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalnovia.hun.qd.R;

public class LauncherActivity$$ViewBinder<T extends LauncherActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.loading_lay, "field 'loadingLay' and method 'onClick'");
    target.loadingLay = finder.castView(view, R.id.loading_lay, "field 'loadingLay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.loadingLay = null;
  }
}
