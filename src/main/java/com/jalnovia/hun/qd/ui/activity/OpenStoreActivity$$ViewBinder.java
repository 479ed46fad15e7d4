/*
 * Connects OpenStoreActivity to the views of its inflated layout. bind looks up each id with
 * findRequiredView, which throws with the given description when the view is absent, and casts it
 * into the matching field with castView. For seven of the views it also installs a
 * DebouncingOnClickListener that forwards to target.onClick, so one method handles every click and
 * tells them apart by view id. unbind nulls the same twenty fields that bind fills.
 */
package com.jalnovia.hun.qd.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalnovia.hun.qd.R;

/**
 * ButterKnife.bind(activity) finds this class by the name of the activity class plus $$ViewBinder
 * and passes the activity as both target and source, so field names here must match those declared
 * in OpenStoreActivity.
 */
public class OpenStoreActivity$$ViewBinder<T extends OpenStoreActivity>
		implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		// One local is reused for every lookup, and each listener is attached while view still
		// holds the view just found, so moving a setOnClickListener below the next
		// findRequiredView would attach it to the wrong view.
		View view;
		view = finder.findRequiredView(source, R.id.iv_head, "field 'ivHead'");
		target.ivHead = finder.castView(view, R.id.iv_head, "field 'ivHead'");
		view = finder.findRequiredView(source, R.id.shop_icon,
				"field 'shopIcon' and method 'onClick'");
		target.shopIcon = finder.castView(view, R.id.shop_icon, "field 'shopIcon'");
		// Debouncing drops further clicks on any debounced view until the first one has been
		// handled, so a fast double tap reaches onClick once; target is final so this anonymous
		// class can capture it.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = finder.findRequiredView(source, R.id.iv_headname,
				"field 'ivHeadname'");
		target.ivHeadname = finder.castView(view, R.id.iv_headname,
				"field 'ivHeadname'");
		view = finder.findRequiredView(source, R.id.iv_opendetail,
				"field 'ivOpendetail'");
		target.ivOpendetail = finder.castView(view, R.id.iv_opendetail,
				"field 'ivOpendetail'");
		view = finder.findRequiredView(source, R.id.shophead, "field 'shopHead'");
		target.shopHead = finder.castView(view, R.id.shophead, "field 'shopHead'");
		view = finder.findRequiredView(source, R.id.tv_shopname,
				"field 'tvShopname'");
		target.tvShopname = finder.castView(view, R.id.tv_shopname,
				"field 'tvShopname'");
		view = finder.findRequiredView(source, R.id.shop_name,
				"field 'shopName' and method 'onClick'");
		target.shopName = finder.castView(view, R.id.shop_name, "field 'shopName'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = finder.findRequiredView(source, R.id.iv_mobilename,
				"field 'ivMobilename'");
		target.ivMobilename = finder.castView(view, R.id.iv_mobilename,
				"field 'ivMobilename'");
		view = finder.findRequiredView(source, R.id.iv_openfire,
				"field 'ivOpenfire'");
		target.ivOpenfire = finder.castView(view, R.id.iv_openfire,
				"field 'ivOpenfire'");
		view = finder.findRequiredView(source, R.id.tv_shopphone,
				"field 'tvShopphone'");
		target.tvShopphone = finder.castView(view, R.id.tv_shopphone,
				"field 'tvShopphone'");
		view = finder.findRequiredView(source, R.id.shop_contact,
				"field 'shopContact' and method 'onClick'");
		target.shopContact = finder.castView(view, R.id.shop_contact,
				"field 'shopContact'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		// The field named shopAdd takes iv_shopaddress, while shopAddress takes shop_address and
		// tvShopaddress takes tv_shopaddress, so three near-identical ids go to three different
		// fields.
		view = finder.findRequiredView(source, R.id.iv_shopaddress, "field 'shopAdd'");
		target.shopAdd = finder.castView(view, R.id.iv_shopaddress,
				"field 'shopAdd'");
		view = finder.findRequiredView(source, R.id.shop_address,
				"field 'shopAddress' and method 'onClick'");
		target.shopAddress = finder.castView(view, R.id.shop_address,
				"field 'shopAddress'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = finder.findRequiredView(source, R.id.tv_shopaddress,
				"field 'tvShopaddress'");
		target.tvShopaddress = finder.castView(view, R.id.tv_shopaddress,
				"field 'tvShopaddress'");
		view = finder.findRequiredView(source, R.id.iv_openback, "field 'ivOpenback'");
		target.ivOpenback = finder.castView(view, R.id.iv_openback,
				"field 'ivOpenback'");
		view = finder.findRequiredView(source, R.id.shop_deatali, "field 'shopDeatali'");
		target.shopDeatali = finder.castView(view, R.id.shop_deatali,
				"field 'shopDeatali'");
		view = finder.findRequiredView(source, R.id.btn_register,
				"field 'btnRegister' and method 'onClick'");
		target.btnRegister = finder.castView(view, R.id.btn_register,
				"field 'btnRegister'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = finder.findRequiredView(source, R.id.text,
				"field 'text' and method 'onClick'");
		target.text = finder.castView(view, R.id.text, "field 'text'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		// verfPro gets no click listener here. Its checked-change listener is set in
		// setupAgreementCheck.
		view = finder.findRequiredView(source, R.id.iv_verfPro,
				"field 'verfPro'");
		target.verfPro = finder.castView(view, R.id.iv_verfPro, "field 'verfPro'");
		view = finder.findRequiredView(source, R.id.tv_promiss_open,
				"field 'promissOpen' and method 'onClick'");
		target.promissOpen = finder.castView(view, R.id.tv_promiss_open,
				"field 'promissOpen'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
	}

	/**
	 * Only the activity's references are cleared; the click listeners set in bind stay on the
	 * views.
	 */
	@Override
	public void unbind(T target) {
		target.ivHead = null;
		target.shopIcon = null;
		target.ivHeadname = null;
		target.ivOpendetail = null;
		target.shopHead = null;
		target.tvShopname = null;
		target.shopName = null;
		target.ivMobilename = null;
		target.ivOpenfire = null;
		target.tvShopphone = null;
		target.shopContact = null;
		target.shopAdd = null;
		target.shopAddress = null;
		target.tvShopaddress = null;
		target.ivOpenback = null;
		target.shopDeatali = null;
		target.btnRegister = null;
		target.text = null;
		target.verfPro = null;
		target.promissOpen = null;
	}
}
