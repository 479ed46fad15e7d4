/*
 * Connects the feedback detail layout to its activity. bind looks up each required view by
 * resource id, casts it into the matching field on the target, and gives the delete and reply
 * buttons click listeners that forward to target.onClick. unbind later clears the seven view
 * fields. It must run after bind, and it leaves the click listeners on the views.
 */
package com.jalnovia.hun.qd.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalnovia.hun.qd.R;

public class MyFeedbackDetailActivity$$ViewBinder<T extends MyFeedbackDetailActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description string is only used in the error raised when the id is missing from the
        // layout or the view has the wrong type.
        target.title = finder.castView(finder.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'");
        target.content = finder.castView(finder.findRequiredView(source, R.id.content, "field 'content'"), R.id.content, "field 'content'");
        target.time = finder.castView(finder.findRequiredView(source, R.id.time, "field 'time'"), R.id.time, "field 'time'");
        target.replyNumTv = finder.castView(finder.findRequiredView(source, R.id.replyNum, "field 'replyNumTv'"), R.id.replyNum, "field 'replyNumTv'");
        target.replyLv = finder.castView(finder.findRequiredView(source, R.id.replyLv, "field 'replyLv'"), R.id.replyLv, "field 'replyLv'");
        target.replyEt = finder.castView(finder.findRequiredView(source, R.id.replyEt, "field 'replyEt'"), R.id.replyEt, "field 'replyEt'");
        target.refreshLayout = finder.castView(finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'"), R.id.refreshLayout, "field 'refreshLayout'");
        // Both buttons share one listener method, so target.onClick must tell them apart by view
        // id.
        view = finder.findRequiredView(source, R.id.delete, "method 'onClick'");
        // DebouncingOnClickListener drops rapid repeat clicks, so one tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.replyBtn, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Only field references are reset here, which lets the activity's views be released.
     */
    @Override public void unbind(T target) {
        target.title = null;
        target.content = null;
        target.time = null;
        target.replyNumTv = null;
        target.replyLv = null;
        target.replyEt = null;
        target.refreshLayout = null;
    }
}
