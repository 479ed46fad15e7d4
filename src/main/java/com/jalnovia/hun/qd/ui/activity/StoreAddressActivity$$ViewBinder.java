/*
 * Connects StoreAddressActivity's layout to its view fields. For each of seven views, bind finds
 * the view by id in the source, casts it to the field's declared type and stores it on the target.
 * It also gives each view a click listener that forwards to target.onClick, so one switch on the
 * view id in the activity handles every tap. unbind clears the same seven fields so the activity
 * stops holding the views.
 */
package com.jalnovia.hun.qd.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalnovia.hun.lib.view.ClearEditText;
import com.jalnovia.hun.qd.R;

public class StoreAddressActivity$$ViewBinder<T extends StoreAddressActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted description when the layout has no view with this
        // id, so every id bound in this method must exist in the inflated layout; the same lookup,
        // cast and listener pattern repeats for each field below.
        view = finder.findRequiredView(source, R.id.info_area, "field 'infoArea' and method 'onClick'");
        target.infoArea = finder.castView(view, R.id.info_area, "field 'infoArea'");
        // DebouncingOnClickListener ignores a click that arrives before the previous click's
        // posted re-enable has run, so a fast double tap normally reaches onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View v
            ) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.province_hun, "field 'provinceHun' and method 'onClick'");
        target.provinceHun = finder.castView(view, R.id.province_hun, "field 'provinceHun'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View v
            ) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.province_city, "field 'provinceCity' and method 'onClick'");
        target.provinceCity = finder.castView(view, R.id.province_city, "field 'provinceCity'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View v
            ) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.province_area, "field 'provinceArea' and method 'onClick'");
        target.provinceArea = finder.castView(view, R.id.province_area, "field 'provinceArea'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View v
            ) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_detailadress, "field 'tvDetailadress' and method 'onClick'");
        target.tvDetailadress = finder.castView(view, R.id.tv_detailadress, "field 'tvDetailadress'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View v
            ) {
                target.onClick(v);
            }
        });
        // mEditText is given the same forwarding listener, but the activity's switch has no case
        // for its id, so its taps reach onClick and end there.
        view = finder.findRequiredView(source, R.id.mEditText, "field 'mEditText' and method 'onClick'");
        target.mEditText = finder.castView(view, R.id.mEditText, "field 'mEditText'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View v
            ) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_addresschoice, "field 'btn_addresschoice' and method 'onClick'");
        target.btn_addresschoice = finder.castView(view, R.id.btn_addresschoice, "field 'btn_addresschoice'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View v
            ) {
                target.onClick(v);
            }
        });
    }

    /**
     * Only the field references are cleared; the listeners set in bind stay attached to the views
     * themselves.
     */
    @Override public void unbind(T target) {
        target.infoArea = null;
        target.provinceHun = null;
        target.provinceCity = null;
        target.provinceArea = null;
        target.tvDetailadress = null;
        target.mEditText = null;
        target.btn_addresschoice = null;
    }
}
