/*
 * Binds the EditText with id text into mTextEt during ButterKnife.bind and nulls it in unbind;
 * findRequiredView throws if the layout lacks that id.
 */
package com.caltezo.zhaoyou.ui.activities;

import android.view.View;

import butterknife.ButterKnife;

import com.caltezo.zhaoyou.R;

public class TextEditActivity$$ViewBinder<T extends TextEditActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text, "field 'mTextEt'");
    target.mTextEt = finder.castView(view, R.id.text, "field 'mTextEt'");
  }

  @Override public void unbind(T target) {
    target.mTextEt = null;
  }
}
