/*
 * Used by ButterKnife.bind to find the order list view by id and assign it to the target's
 * mListview. unbind clears that field. Butter Knife's findRequiredView fails if the id is missing
 * from the layout.
 */
package com.caltezo.zhaoyou.ui.fragments;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

import com.caltezo.zhaoyou.R;

public class OrderComFragment$$ViewBinder<T extends OrderComFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.order_com_listview, "field 'mListview'");
    target.mListview = finder.castView(view, R.id.order_com_listview, "field 'mListview'");
  }

  @Override public void unbind(T target) {
    target.mListview = null;
  }
}
