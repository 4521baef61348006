package com.caltezo.zhaoyou.ui.activities;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

/**
 * Fills the three TextView fields from the layout by id; unbind nulls them so the activity no
 * longer holds the views.
 */
public class AddressModifyActivity$$ViewBinder<T extends AddressModifyActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.castView((View) finder.findRequiredView(source, 2131034127, "field 'mMobileEt'"), 2131034127, "field 'mMobileEt'");
    target.mMobileEt = (TextView) view;
    view = finder.castView((View) finder.findRequiredView(source, 2131034129, "field 'mAddressEt'"), 2131034129, "field 'mAddressEt'");
    target.mAddressEt = (TextView) view;
    view = finder.castView((View) finder.findRequiredView(source, 2131034125, "field 'mNameEt'"), 2131034125, "field 'mNameEt'");
    target.mNameEt = (TextView) view;
  }

  @Override
  public void unbind(T target) {
    target.mMobileEt = null;
    target.mAddressEt = null;
    target.mNameEt = null;
  }
}
