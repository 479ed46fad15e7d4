/*
 * Connects MyFeedbackFragment to its layout: bind stores the views with ids feedback_lv and
 * refresh_layout in feedbackLv and refreshLayout, with each lookup requiring the view to exist,
 * and unbind sets both fields back to null.
 */
package com.jalnovia.hun.qd.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.jalnovia.hun.qd.R;

public class MyFeedbackFragment$$ViewBinder<T extends com.jalnovia.hun.qd.ui.fragment.MyFeedbackFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.feedback_lv, "field 'feedbackLv'");
    target.feedbackLv = finder.castView(view, R.id.feedback_lv, "field 'feedbackLv'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
  }

  @Override
  public void unbind(T target) {
    target.feedbackLv = null;
    target.refreshLayout = null;
  }
}
