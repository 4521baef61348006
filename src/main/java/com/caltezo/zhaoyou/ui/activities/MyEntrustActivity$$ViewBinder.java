/*
 * ButterKnife binder: bind looks up the required plv_my_entrust view in MyEntrustActivity, casts
 * it to the field's type and assigns it; unbind sets the field back to null.
 */
package com.caltezo.zhaoyou.ui.activities;

import butterknife.ButterKnife;

import com.caltezo.zhaoyou.R;

public class MyEntrustActivity$$ViewBinder<T extends com.caltezo.zhaoyou.ui.activities.MyEntrustActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.plv_my_entrust = finder.castView(finder.findRequiredView(source, R.id.plv_my_entrust, "field 'plv_my_entrust'"), R.id.plv_my_entrust,
                "field 'plv_my_entrust'");
    }

    @Override
    public void unbind(T target) {
        target.plv_my_entrust = null;
    }

}
