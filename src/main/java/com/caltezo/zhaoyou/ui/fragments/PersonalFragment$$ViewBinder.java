package com.caltezo.zhaoyou.ui.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Binds the fragment's two text views and eight click handlers to views in its layout. The
 * target's fields and methods must stay non-private for these assignments and calls to compile.
 */
public class PersonalFragment$$ViewBinder<T extends com.caltezo.zhaoyou.ui.fragments.PersonalFragment> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, 2131034366, "field 'mUserNameTv'");
    target.mUserNameTv = (TextView) finder.castView(view, 2131034366, "field 'mUserNameTv'");
    view = (View) finder.findRequiredView(source, 2131034365, "field 'mCompanyNameTv'");
    target.mCompanyNameTv = (TextView) finder.castView(view, 2131034365, "field 'mCompanyNameTv'");
    view = (View) finder.findRequiredView(source, 2131034362, "method 'profileClick'");
    // Every handler is wrapped in a debouncing listener, so a quick double tap does not open a
    // screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.profileClick();
      }
    });
    view = (View) finder.findRequiredView(source, 2131034370, "method 'officalWechatClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.officalWechatClick();
      }
    });
    view = (View) finder.findRequiredView(source, 2131034373, "method 'logoutClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.logoutClick();
      }
    });
    view = (View) finder.findRequiredView(source, 2131034369, "method 'myCouponsClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myCouponsClick();
      }
    });
    view = (View) finder.findRequiredView(source, 2131034371, "method 'feedbackClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // feedbackClick is the only handler that receives the clicked view.
        target.feedbackClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, 2131034367, "method 'myConcernClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myConcernClick();
      }
    });
    view = (View) finder.findRequiredView(source, 2131034368, "method 'myEntrusted'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myEntrusted();
      }
    });
    view = (View) finder.findRequiredView(source, 2131034372, "method 'settingsClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.settingsClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the two text fields are cleared. The click listeners stay attached to their views.
    target.mUserNameTv = null;
    target.mCompanyNameTv = null;
  }
}
