package com.caltezo.zhaoyou.ui.activities;

import android.view.View;

import butterknife.ButterKnife;

import com.caltezo.zhaoyou.ui.views.PullRefreshListview;

/**
 * Binds the pull-to-refresh list by id; unbind clears the reference so the activity no longer
 * holds the view.
 */
public class CommercialTenantActivity$$ViewBinder<T extends CommercialTenantActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.castView((View) finder.findRequiredView(source, 2131034131, "field 'plv_commerial_tenant'"), 2131034131, "field 'plv_commerial_tenant'");
    target.plv_commerial_tenant = (PullRefreshListview) view;
  }

  @Override
  public void unbind(T target) {
    target.plv_commerial_tenant = null;
  }
}
