/*
 * Fills a MonthTopAdapter.ViewHolder from a view tree. bind resolves the same five item_brand ids,
 * failing with the quoted field name when one cannot be found. It casts pic_brand and
 * iv_salesvolume to ImageView and the other three to TextView, and stores them in the holder.
 * unbind nulls all five holder fields, so a holder can be dropped without keeping its row's views.
 */
package com.jalnovia.hun.qd.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalnovia.hun.qd.R;

public class MonthTopAdapter$ViewHolder$$ViewBinder<T extends MonthTopAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pic_brand, "field 'picBrand'");
    target.picBrand = (ImageView) finder.castView(view, R.id.pic_brand, "field 'picBrand'");
    view = finder.findRequiredView(source, R.id.sort_num, "field 'sortNum'");
    target.sortNum = (TextView) finder.castView(view, R.id.sort_num, "field 'sortNum'");
    view = finder.findRequiredView(source, R.id.iv_brand, "field 'ivBrand'");
    target.ivBrand = (TextView) finder.castView(view, R.id.iv_brand, "field 'ivBrand'");
    view = finder.findRequiredView(source, R.id.iv_salesvolume, "field 'ivSalesvolume'");
    target.ivSalesvolume = (ImageView) finder.castView(view, R.id.iv_salesvolume, "field 'ivSalesvolume'");
    view = finder.findRequiredView(source, R.id.tv_salesvolume, "field 'tvSalesvolume'");
    target.tvSalesvolume = (TextView) finder.castView(view, R.id.tv_salesvolume, "field 'tvSalesvolume'");
  }

  @Override public void unbind(T target) {
    target.picBrand = null;
    target.sortNum = null;
    target.ivBrand = null;
    target.ivSalesvolume = null;
    target.tvSalesvolume = null;
  }
}
