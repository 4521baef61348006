package com.caltezo.zhaoyou.ui.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

// Binds the views and click handlers of EntrustedDetailActivity; ButterKnife finds this class by its name.
public class EntrustedDetailActivity$$ViewBinder<T extends com.caltezo.zhaoyou.ui.activities.EntrustedDetailActivity> implements ViewBinder<T> {
    @Override
    public void bind(Finder finder, T target, Object source) {
        View view;
        target.tv_entrusted_shop2_time = (TextView) finder.castView((View) finder.findRequiredView(source, 2131034157, "field 'tv_entrusted_shop2_time'"), 2131034157, "field 'tv_entrusted_shop2_time'");
        target.tv_entrusted_time = (TextView) finder.castView((View) finder.findRequiredView(source, 2131034136, "field 'tv_entrusted_time'"), 2131034136, "field 'tv_entrusted_time'");
        target.tv_entrusted_state = (TextView) finder.castView((View) finder.findRequiredView(source, 2131034138, "field 'tv_entrusted_state'"), 2131034138, "field 'tv_entrusted_state'");
        target.iv_shop_2 = (ImageView) finder.castView((View) finder.findRequiredView(source, 2131034154, "field 'iv_shop_2'"), 2131034154, "field 'iv_shop_2'");
        // Kept as a plain View because only its visibility changes.
        target.layout_entrusted_user = (View) finder.findRequiredView(source, 2131034139, "field 'layout_entrusted_user'");
        target.tv_entrusted_shop2_name = (TextView) finder.castView((View) finder.findRequiredView(source, 2131034155, "field 'tv_entrusted_shop2_name'"), 2131034155, "field 'tv_entrusted_shop2_name'");
        target.tv_entrusted_shop2_price = (TextView) finder.castView((View) finder.findRequiredView(source, 2131034156, "field 'tv_entrusted_shop2_price'"), 2131034156, "field 'tv_entrusted_shop2_price'");
        target.tv_entrusted_shop_place = (TextView) finder.castView((View) finder.findRequiredView(source, 2131034152, "field 'tv_entrusted_shop_place'"), 2131034152, "field 'tv_entrusted_shop_place'");
        target.tv_entrusted_shop_name = (TextView) finder.castView((View) finder.findRequiredView(source, 2131034149, "field 'tv_entrusted_shop_name'"), 2131034149, "field 'tv_entrusted_shop_name'");
        target.tv_entrusted_id = (TextView) finder.castView((View) finder.findRequiredView(source, 2131034135, "field 'tv_entrusted_id'"), 2131034135, "field 'tv_entrusted_id'");
        // The matched-goods section is itself the click target for onPipei, so hiding it also
        // disables the link. The same view is stored in the field and given the listener.
        view = (View) finder.findRequiredView(source, 2131034146, "field 'layout_shop_pipei' and method 'onPipei'");
        target.layout_shop_pipei = view;
        // The ButterKnife debouncing listener drops repeated clicks in quick succession, so one
        // double tap does not open GoodsDetailActivity twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onPipei();
            }
        });
        // The final-goods section is likewise both the stored field and the click target for
        // onZuizhong.
        view = (View) finder.findRequiredView(source, 2131034153, "field 'layout_shop_zuizhong' and method 'onZuizhong'");
        target.layout_shop_zuizhong = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onZuizhong();
            }
        });
        target.tv_entrusted_shop_time = (TextView) finder.castView((View) finder.findRequiredView(source, 2131034151, "field 'tv_entrusted_shop_time'"), 2131034151, "field 'tv_entrusted_shop_time'");
        target.iv_shop_1 = (ImageView) finder.castView((View) finder.findRequiredView(source, 2131034148, "field 'iv_shop_1'"), 2131034148, "field 'iv_shop_1'");
        target.tv_entrusted_shop_price = (TextView) finder.castView((View) finder.findRequiredView(source, 2131034150, "field 'tv_entrusted_shop_price'"), 2131034150, "field 'tv_entrusted_shop_price'");
        target.tv_entrusted_phone = (TextView) finder.castView((View) finder.findRequiredView(source, 2131034145, "field 'tv_entrusted_phone'"), 2131034145, "field 'tv_entrusted_phone'");
        target.tv_entrusted_kefu_name = (TextView) finder.castView((View) finder.findRequiredView(source, 2131034142, "field 'tv_entrusted_kefu_name'"), 2131034142, "field 'tv_entrusted_kefu_name'");
        target.tv_entrusted_shop2_place = (TextView) finder.castView((View) finder.findRequiredView(source, 2131034158, "field 'tv_entrusted_shop2_place'"), 2131034158, "field 'tv_entrusted_shop2_place'");
        target.tv_entrusted_name = (TextView) finder.castView((View) finder.findRequiredView(source, 2131034137, "field 'tv_entrusted_name'"), 2131034137, "field 'tv_entrusted_name'");
        ((View) finder.findRequiredView(source, 2131034143, "method 'phone'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.phone();
            }
        });
    }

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
