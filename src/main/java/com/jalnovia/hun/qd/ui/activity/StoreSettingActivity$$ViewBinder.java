/*
 * Connects the shop-settings layout to StoreSettingActivity. bind finds each required view and
 * casts it into the matching target field. For the clickable rows it also installs a debouncing
 * listener that passes the click to the target's single onClick, which switches on the view id.
 * unbind clears the fields.
 */
package com.jalnovia.hun.qd.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalnovia.hun.qd.R;

public class StoreSettingActivity$$ViewBinder<T extends StoreSettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.store_setting_ll, "field 'store_setting_ll'");
    target.store_setting_ll = finder.castView(view, R.id.store_setting_ll, "field 'store_setting_ll'");
    // The head, name, telephone and address rows are both stored and clickable, so one lookup
    // serves both uses and the message names both.
    view = finder.findRequiredView(source, R.id.setting_head_rl, "field 'setting_head_rl' and method 'onClick'");
    target.setting_head_rl = finder.castView(view, R.id.setting_head_rl, "field 'setting_head_rl'");
    // DebouncingOnClickListener drops a click that comes right after one it has passed on, so a
    // quick double tap does not start the next screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.setting_name_rl, "field 'setting_name_rl' and method 'onClick'");
    target.setting_name_rl = finder.castView(view, R.id.setting_name_rl, "field 'setting_name_rl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.setting_tel_rl, "field 'setting_tel_rl' and method 'onClick'");
    target.setting_tel_rl = finder.castView(view, R.id.setting_tel_rl, "field 'setting_tel_rl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.setting_address_rl, "field 'setting_address_rl' and method 'onClick'");
    target.setting_address_rl = finder.castView(view, R.id.setting_address_rl, "field 'setting_address_rl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The image and the three text views only display data and get no listener;
    // StoreSettingActivity fills them in onResume.
    view = finder.findRequiredView(source, R.id.store_setting_img, "field 'store_setting_img'");
    target.store_setting_img = finder.castView(view, R.id.store_setting_img, "field 'store_setting_img'");
    view = finder.findRequiredView(source, R.id.setting_name_tv, "field 'setting_name_tv'");
    target.setting_name_tv = finder.castView(view, R.id.setting_name_tv, "field 'setting_name_tv'");
    view = finder.findRequiredView(source, R.id.setting_tel_tv, "field 'setting_tel_tv'");
    target.setting_tel_tv = finder.castView(view, R.id.setting_tel_tv, "field 'setting_tel_tv'");
    view = finder.findRequiredView(source, R.id.setting_address_tv, "field 'setting_address_tv'");
    target.setting_address_tv = finder.castView(view, R.id.setting_address_tv, "field 'setting_address_tv'");
    // The shop advertisement row is wired for clicks but kept in no field.
    // StoreSettingActivity.onClick has no case for its id, so these clicks reach the default
    // branch.
    view = finder.findRequiredView(source, R.id.setting_store_adv_rl, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nine fields are cleared, one per stored view; the listeners set in bind are not removed.
    target.store_setting_ll = null;
    target.setting_head_rl = null;
    target.setting_name_rl = null;
    target.setting_tel_rl = null;
    target.setting_address_rl = null;
    target.store_setting_img = null;
    target.setting_name_tv = null;
    target.setting_tel_tv = null;
    target.setting_address_tv = null;
  }
}
