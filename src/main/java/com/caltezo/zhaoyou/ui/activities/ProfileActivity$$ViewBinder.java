/*
 * Finds the profile screen's company-name, mobile and real-name views, casts each one and stores
 * it in the matching field of the activity. unbind clears the same three fields.
 */
package com.caltezo.zhaoyou.ui.activities;

import android.view.View;

import butterknife.ButterKnife;

import com.caltezo.zhaoyou.R;

public class ProfileActivity$$ViewBinder<T extends ProfileActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if this id is missing from the bound view
    // tree. A renamed layout id therefore surfaces here, at bind time.
    view = finder.findRequiredView(source, R.id.profile_company_name_et, "field 'mCompanyNameEt'");
    target.mCompanyNameEt = finder.castView(view, R.id.profile_company_name_et, "field 'mCompanyNameEt'");
    view = finder.findRequiredView(source, R.id.profile_mobile_tv, "field 'mMobileTv'");
    target.mMobileTv = finder.castView(view, R.id.profile_mobile_tv, "field 'mMobileTv'");
    view = finder.findRequiredView(source, R.id.profile_real_name_et, "field 'mRealNameEt'");
    target.mRealNameEt = finder.castView(view, R.id.profile_real_name_et, "field 'mRealNameEt'");
  }

  @Override public void unbind(T target) {
    target.mCompanyNameEt = null;
    target.mMobileTv = null;
    target.mRealNameEt = null;
  }
}
