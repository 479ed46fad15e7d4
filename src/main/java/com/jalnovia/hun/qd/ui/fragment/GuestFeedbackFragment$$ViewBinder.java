/*
 * Binds GuestFeedbackFragment's list view and refresh layout to the views with matching ids in the
 * source, and clears both fields again on unbind. findRequiredView fails when an id is absent, and
 * the quoted field name is used in that error.
 */
package com.jalnovia.hun.qd.ui.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.jalnovia.hun.lib.view.RefreshLayout;
import com.jalnovia.hun.qd.R;

public class GuestFeedbackFragment$$ViewBinder<T extends GuestFeedbackFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.feedbackLv = (ListView) finder.castView((View) finder.findRequiredView(source, R.id.feedback_lv, "field 'feedbackLv'"), R.id.feedback_lv, "field 'feedbackLv'");
        target.refreshLayout = (RefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'"), R.id.refresh_layout, "field 'refreshLayout'");
    }



    /**
     * After this both fields are null, which is why the fragment's handler null-checks
     * refreshLayout.
     */
    @Override
    public void unbind(T target) {
        target.feedbackLv = null;
        target.refreshLayout = null;
    }
}
