package com.caltezo.zhaoyou.ui.activities;

import android.view.View;

import butterknife.ButterKnife;

/**
 * Sets the rating bar and text field. unbind clears both, so keep the two methods in step.
 */
public class RateActivity$$ViewBinder<T extends RateActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131034306, "field 'mRatingBar'");
    target.mRatingBar = finder.castView(view, 2131034306, "field 'mRatingBar'");
    view = finder.findRequiredView(source, 2131034307, "field 'mEdittext'");
    target.mEdittext = finder.castView(view, 2131034307, "field 'mEdittext'");
  }

  @Override public void unbind(T target) {
    target.mRatingBar = null;
    target.mEdittext = null;
  }
}
