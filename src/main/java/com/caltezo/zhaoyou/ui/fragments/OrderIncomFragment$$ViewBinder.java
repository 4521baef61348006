/*
 * Binds and releases the fragment's list view. bind looks up the required view by ID and assigns
 * it to mListview, and fails with the field description if the view is missing. unbind clears the
 * reference.
 */
package com.caltezo.zhaoyou.ui.fragments;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.caltezo.zhaoyou.R;

public class OrderIncomFragment$$ViewBinder<T extends com.caltezo.zhaoyou.ui.fragments.OrderIncomFragment> implements ViewBinder<T> {

  @Override 
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    
    view = finder.findRequiredView(source, R.id.listview_order_list, "field 'mListview'");
    target.mListview = finder.castView(view, R.id.listview_order_list, "field 'mListview'");
  }

  @Override public void unbind(T target) {
    target.mListview = null;
  }
}
