package com.caltezo.zhaoyou.ui.fragments;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

import com.caltezo.zhaoyou.ui.views.PullRefreshListview;

/**
 * Binds mListview from the view passed to ButterKnife.bind. unbind sets the field back to null.
 */
public class OrderComFragment$$ViewBinder<T extends OrderComFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(Finder finder, T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, 2131034269, "field 'mListview'");
    target.mListview = (PullRefreshListview) finder.castView(view, 2131034269, "field 'mListview'");
  }

  @Override public void unbind(T target) {
    target.mListview = null;
  }
}
