/*
 * Binds the rating screen's rating bar and comment field into the activity's fields, and clears
 * both on unbind. A missing view makes bind fail with the quoted field description.
 */
package com.caltezo.zhaoyou.ui.activities;

import android.view.View;

import butterknife.ButterKnife;

import com.caltezo.zhaoyou.R;

public class RateActivity$$ViewBinder<T extends RateActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rate_rating_bar, "field 'mRatingBar'");
    target.mRatingBar = finder.castView(view, R.id.rate_rating_bar, "field 'mRatingBar'");
    view = finder.findRequiredView(source, R.id.rate_edittext, "field 'mEdittext'");
    target.mEdittext = finder.castView(view, R.id.rate_edittext, "field 'mEdittext'");
  }

  @Override public void unbind(T target) {
    target.mRatingBar = null;
    target.mEdittext = null;
  }
}
