/*
 * Fills the five view fields of a MonthCommentHolder from a source by resource id, and clears them
 * again; ButterKnife's finder looks up and casts each view, and unbind undoes bind.
 */
package com.jalnovia.hun.qd.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalnovia.hun.qd.R;

public class MonthCommentHolder$$ViewBinder<T extends MonthCommentHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with the quoted field name when the id is absent from source, and
        // castView converts the found view to the field's declared type, ImageView here.
        target.picBrand = finder.castView((View) finder.findRequiredView(source, R.id.pic_brand, "field 'picBrand'"), R.id.pic_brand, "field 'picBrand'");
        target.sortNum = finder.castView((View) finder.findRequiredView(source, R.id.sort_num, "field 'sortNum'"), R.id.sort_num, "field 'sortNum'");
        target.ivBrand = finder.castView((View) finder.findRequiredView(source, R.id.iv_brand, "field 'ivBrand'"), R.id.iv_brand, "field 'ivBrand'");
        target.ivSalesvolume = finder.castView((View) finder.findRequiredView(source, R.id.iv_salesvolume, "field 'ivSalesvolume'"), R.id.iv_salesvolume, "field 'ivSalesvolume'");
        target.tvSalesvolume = finder.castView((View) finder.findRequiredView(source, R.id.tv_salesvolume, "field 'tvSalesvolume'"), R.id.tv_salesvolume, "field 'tvSalesvolume'");
    }

    @Override
    public void unbind(T target) {
        // Nulling each field drops the holder's references to the views, so the fields must not be
        // used after unbind until bind runs again.
        target.picBrand = null;
        target.sortNum = null;
        target.ivBrand = null;
        target.ivSalesvolume = null;
        target.tvSalesvolume = null;
    }
}
