/*
 * ButterKnife binder that attaches the title and content EditTexts of AddFeedbackActivity and
 * clears them again on unbind.
 */
package com.jalnovia.hun.qd.ui.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.jalnovia.hun.qd.R;

public class AddFeedbackActivity$$ViewBinder<T extends AddFeedbackActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // Binding fails with the field description if either id is missing from the layout.
        target.feedbackTitle = (EditText)finder.castView((View) finder.findRequiredView(source, R.id.feedback_title, "field 'feedbackTitle'"), R.id.feedback_title, "field 'feedbackTitle'");
        target.feedbackContent = (EditText)finder.castView((View) finder.findRequiredView(source, R.id.feedback_content, "field 'feedbackContent'"), R.id.feedback_content, "field 'feedbackContent'");
    }

    @Override
    public void unbind(T target) {
        // After unbind both fields are null, so reading them then would throw.
        target.feedbackTitle = null;
        target.feedbackContent = null;
    }
}
