/*
 * Binds FeedbackListActivity's annotated fields to views from its layout and sends clicks on the
 * two tab layouts to its onClick. bind looks up each required view by id and casts it to the
 * field's type. unbind only clears the fields; the click listeners stay on the views.
 */
package com.jalnovia.hun.qd.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalnovia.hun.qd.R;

public class FeedbackListActivity$$ViewBinder<T extends FeedbackListActivity> implements butterknife.ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the layout has no view with this
    // id, so a missing id shows up at bind time.
    view = finder.findRequiredView(source, R.id.myFeedbackTv, "field 'myFeedbackTv'");
    target.myFeedbackTv = finder.castView(view, R.id.myFeedbackTv, "field 'myFeedbackTv'");
    view = finder.findRequiredView(source, R.id.myFeedbackTip, "field 'myFeedbackTip'");
    target.myFeedbackTip = finder.castView(view, R.id.myFeedbackTip, "field 'myFeedbackTip'");
    view = finder.findRequiredView(source, R.id.guestFeedbackTv, "field 'guestFeedbackTv'");
    target.guestFeedbackTv = finder.castView(view, R.id.guestFeedbackTv, "field 'guestFeedbackTv'");
    view = finder.findRequiredView(source, R.id.guestFeedbackTip, "field 'guestFeedbackTip'");
    target.guestFeedbackTip = finder.castView(view, R.id.guestFeedbackTip, "field 'guestFeedbackTip'");
    view = finder.findRequiredView(source, R.id.tabIndicator, "field 'tabIndicator'");
    // tabIndicator is a plain View, so it is assigned without a cast.
    target.tabIndicator = view;
    view = finder.findRequiredView(source, R.id.feedback_vp, "field 'feedbackVp'");
    target.feedbackVp = finder.castView(view, R.id.feedback_vp, "field 'feedbackVp'");
    view = finder.findRequiredView(source, R.id.myFeedbackLayout, "method 'onClick'");
    // ButterKnife's DebouncingOnClickListener drops rapid repeat clicks before they reach the
    // activity's onClick.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.guestFeedbackLayout, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  @Override
  public void unbind(T target) {
    target.myFeedbackTv = null;
    target.myFeedbackTip = null;
    target.guestFeedbackTv = null;
    target.guestFeedbackTip = null;
    target.tabIndicator = null;
    target.feedbackVp = null;
  }
}
