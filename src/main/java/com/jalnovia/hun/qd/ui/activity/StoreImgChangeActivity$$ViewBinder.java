/*
 * Connects the logo-change screen's views to the activity: bind finds the logo image view and
 * stores it in the target's field, and sends clicks on the gallery and camera rows to the target's
 * single onClick, which tells them apart by view id.
 */
package com.jalnovia.hun.qd.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalnovia.hun.qd.R;

public class StoreImgChangeActivity$$ViewBinder<T extends StoreImgChangeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.sc_img_iv, "field 'sc_img_iv'");
    target.sc_img_iv = finder.castView(view, R.id.sc_img_iv, "field 'sc_img_iv'");
    view = finder.findRequiredView(source, R.id.to_photos_rl, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.to_camera_rl, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field is cleared; the click listeners set in bind stay on their views.
    target.sc_img_iv = null;
  }
}
