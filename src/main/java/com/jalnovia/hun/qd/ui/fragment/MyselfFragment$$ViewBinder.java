/*
 * Wires MyselfFragment's five view fields and two click targets to views found in the inflated
 * layout, and clears those fields again on unbind. bind looks up each id with findRequiredView,
 * which fails with the quoted description if the id is absent, then casts it into the matching
 * field. It also attaches debounced click listeners on the QR code image and the info layout, and
 * both forward to the fragment's single onClick.
 */
package com.jalnovia.hun.qd.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalnovia.hun.qd.R;

public class MyselfFragment$$ViewBinder<T extends com.jalnovia.hun.qd.ui.fragment.MyselfFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.headerIv, "field 'headerIv'");
    target.headerIv = finder.castView(view, R.id.headerIv, "field 'headerIv'");
    view = finder.findRequiredView(source, R.id.nameTv, "field 'nameTv'");
    target.nameTv = finder.castView(view, R.id.nameTv, "field 'nameTv'");
    view = finder.findRequiredView(source, R.id.mobileTv, "field 'mobileTv'");
    target.mobileTv = finder.castView(view, R.id.mobileTv, "field 'mobileTv'");
    view = finder.findRequiredView(source, R.id.funcLv, "field 'funcLv'");
    target.funcLv = finder.castView(view, R.id.funcLv, "field 'funcLv'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.qrCodeIv, "method 'onClick'");
    // ButterKnife's debouncing listener drops further taps until the current click has been
    // handled, so a quick double tap opens only one popup or screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    // Both click targets share one onClick, which tells them apart by view id.
    view = finder.findRequiredView(source, R.id.myInfoLayout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
  }

  /**
   * Only the five fields are nulled; the click listeners stay on the views, which are released
   * together with the view tree.
   */
  @Override public void unbind(T target) {
    target.headerIv = null;
    target.nameTv = null;
    target.mobileTv = null;
    target.funcLv = null;
    target.refreshLayout = null;
  }
}
