/*
 * Connects StoreTextChangeActivity's edit box and hint text to views found by id in the given
 * source, and clears both references again on unbind.
 */
package com.jalnovia.hun.qd.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalnovia.hun.qd.R;

public class StoreTextChangeActivity$$ViewBinder<T extends com.jalnovia.hun.qd.ui.activity.StoreTextChangeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails with the quoted field name if the id is absent from the layout, and
    // castView converts the view to the field's declared type.
    View view;
    view = finder.findRequiredView(source, R.id.store_change_et, "field 'store_change_et'");
    target.store_change_et = finder.castView(view, R.id.store_change_et, "field 'store_change_et'");
    view = finder.findRequiredView(source, R.id.sc_hint_tv, "field 'sc_hint_tv'");
    target.sc_hint_tv = finder.castView(view, R.id.sc_hint_tv, "field 'sc_hint_tv'");
  }

  @Override
  public void unbind(T target) {
    target.store_change_et = null;
    target.sc_hint_tv = null;
  }
}
