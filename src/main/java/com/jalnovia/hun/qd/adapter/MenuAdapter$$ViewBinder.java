/*
 * Binds MenuAdapter's two annotated fields: bind finds the icon and label views by id in the
 * source and casts them into the target, failing when either is missing. unbind sets both fields
 * back to null.
 */
package com.jalnovia.hun.qd.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalnovia.hun.qd.R;

public class MenuAdapter$$ViewBinder<T extends MenuAdapter> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.icon_logo, "field 'iconLogo'");
    target.iconLogo = (ImageView) finder.castView(view, R.id.icon_logo, "field 'iconLogo'");
    view = finder.findRequiredView(source, R.id.detail_goods, "field 'detailGoods'");
    target.detailGoods = (TextView) finder.castView(view, R.id.detail_goods, "field 'detailGoods'");
  }

  @Override public void unbind(T target) {
    target.iconLogo = null;
    target.detailGoods = null;
  }
}
