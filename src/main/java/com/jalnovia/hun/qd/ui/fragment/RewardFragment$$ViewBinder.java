/*
 * Binds the twelve view fields of RewardFragment to views in its layout and clears them again on
 * unbind; it sets no listeners, so the month buttons get theirs in the fragment itself. Each field
 * is found by id with findRequiredView, which fails with the quoted field name if the id is
 * missing from the layout. castView then casts the view to the field's declared type, so a view of
 * another class under that id also fails here rather than later in the fragment.
 */
package com.jalnovia.hun.qd.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.jalnovia.hun.qd.R;

public class RewardFragment$$ViewBinder<T extends com.jalnovia.hun.qd.ui.fragment.RewardFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup reuses the one local view variable and is independent of the others, so the order
   * of the pairs has no effect.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // contentLayout is the scroll container that the fragment's handler scrolls back to the top
    // whenever it redraws.
    view = finder.findRequiredView(source, R.id.contentLayout, "field 'contentLayout'");
    target.contentLayout = finder.castView(view, R.id.contentLayout, "field 'contentLayout'");
    view = finder.findRequiredView(source, R.id.current_month_tv, "field 'current_month_tv'");
    target.current_month_tv = finder.castView(view, R.id.current_month_tv, "field 'current_month_tv'");
    view = finder.findRequiredView(source, R.id.reward_last_month_bt, "field 'reward_last_month_bt'");
    target.reward_last_month_bt = finder.castView(view, R.id.reward_last_month_bt, "field 'reward_last_month_bt'");
    view = finder.findRequiredView(source, R.id.reward_next_month_bt, "field 'reward_next_month_bt'");
    target.reward_next_month_bt = finder.castView(view, R.id.reward_next_month_bt, "field 'reward_next_month_bt'");
    view = finder.findRequiredView(source, R.id.reward_total_tv, "field 'reward_total_tv'");
    target.reward_total_tv = finder.castView(view, R.id.reward_total_tv, "field 'reward_total_tv'");
    // The chart must be a CircularProgressBar in the layout, since the fragment calls its setRatio
    // and startDrawing methods.
    view = finder.findRequiredView(source, R.id.reward_circular_progressbar, "field 'reward_circular_progressbar'");
    target.reward_circular_progressbar = finder.castView(view, R.id.reward_circular_progressbar, "field 'reward_circular_progressbar'");
    view = finder.findRequiredView(source, R.id.business_reward_tv, "field 'business_reward_tv'");
    target.business_reward_tv = finder.castView(view, R.id.business_reward_tv, "field 'business_reward_tv'");
    view = finder.findRequiredView(source, R.id.card_reward_tv, "field 'card_reward_tv'");
    target.card_reward_tv = finder.castView(view, R.id.card_reward_tv, "field 'card_reward_tv'");
    view = finder.findRequiredView(source, R.id.sell_reward_tv, "field 'sell_reward_tv'");
    target.sell_reward_tv = finder.castView(view, R.id.sell_reward_tv, "field 'sell_reward_tv'");
    // The three detail lists are bound separately, and the fragment gives each its own adapter and
    // fitted height.
    view = finder.findRequiredView(source, R.id.card_reward_details_list, "field 'card_reward_details_list'");
    target.card_reward_details_list = finder.castView(view, R.id.card_reward_details_list, "field 'card_reward_details_list'");
    view = finder.findRequiredView(source, R.id.business_reward_details_list, "field 'business_reward_details_list'");
    target.business_reward_details_list = finder.castView(view, R.id.business_reward_details_list, "field 'business_reward_details_list'");
    view = finder.findRequiredView(source, R.id.sell_reward_details_list, "field 'sell_reward_details_list'");
    target.sell_reward_details_list = finder.castView(view, R.id.sell_reward_details_list, "field 'sell_reward_details_list'");
  }

  /**
   * All twelve fields bound above are nulled here, so once the fragment's view is destroyed the
   * fragment holds no reference to any of these views.
   */
  @Override public void unbind(T target) {
    target.contentLayout = null;
    target.current_month_tv = null;
    target.reward_last_month_bt = null;
    target.reward_next_month_bt = null;
    target.reward_total_tv = null;
    target.reward_circular_progressbar = null;
    target.business_reward_tv = null;
    target.card_reward_tv = null;
    target.sell_reward_tv = null;
    target.card_reward_details_list = null;
    target.business_reward_details_list = null;
    target.sell_reward_details_list = null;
  }
}
