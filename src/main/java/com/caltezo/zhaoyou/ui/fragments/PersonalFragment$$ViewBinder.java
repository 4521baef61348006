/*
 * Connects PersonalFragment to its layout. bind finds two text views and stores them in the
 * fragment's fields, then finds eight clickable views and routes each one's clicks to a fragment
 * method. unbind clears only the two field references, so it belongs after bind, once the fragment
 * is done with its views.
 */
package com.caltezo.zhaoyou.ui.fragments;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.caltezo.zhaoyou.R;

public class PersonalFragment$$ViewBinder<T extends com.caltezo.zhaoyou.ui.fragments.PersonalFragment> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    // One local is reused for every lookup. findRequiredView throws, quoting the field or method
    // text, if an id is absent under source, so a layout missing any of these ten ids fails at
    // bind time.
    View view;
    view = finder.findRequiredView(source, R.id.personal_user_name_tv, "field 'mUserNameTv'");
    // castView casts to the field's declared type, TextView, and fails with the same text if the
    // view is of another type.
    target.mUserNameTv = finder.castView(view, R.id.personal_user_name_tv, "field 'mUserNameTv'");
    view = finder.findRequiredView(source, R.id.personal_company_name_tv, "field 'mCompanyNameTv'");
    target.mCompanyNameTv = finder.castView(view, R.id.personal_company_name_tv, "field 'mCompanyNameTv'");
    view = finder.findRequiredView(source, R.id.personal_profile, "method 'profileClick'");
    // ButterKnife's DebouncingOnClickListener drops repeat taps that follow too closely on one it
    // has passed on, so a quick double tap triggers the method once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.profileClick();
      }
    });
    view = finder.findRequiredView(source, R.id.personal_offical_wechat, "method 'officalWechatClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.officalWechatClick();
      }
    });
    view = finder.findRequiredView(source, R.id.personal_logout, "method 'logoutClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.logoutClick();
      }
    });
    view = finder.findRequiredView(source, R.id.personal_my_coupons, "method 'myCouponsClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myCouponsClick();
      }
    });
    view = finder.findRequiredView(source, R.id.personal_feedback, "method 'feedbackClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Only this handler passes the clicked view on; the others call no-argument methods.
        target.feedbackClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.personal_my_concern, "method 'myConcernClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myConcernClick();
      }
    });
    view = finder.findRequiredView(source, R.id.personal_my_entrusted, "method 'myEntrusted'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myEntrusted();
      }
    });
    view = finder.findRequiredView(source, R.id.personal_settings, "method 'settingsClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.settingsClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // The click listeners set in bind stay on their views; only these references are cleared.
    target.mUserNameTv = null;
    target.mCompanyNameTv = null;
  }
}
