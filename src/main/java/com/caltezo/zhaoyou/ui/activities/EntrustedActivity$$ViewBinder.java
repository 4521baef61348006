package com.caltezo.zhaoyou.ui.activities;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

// Binds the views and the submit click of EntrustedActivity; ButterKnife finds this class by its name.
public class EntrustedActivity$$ViewBinder<T extends com.caltezo.zhaoyou.ui.activities.EntrustedActivity> implements ViewBinder<T> {
    @Override
    public void bind(Finder finder, T target, Object source) {
        View view;
        // The submit button's view is looked up once, stored in the field and given the click
        // listener.
        view = (View) finder.findRequiredView(source, 2131034133, "field 'submitBtn' and method 'submit'");
        target.submitBtn = (Button) finder.castView(view, 2131034133, "field 'submitBtn'");
        // The ButterKnife debouncing listener drops repeated clicks in quick succession, so one
        // double tap does not submit twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.submit();
            }
        });
        target.contentEt = (EditText) finder.castView((View) finder.findRequiredView(source, 2131034132, "field 'contentEt'"), 2131034132, "field 'contentEt'");
    }

    @Override
    public void unbind(T target) {
        // Clears every field set in bind, so the activity no longer holds the views.
        target.submitBtn = null;
        target.contentEt = null;
    }

}
