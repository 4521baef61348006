/*
 * Connects the editor's six text fields to views by id: tax_account_et, tax_name_et,
 * tax_mobile_et, tax_code_et, tax_address_et and tax_bank_et. Each findRequiredView throws if its
 * view is absent, so the layout set before ButterKnife.bind must contain all six, and castView
 * casts each to the field's TextView type. unbind nulls every field so the activity no longer
 * refers to the views.
 */
package com.caltezo.zhaoyou.ui.activities;

import android.view.View;

import butterknife.ButterKnife;

import com.caltezo.zhaoyou.R;

public class TaxModifyActivity$$ViewBinder<T extends TaxModifyActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tax_account_et, "field 'mAccountEt'");
    target.mAccountEt = finder.castView(view, R.id.tax_account_et, "field 'mAccountEt'");
    view = finder.findRequiredView(source, R.id.tax_name_et, "field 'mNameEt'");
    target.mNameEt = finder.castView(view, R.id.tax_name_et, "field 'mNameEt'");
    view = finder.findRequiredView(source, R.id.tax_mobile_et, "field 'mMobileEt'");
    target.mMobileEt = finder.castView(view, R.id.tax_mobile_et, "field 'mMobileEt'");
    view = finder.findRequiredView(source, R.id.tax_code_et, "field 'mCodeEt'");
    target.mCodeEt = finder.castView(view, R.id.tax_code_et, "field 'mCodeEt'");
    view = finder.findRequiredView(source, R.id.tax_address_et, "field 'mAddressEt'");
    target.mAddressEt = finder.castView(view, R.id.tax_address_et, "field 'mAddressEt'");
    view = finder.findRequiredView(source, R.id.tax_bank_et, "field 'mBankEt'");
    target.mBankEt = finder.castView(view, R.id.tax_bank_et, "field 'mBankEt'");
  }

  @Override public void unbind(T target) {
    target.mAccountEt = null;
    target.mNameEt = null;
    target.mMobileEt = null;
    target.mCodeEt = null;
    target.mAddressEt = null;
    target.mBankEt = null;
  }
}
