package com.caltezo.zhaoyou.ui.activities;

import android.view.View;

import butterknife.ButterKnife;

/**
 * Sets the three view fields. unbind clears exactly the same three, so keep both methods in step.
 */
public class ProfileActivity$$ViewBinder<T extends ProfileActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131034299, "field 'mCompanyNameEt'");
    target.mCompanyNameEt = finder.castView(view, 2131034299, "field 'mCompanyNameEt'");
    view = finder.findRequiredView(source, 2131034295, "field 'mMobileTv'");
    target.mMobileTv = finder.castView(view, 2131034295, "field 'mMobileTv'");
    view = finder.findRequiredView(source, 2131034297, "field 'mRealNameEt'");
    target.mRealNameEt = finder.castView(view, 2131034297, "field 'mRealNameEt'");
  }

  @Override public void unbind(T target) {
    target.mCompanyNameEt = null;
    target.mMobileTv = null;
    target.mRealNameEt = null;
  }
}
