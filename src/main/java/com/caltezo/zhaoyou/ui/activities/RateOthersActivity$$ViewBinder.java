/*
 * Looks up the view with id listview in the source and stores it in the target's mListview,
 * failing if it is absent; unbind sets the field back to null.
 */
package com.caltezo.zhaoyou.ui.activities;

import android.view.View;

import butterknife.ButterKnife;

import com.caltezo.zhaoyou.R;

public class RateOthersActivity$$ViewBinder<T extends RateOthersActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listview, "field 'mListview'");
    target.mListview = finder.castView(view, R.id.listview, "field 'mListview'");
  }

  @Override public void unbind(T target) {
    target.mListview = null;
  }
}
