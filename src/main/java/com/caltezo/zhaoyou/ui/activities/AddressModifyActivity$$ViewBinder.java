/*
 * Looks up the three required input views of AddressModifyActivity by id, casts them to the field
 * types and stores them in its fields; unbind sets them back to null. A missing view makes
 * findRequiredView fail with a message naming the field.
 */
package com.caltezo.zhaoyou.ui.activities;

import butterknife.ButterKnife;

import com.caltezo.zhaoyou.R;

public class AddressModifyActivity$$ViewBinder<T extends AddressModifyActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    target.mMobileEt = finder.castView(finder.findRequiredView(source, R.id.et_mobile, "field 'mMobileEt'"), R.id.et_mobile, "field 'mMobileEt'");
    target.mAddressEt = finder.castView(finder.findRequiredView(source, R.id.et_receive_address, "field 'mAddressEt'"), R.id.et_receive_address, "field 'mAddressEt'");
    target.mNameEt = finder.castView(finder.findRequiredView(source, R.id.et_receive_name, "field 'mNameEt'"), R.id.et_receive_name, "field 'mNameEt'");
  }

  @Override
  public void unbind(T target) {
    target.mMobileEt = null;
    target.mAddressEt = null;
    target.mNameEt = null;
  }
}
