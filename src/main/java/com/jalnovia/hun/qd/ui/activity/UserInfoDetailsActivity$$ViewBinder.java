/*
 * Connects the five view fields of UserInfoDetailsActivity to views found by id in the given
 * source, and sets all five back to null on unbind.
 */
package com.jalnovia.hun.qd.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalnovia.hun.qd.R;

public class UserInfoDetailsActivity$$ViewBinder<T extends com.jalnovia.hun.qd.ui.activity.UserInfoDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Each findRequiredView call fails, naming the field, when its id is missing from source, so a
    // layout that lacks any of the five ids stops binding at that view; castView converts the view
    // to the field's declared type.
    View view;
    view = finder.findRequiredView(source, R.id.ui_details_head, "field 'ui_details_head'");
    target.ui_details_head = finder.castView(view, R.id.ui_details_head, "field 'ui_details_head'");
    view = finder.findRequiredView(source, R.id.ui_details_code, "field 'ui_details_code'");
    target.ui_details_code = finder.castView(view, R.id.ui_details_code, "field 'ui_details_code'");
    view = finder.findRequiredView(source, R.id.ui_details_exit, "field 'ui_details_exit'");
    target.ui_details_exit = finder.castView(view, R.id.ui_details_exit, "field 'ui_details_exit'");
    view = finder.findRequiredView(source, R.id.tv_currentPackage, "field 'tv_currentPackage'");
    target.tv_currentPackage = finder.castView(view, R.id.tv_currentPackage, "field 'tv_currentPackage'");
    view = finder.findRequiredView(source, R.id.expandableListView, "field 'expandableListView'");
    target.expandableListView = finder.castView(view, R.id.expandableListView, "field 'expandableListView'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields releases the views, so the activity must not read these fields after
    // unbinding.
    target.ui_details_head = null;
    target.ui_details_code = null;
    target.ui_details_exit = null;
    target.tv_currentPackage = null;
    target.expandableListView = null;
  }
}
