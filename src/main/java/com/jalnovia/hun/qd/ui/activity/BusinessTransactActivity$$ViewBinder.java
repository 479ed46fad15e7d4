/*
 * Connects the activity's annotated view fields to views found in a layout source, and routes four
 * of those views' clicks to the activity's single onClick method. bind looks up each id, casts the
 * view to the field's type and stores it. The description string names the field, and the method
 * where there is one, for the error reported when a required view is missing. unbind clears the
 * same eleven fields so the activity stops holding those views.
 */
package com.jalnovia.hun.qd.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalnovia.hun.qd.R;

public class BusinessTransactActivity$$ViewBinder<T extends BusinessTransactActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup goes through findRequiredView, so a layout lacking any of these ids fails
    // during bind instead of leaving a field null.
    view = finder.findRequiredView(source, R.id.search_biz_et, "field 'search_biz_et'");
    target.search_biz_et = finder.castView(view, R.id.search_biz_et, "field 'search_biz_et'");
    // The local variable view is reused for each id, so each listener must be attached before the
    // variable is reassigned to the next lookup.
    view = finder.findRequiredView(source, R.id.search_biz_bt, "field 'search_biz_bt' and method 'onClick'");
    target.search_biz_bt = finder.castView(view, R.id.search_biz_bt, "field 'search_biz_bt'");
    // DebouncingOnClickListener holds back a further click that arrives before its reset runs, so
    // a rapid double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // All four listeners call the same onClick, and the activity tells them apart by view id.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.biz_transact_cancel, "field 'biz_transact_cancel' and method 'onClick'");
    target.biz_transact_cancel = finder.castView(view, R.id.biz_transact_cancel, "field 'biz_transact_cancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.biz_list_parent, "field 'biz_list_parent'");
    target.biz_list_parent = finder.castView(view, R.id.biz_list_parent, "field 'biz_list_parent'");
    view = finder.findRequiredView(source, R.id.biz_list_child, "field 'biz_list_child'");
    target.biz_list_child = finder.castView(view, R.id.biz_list_child, "field 'biz_list_child'");
    view = finder.findRequiredView(source, R.id.biz_list_child_left, "field 'biz_list_child_left'");
    target.biz_list_child_left = finder.castView(view, R.id.biz_list_child_left, "field 'biz_list_child_left'");
    view = finder.findRequiredView(source, R.id.bt_user_info_ll, "field 'bt_user_info_ll'");
    target.bt_user_info_ll = finder.castView(view, R.id.bt_user_info_ll, "field 'bt_user_info_ll'");
    view = finder.findRequiredView(source, R.id.bt_user_head, "field 'bt_user_head'");
    target.bt_user_head = finder.castView(view, R.id.bt_user_head, "field 'bt_user_head'");
    view = finder.findRequiredView(source, R.id.bt_user_code, "field 'bt_user_code'");
    target.bt_user_code = finder.castView(view, R.id.bt_user_code, "field 'bt_user_code'");
    view = finder.findRequiredView(source, R.id.bt_user_exit, "field 'bt_user_exit' and method 'onClick'");
    target.bt_user_exit = finder.castView(view, R.id.bt_user_exit, "field 'bt_user_exit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.to_user_info_activity, "field 'to_user_info_activity' and method 'onClick'");
    target.to_user_info_activity = finder.castView(view, R.id.to_user_info_activity, "field 'to_user_info_activity'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are nulled; the click listeners set in bind stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.search_biz_et = null;
    target.search_biz_bt = null;
    target.biz_transact_cancel = null;
    target.biz_list_parent = null;
    target.biz_list_child = null;
    target.biz_list_child_left = null;
    target.bt_user_info_ll = null;
    target.bt_user_head = null;
    target.bt_user_code = null;
    target.bt_user_exit = null;
    target.to_user_info_activity = null;
  }
}
