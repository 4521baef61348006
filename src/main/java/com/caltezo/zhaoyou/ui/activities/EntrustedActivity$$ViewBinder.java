/*
 * Connects EntrustedActivity to its layout: bind finds the submit button and the content text
 * field by resource id, casts them into the activity's fields, and attaches a click listener to
 * the button that calls the activity's submit method. unbind clears both fields, so the activity
 * no longer holds the views after unbinding.
 */
package com.caltezo.zhaoyou.ui.activities;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.caltezo.zhaoyou.R;

// Binds the views and the submit click of EntrustedActivity; ButterKnife finds this class by its name.
public class EntrustedActivity$$ViewBinder<T extends com.caltezo.zhaoyou.ui.activities.EntrustedActivity> implements ViewBinder<T> {
    @Override
    public void bind(Finder finder, T target, Object source) {
        View view;
        // findRequiredView fails with this description if the layout has no view with the id, so
        // activity_entrusted must contain both ids bound here.
        view = finder.findRequiredView(source, R.id.entrusted_submit_btn, "field 'submitBtn' and method 'submit'");
        target.submitBtn = finder.castView(view, R.id.entrusted_submit_btn, "field 'submitBtn'");
        // ButterKnife's debouncing listener drops repeat taps that arrive before it re-enables
        // clicks, so a fast double tap calls submit once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.submit();
            }
        });
        target.contentEt = finder.castView(finder.findRequiredView(source, R.id.entrusted_content_et, "field 'contentEt'"), R.id.entrusted_content_et, "field 'contentEt'");
    }

    @Override
    public void unbind(T target) {
        target.submitBtn = null;
        target.contentEt = null;
    }

}
