package com.caltezo.zhaoyou.ui.activities;

import android.content.res.Resources;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Sets six view fields and two colour values. unbind clears only the view fields.
 */
public class PwdForgottenActivity$$ViewBinder<T extends PwdForgottenActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131034300, "field 'mMobileEt'");
    target.mMobileEt = finder.castView(view, 2131034300, "field 'mMobileEt'");
    view = finder.findRequiredView(source, 2131034303, "field 'mPasswordEt'");
    target.mPasswordEt = finder.castView(view, 2131034303, "field 'mPasswordEt'");
    view = finder.findRequiredView(source, 2131034302, "field 'mVerifyCodeEt'");
    target.mVerifyCodeEt = finder.castView(view, 2131034302, "field 'mVerifyCodeEt'");
    view = finder.findRequiredView(source, 2131034301, "field 'mVerifyBtn' and method 'verifyCodeClick'");
    target.mVerifyBtn = finder.castView(view, 2131034301, "field 'mVerifyBtn'");
    // Clicks call verifyCodeClick; the debouncing listener filters rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.verifyCodeClick();
      }
    });
    view = finder.findRequiredView(source, 2131034304, "field 'mConfirmPwdEt'");
    target.mConfirmPwdEt = finder.castView(view, 2131034304, "field 'mConfirmPwdEt'");
    view = finder.findRequiredView(source, 2131034305, "field 'mSubmitBtn' and method 'submitClick'");
    target.mSubmitBtn = finder.castView(view, 2131034305, "field 'mSubmitBtn'");
    // Clicks call submitClick through the same debouncing listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.submitClick();
      }
    });
    // Both colours are resolved once, here. They are plain ints holding no view, so unbind leaves
    // them.
    Resources res = finder.getContext(source).getResources();
    target.TEXT_COLOR_GRAY = res.getColor(2131099650);
    target.TEXT_COLOR_ORANGE = res.getColor(2131099657);
  }

  @Override public void unbind(T target) {
    target.mMobileEt = null;
    target.mPasswordEt = null;
    target.mVerifyCodeEt = null;
    target.mVerifyBtn = null;
    target.mConfirmPwdEt = null;
    target.mSubmitBtn = null;
  }
}
