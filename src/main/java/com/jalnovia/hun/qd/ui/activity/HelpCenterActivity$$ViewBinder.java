/*
 * Butter Knife binder for the help center screen: bind looks up the list and the refresh layout by
 * id in the source, fails if either is absent, and stores them in the target's fields, while
 * unbind sets both fields back to null so the target stops holding the views.
 */
package com.jalnovia.hun.qd.ui.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.jalnovia.hun.lib.view.RefreshLayout;
import com.jalnovia.hun.qd.R;

public class HelpCenterActivity$$ViewBinder<T extends HelpCenterActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.funcLv, "field 'funcLv'");
    target.funcLv = finder.castView(view, R.id.funcLv, "field 'funcLv'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
  }

  @Override
  public void unbind(T target) {
    target.funcLv = null;
    target.refreshLayout = null;
  }
}
