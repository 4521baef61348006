package com.caltezo.zhaoyou.ui.activities;

import android.view.View;

import butterknife.ButterKnife;

import com.caltezo.zhaoyou.ui.views.PullRefreshListview;

public class MyEntrustActivity$$ViewBinder<T extends com.caltezo.zhaoyou.ui.activities.MyEntrustActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Finds the list view in source and stores it in plv_my_entrust, which onCreate uses right
        // after binding.
        view = finder.castView((View) finder.findRequiredView(source, 2131034198, "field 'plv_my_entrust'"), 2131034198,
                "field 'plv_my_entrust'");
        target.plv_my_entrust = (PullRefreshListview) view;
    }

    @Override
    public void unbind(T target) {
        // Drops the reference so the activity stops holding the list view after unbinding.
        target.plv_my_entrust = null;
    }

}
