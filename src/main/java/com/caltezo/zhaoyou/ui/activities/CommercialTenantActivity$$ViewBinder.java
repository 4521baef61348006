/*
 * Finds the required pull-to-refresh list by id, casts it into the activity's plv_commerial_tenant
 * field, and sets that field back to null on unbind.
 */
package com.caltezo.zhaoyou.ui.activities;

import butterknife.ButterKnife;

import com.caltezo.zhaoyou.R;

public class CommercialTenantActivity$$ViewBinder<T extends CommercialTenantActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    target.plv_commerial_tenant = finder.castView(finder.findRequiredView(source, R.id.plv_commerial_tenant, "field 'plv_commerial_tenant'"), R.id.plv_commerial_tenant, "field 'plv_commerial_tenant'");
  }

  @Override
  public void unbind(T target) {
    target.plv_commerial_tenant = null;
  }
}
