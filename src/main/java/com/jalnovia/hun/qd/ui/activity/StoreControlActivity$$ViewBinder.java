/*
 * Connects StoreControlActivity's layout to its nine view fields. The image and three text views
 * are only looked up and cast, since the activity just shows data in them. The five rows are also
 * given a click listener that forwards to target.onClick, where a switch on the view id picks the
 * action. unbind clears all nine fields.
 */
package com.jalnovia.hun.qd.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalnovia.hun.qd.R;

public class StoreControlActivity$$ViewBinder<T extends StoreControlActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView reports the quoted field description if the id is missing from the
        // layout, and castView fails if the found view does not match the field's type, for
        // example a non-ImageView under store_img.
        target.store_img = finder.castView((View) finder.findRequiredView(source, R.id.store_img, "field 'store_img'"), R.id.store_img, "field 'store_img'");
        target.name_tv = finder.castView((View) finder.findRequiredView(source, R.id.name_tv, "field 'name_tv'"), R.id.name_tv, "field 'name_tv'");
        target.tel_tv = finder.castView((View) finder.findRequiredView(source, R.id.tel_tv, "field 'tel_tv'"), R.id.tel_tv, "field 'tel_tv'");
        target.address_tv = finder.castView((View) finder.findRequiredView(source, R.id.address_tv, "field 'address_tv'"), R.id.address_tv, "field 'address_tv'");
        view = finder.findRequiredView(source, R.id.look_store_rl, "field 'look_store_rl' and method 'onClick'");
        target.look_store_rl = finder.castView(view, R.id.look_store_rl, "field 'look_store_rl'");
        // DebouncingOnClickListener ignores a click that arrives before the previous click's
        // posted re-enable has run, so a quick double tap on a row normally acts only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View v
            ) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.to_store_setting, "field 'to_store_setting' and method 'onClick'");
        target.to_store_setting = finder.castView(view, R.id.to_store_setting, "field 'to_store_setting'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View v
            ) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.to_clerks_control, "field 'to_clerks_control' and method 'onClick'");
        target.to_clerks_control = finder.castView(view, R.id.to_clerks_control, "field 'to_clerks_control'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View v
            ) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.to_qr_code, "field 'to_qr_code' and method 'onClick'");
        target.to_qr_code = finder.castView(view, R.id.to_qr_code, "field 'to_qr_code'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View v
            ) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.to_store_share, "field 'to_store_share' and method 'onClick'");
        target.to_store_share = finder.castView(view, R.id.to_store_share, "field 'to_store_share'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View v
            ) {
                target.onClick(v);
            }
        });
    }

    /**
     * Clearing the fields lets the views be released along with the activity; the listeners stay
     * attached to the views themselves.
     */
    @Override public void unbind(T target) {
        target.store_img = null;
        target.name_tv = null;
        target.tel_tv = null;
        target.address_tv = null;
        target.look_store_rl = null;
        target.to_store_setting = null;
        target.to_clerks_control = null;
        target.to_qr_code = null;
        target.to_store_share = null;
    }
}
