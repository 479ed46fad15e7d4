/*
 * Wires GuestFeedbackDetailActivity to its layout. bind looks up each view by resource id, casts
 * it to the field's type and stores it on the activity, and it attaches click listeners that all
 * forward to the activity's single onClick, which switches on the view id. Sixteen views are kept
 * as fields, while delete, cancelBtn and replyBtn2 get only a listener. bind must run after the
 * activity's content view is set, and unbind later clears the sixteen fields.
 */
package com.jalnovia.hun.qd.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalnovia.hun.lib.view.MaxListView;
import com.jalnovia.hun.lib.view.RefreshLayout;
import com.jalnovia.hun.qd.R;

public class GuestFeedbackDetailActivity$$ViewBinder<T extends GuestFeedbackDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup carries a description naming the field or method the view is for. ButterKnife uses
   * it in the exception message when a required id is missing from source, so a layout without any
   * of these ids fails here and not later with a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.headerIv, "field 'headerIv'");
    target.headerIv = finder.castView(view, R.id.headerIv, "field 'headerIv'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
    view = finder.findRequiredView(source, R.id.btnLayout, "field 'btnLayout'");
    target.btnLayout = finder.castView(view, R.id.btnLayout, "field 'btnLayout'");
    view = finder.findRequiredView(source, R.id.replyLayout, "field 'replyLayout'");
    target.replyLayout = finder.castView(view, R.id.replyLayout, "field 'replyLayout'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.feedback_transferred, "field 'feedbackTransferred'");
    target.feedbackTransferred = finder.castView(view, R.id.feedback_transferred, "field 'feedbackTransferred'");
    view = finder.findRequiredView(source, R.id.feedback_handled, "field 'feedbackHandled'");
    target.feedbackHandled = finder.castView(view, R.id.feedback_handled, "field 'feedbackHandled'");
    // The layout id replyNum feeds the field named replyNumTv, so renaming either side means
    // updating both the id and the description strings here.
    view = finder.findRequiredView(source, R.id.replyNum, "field 'replyNumTv'");
    target.replyNumTv = finder.castView(view, R.id.replyNum, "field 'replyNumTv'");
    view = finder.findRequiredView(source, R.id.replyBtn, "field 'replyBtn' and method 'onClick'");
    target.replyBtn = finder.castView(view, R.id.replyBtn, "field 'replyBtn'");
    // DebouncingOnClickListener ignores clicks that come in rapid succession, so a double tap is
    // delivered to the activity once; doClick only delegates to the activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    // Debouncing matters here and on hasProcessedBtn because each click sends a network request,
    // and a quick second tap would otherwise send it twice.
    view = finder.findRequiredView(source, R.id.turnAdminBtn, "field 'turnAdminBtn' and method 'onClick'");
    target.turnAdminBtn = finder.castView(view, R.id.turnAdminBtn, "field 'turnAdminBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.hasProcessedBtn, "field 'hasProcessedBtn' and method 'onClick'");
    target.hasProcessedBtn = finder.castView(view, R.id.hasProcessedBtn, "field 'hasProcessedBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.replyLv, "field 'replyLv'");
    target.replyLv = finder.castView(view, R.id.replyLv, "field 'replyLv'");
    view = finder.findRequiredView(source, R.id.replyEt, "field 'replyEt'");
    target.replyEt = finder.castView(view, R.id.replyEt, "field 'replyEt'");
    // Delete, cancelBtn and replyBtn2 have no field in the activity, so their only binding is this
    // listener, and the description names the method alone.
    view = finder.findRequiredView(source, R.id.delete, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.cancelBtn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.replyBtn2, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
  }

  /**
   * Only the sixteen fields are nulled. The listeners set in bind stay attached to their views,
   * and the views without fields have nothing to clear.
   */
  @Override public void unbind(T target) {
    target.headerIv = null;
    target.name = null;
    target.time = null;
    target.title = null;
    target.content = null;
    target.btnLayout = null;
    target.replyLayout = null;
    target.refreshLayout = null;
    target.feedbackTransferred = null;
    target.feedbackHandled = null;
    target.replyNumTv = null;
    target.replyBtn = null;
    target.turnAdminBtn = null;
    target.hasProcessedBtn = null;
    target.replyLv = null;
    target.replyEt = null;
  }
}
