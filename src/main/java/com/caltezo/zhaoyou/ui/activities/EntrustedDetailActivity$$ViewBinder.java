/*
 * Connects EntrustedDetailActivity to its layout. bind finds each view by resource id, casts it to
 * the field's type where needed and stores it in the activity. Three views also get debouncing
 * click listeners that call the activity's onPipei, onZuizhong and phone methods. unbind sets each
 * stored field back to null. The phone row is not kept in a field, so unbind has nothing to clear
 * for it.
 */
package com.caltezo.zhaoyou.ui.activities;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.caltezo.zhaoyou.R;

// Binds the views and click handlers of EntrustedDetailActivity; ButterKnife finds this class by its name.
public class EntrustedDetailActivity$$ViewBinder<T extends com.caltezo.zhaoyou.ui.activities.EntrustedDetailActivity> implements ViewBinder<T> {
    @Override
    public void bind(Finder finder, T target, Object source) {
        // view is reused for each view that both fills a field and needs a click listener, so the
        // same reference is stored and then wired.
        View view;
        target.tv_entrusted_shop2_time = finder.castView(finder.findRequiredView(source, R.id.tv_entrusted_shop2_time, "field 'tv_entrusted_shop2_time'"), R.id.tv_entrusted_shop2_time, "field 'tv_entrusted_shop2_time'");
        target.tv_entrusted_time = finder.castView(finder.findRequiredView(source, R.id.tv_entrusted_time, "field 'tv_entrusted_time'"), R.id.tv_entrusted_time, "field 'tv_entrusted_time'");
        target.tv_entrusted_state = finder.castView(finder.findRequiredView(source, R.id.tv_entrusted_state, "field 'tv_entrusted_state'"), R.id.tv_entrusted_state, "field 'tv_entrusted_state'");
        target.iv_shop_2 = finder.castView(finder.findRequiredView(source, R.id.iv_shop_2, "field 'iv_shop_2'"), R.id.iv_shop_2, "field 'iv_shop_2'");
        // layout_entrusted_user, layout_shop_pipei and layout_shop_zuizhong are stored as plain
        // View without castView; the activity only changes their visibility.
        target.layout_entrusted_user = finder.findRequiredView(source, R.id.layout_entrusted_user, "field 'layout_entrusted_user'");
        target.tv_entrusted_shop2_name = finder.castView(finder.findRequiredView(source, R.id.tv_entrusted_shop2_name, "field 'tv_entrusted_shop2_name'"), R.id.tv_entrusted_shop2_name, "field 'tv_entrusted_shop2_name'");
        target.tv_entrusted_shop2_price = finder.castView(finder.findRequiredView(source, R.id.tv_entrusted_shop2_price, "field 'tv_entrusted_shop2_price'"), R.id.tv_entrusted_shop2_price, "field 'tv_entrusted_shop2_price'");
        target.tv_entrusted_shop_place = finder.castView(finder.findRequiredView(source, R.id.tv_entrusted_shop_place, "field 'tv_entrusted_shop_place'"), R.id.tv_entrusted_shop_place, "field 'tv_entrusted_shop_place'");
        target.tv_entrusted_shop_name = finder.castView(finder.findRequiredView(source, R.id.tv_entrusted_shop_name, "field 'tv_entrusted_shop_name'"), R.id.tv_entrusted_shop_name, "field 'tv_entrusted_shop_name'");
        target.tv_entrusted_id = finder.castView(finder.findRequiredView(source, R.id.tv_entrusted_id, "field 'tv_entrusted_id'"), R.id.tv_entrusted_id, "field 'tv_entrusted_id'");
        // The description names both the field and the method, so a missing id reports every
        // member that depends on it.
        view = finder.findRequiredView(source, R.id.layout_shop_pipei, "field 'layout_shop_pipei' and method 'onPipei'");
        target.layout_shop_pipei = view;
        // Tapping the first shop row calls onPipei, which opens the goods kept in the activity's
        // pid.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onPipei();
            }
        });
        // Tapping the second shop row calls onZuizhong, which opens the goods kept in zid.
        view = finder.findRequiredView(source, R.id.layout_shop_zuizhong, "field 'layout_shop_zuizhong' and method 'onZuizhong'");
        target.layout_shop_zuizhong = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onZuizhong();
            }
        });
        // The order of lookups does not matter; each one reads a different id and writes a
        // different field.
        target.tv_entrusted_shop_time = finder.castView(finder.findRequiredView(source, R.id.tv_entrusted_shop_time, "field 'tv_entrusted_shop_time'"), R.id.tv_entrusted_shop_time, "field 'tv_entrusted_shop_time'");
        target.iv_shop_1 = finder.castView(finder.findRequiredView(source, R.id.iv_shop_1, "field 'iv_shop_1'"), R.id.iv_shop_1, "field 'iv_shop_1'");
        target.tv_entrusted_shop_price = finder.castView(finder.findRequiredView(source, R.id.tv_entrusted_shop_price, "field 'tv_entrusted_shop_price'"), R.id.tv_entrusted_shop_price, "field 'tv_entrusted_shop_price'");
        target.tv_entrusted_phone = finder.castView(finder.findRequiredView(source, R.id.tv_entrusted_phone, "field 'tv_entrusted_phone'"), R.id.tv_entrusted_phone, "field 'tv_entrusted_phone'");
        target.tv_entrusted_kefu_name = finder.castView(finder.findRequiredView(source, R.id.tv_entrusted_kefu_name, "field 'tv_entrusted_kefu_name'"), R.id.tv_entrusted_kefu_name, "field 'tv_entrusted_kefu_name'");
        target.tv_entrusted_shop2_place = finder.castView(finder.findRequiredView(source, R.id.tv_entrusted_shop2_place, "field 'tv_entrusted_shop2_place'"), R.id.tv_entrusted_shop2_place, "field 'tv_entrusted_shop2_place'");
        target.tv_entrusted_name = finder.castView(finder.findRequiredView(source, R.id.tv_entrusted_name, "field 'tv_entrusted_name'"), R.id.tv_entrusted_name, "field 'tv_entrusted_name'");
        ((View) finder.findRequiredView(source, R.id.layout_entrusted_phone, "method 'phone'")).setOnClickListener(new DebouncingOnClickListener() {
            // The phone row is looked up only to attach this listener; it has no field, and a
            // missing id still fails the whole bind.
            @Override
            public void doClick(View v) {
                target.phone();
            }
        });
    }

    /**
     * unbind must clear the same fields that bind fills: a field added to bind without a matching
     * line here keeps its view after unbinding.
     */
    @Override
    public void unbind(T target) {
        target.tv_entrusted_shop2_time = null;
        target.tv_entrusted_time = null;
        target.tv_entrusted_state = null;
        target.iv_shop_2 = null;
        target.layout_entrusted_user = null;
        target.tv_entrusted_shop2_name = null;
        target.tv_entrusted_shop2_price = null;
        target.tv_entrusted_shop_place = null;
        target.tv_entrusted_shop_name = null;
        target.tv_entrusted_id = null;
        target.layout_shop_pipei = null;
        target.layout_shop_zuizhong = null;
        target.tv_entrusted_shop_time = null;
        target.iv_shop_1 = null;
        target.tv_entrusted_shop_price = null;
        target.tv_entrusted_phone = null;
        target.tv_entrusted_kefu_name = null;
        target.tv_entrusted_shop2_place = null;
        target.tv_entrusted_name = null;
    }

}
