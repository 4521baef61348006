package com.caltezo.zhaoyou.ui.activities;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

// Binds the views of FeedbackActivity; ButterKnife finds this class by its name.
public class FeedbackActivity$$ViewBinder<T extends com.caltezo.zhaoyou.ui.activities.FeedbackActivity> implements ViewBinder<T> {
    @Override
    public void bind(Finder finder, T target, Object source) {
        // Only the feedback input is bound here. The send button comes from addRightBtn.
        target.mFeedbackEt = (EditText) finder.castView((View) finder.findRequiredView(source, 2131034159, "field 'mFeedbackEt'"), 2131034159, "field 'mFeedbackEt'");
    }

    @Override
    public void unbind(T target) {
        // Cleared so the activity stops referencing the view after unbinding.
        target.mFeedbackEt = null;
    }

}
