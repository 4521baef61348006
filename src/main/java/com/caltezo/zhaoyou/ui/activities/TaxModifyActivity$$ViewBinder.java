package com.caltezo.zhaoyou.ui.activities;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

public class TaxModifyActivity$$ViewBinder<T extends TaxModifyActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Sets all six TextView fields that makeTax and submit read. Each field is looked up in the same
   * way, so adding a field to the form needs one more pair of lines here and a reset in unbind.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, 2131034332, "field 'mAccountEt'");
    target.mAccountEt = (TextView) finder.castView(view, 2131034332, "field 'mAccountEt'");
    view = (View) finder.findRequiredView(source, 2131034322, "field 'mNameEt'");
    target.mNameEt = (TextView) finder.castView(view, 2131034322, "field 'mNameEt'");
    view = (View) finder.findRequiredView(source, 2131034328, "field 'mMobileEt'");
    target.mMobileEt = (TextView) finder.castView(view, 2131034328, "field 'mMobileEt'");
    view = (View) finder.findRequiredView(source, 2131034324, "field 'mCodeEt'");
    target.mCodeEt = (TextView) finder.castView(view, 2131034324, "field 'mCodeEt'");
    view = (View) finder.findRequiredView(source, 2131034326, "field 'mAddressEt'");
    target.mAddressEt = (TextView) finder.castView(view, 2131034326, "field 'mAddressEt'");
    view = (View) finder.findRequiredView(source, 2131034330, "field 'mBankEt'");
    target.mBankEt = (TextView) finder.castView(view, 2131034330, "field 'mBankEt'");
  }

  /**
   * Resets the same six fields to null, so neither makeTax nor submit may run after unbinding.
   */
  @Override public void unbind(T target) {
    target.mAccountEt = null;
    target.mNameEt = null;
    target.mMobileEt = null;
    target.mCodeEt = null;
    target.mAddressEt = null;
    target.mBankEt = null;
  }
}
