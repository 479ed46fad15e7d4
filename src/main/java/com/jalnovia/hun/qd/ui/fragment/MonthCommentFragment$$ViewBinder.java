/*
 * Connects the fragment to its layout: bind looks up the view with id tv in the given source and
 * stores it in feedbackLv, and unbind sets that field back to null.
 */
package com.jalnovia.hun.qd.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.jalnovia.hun.qd.R;

public class MonthCommentFragment$$ViewBinder<T extends com.jalnovia.hun.qd.ui.fragment.MonthCommentFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv, "field 'feedbackLv'");
    target.feedbackLv = finder.castView(view, R.id.tv, "field 'feedbackLv'");
  }

  @Override
  public void unbind(T target) {
    target.feedbackLv = null;
  }
}
