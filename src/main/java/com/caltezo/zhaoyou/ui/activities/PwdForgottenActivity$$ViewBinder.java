/*
 * Wires the password-reset screen into the activity. Four text fields and two buttons are looked
 * up and cast. The two buttons get click listeners that call the activity's verifyCodeClick and
 * submitClick. Two colours are read from resources into the activity's int fields. unbind nulls
 * the six view fields but leaves the colours as they are.
 */
package com.caltezo.zhaoyou.ui.activities;

import android.content.res.Resources;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.caltezo.zhaoyou.R;

public class PwdForgottenActivity$$ViewBinder<T extends PwdForgottenActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pwd_mobile_et, "field 'mMobileEt'");
    target.mMobileEt = finder.castView(view, R.id.pwd_mobile_et, "field 'mMobileEt'");
    view = finder.findRequiredView(source, R.id.pwd_password_et, "field 'mPasswordEt'");
    target.mPasswordEt = finder.castView(view, R.id.pwd_password_et, "field 'mPasswordEt'");
    view = finder.findRequiredView(source, R.id.pwd_verify_code_et, "field 'mVerifyCodeEt'");
    target.mVerifyCodeEt = finder.castView(view, R.id.pwd_verify_code_et, "field 'mVerifyCodeEt'");
    // This description names both the field and the method, because the same view backs both.
    view = finder.findRequiredView(source, R.id.pwd_verify_btn, "field 'mVerifyBtn' and method 'verifyCodeClick'");
    target.mVerifyBtn = finder.castView(view, R.id.pwd_verify_btn, "field 'mVerifyBtn'");
    // DebouncingOnClickListener suppresses rapid repeated taps, so a quick double tap does not
    // send two verify-code requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.verifyCodeClick();
      }
    });
    view = finder.findRequiredView(source, R.id.pwd_confirm_pwd_et, "field 'mConfirmPwdEt'");
    target.mConfirmPwdEt = finder.castView(view, R.id.pwd_confirm_pwd_et, "field 'mConfirmPwdEt'");
    view = finder.findRequiredView(source, R.id.pwd_submit_btn, "field 'mSubmitBtn' and method 'submitClick'");
    target.mSubmitBtn = finder.castView(view, R.id.pwd_submit_btn, "field 'mSubmitBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.submitClick();
      }
    });
    // The activity calls bind in onCreate before it registers its focus listeners. The colours are
    // therefore set before any focus change reads them.
    Resources res = finder.getContext(source).getResources();
    target.TEXT_COLOR_GRAY = res.getColor(R.color.text_gray);
    target.TEXT_COLOR_ORANGE = res.getColor(R.color.app_color);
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
