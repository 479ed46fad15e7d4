/*
 * Wires the five item_brand views of a MonthCommentAdapter into its fields. bind finds each view
 * by id in the source, failing with the quoted field name if one is absent, and casts pic_brand
 * and iv_salesvolume to ImageView and sort_num, iv_brand and tv_salesvolume to TextView. unbind
 * sets all five fields back to null, so the adapter stops holding views from the last bound row.
 */
package com.jalnovia.hun.qd.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalnovia.hun.qd.R;

public class MonthCommentAdapter$$ViewBinder<T extends MonthCommentAdapter> implements ButterKnife.ViewBinder<T> {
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
