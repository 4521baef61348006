/*
 * Connects FeedbackActivity to its layout by finding feedback_et and storing it in mFeedbackEt.
 * unbind nulls that field, so the activity stops holding the view.
 */
package com.caltezo.zhaoyou.ui.activities;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.caltezo.zhaoyou.R;

// Binds the views of FeedbackActivity; ButterKnife finds this class by its name.
public class FeedbackActivity$$ViewBinder<T extends com.caltezo.zhaoyou.ui.activities.FeedbackActivity> implements ViewBinder<T> {
    @Override
    public void bind(Finder finder, T target, Object source) {
        target.mFeedbackEt = finder.castView(finder.findRequiredView(source, R.id.feedback_et, "field 'mFeedbackEt'"), R.id.feedback_et, "field 'mFeedbackEt'");
    }

    @Override
    public void unbind(T target) {
        target.mFeedbackEt = null;
    }

}
