package com.caltezo.zhaoyou.ui.activities;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

public class OfficalWechatActivity$$ViewBinder<T extends OfficalWechatActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Finds the image view in source and stores it in mPicIv, which receives the signed image
        // URL.
        view = finder.castView((View) finder.findRequiredView(source, 2131034199, "field 'mPicIv'"), 2131034199, "field 'mPicIv'");
        target.mPicIv = (ImageView) view;
    }

    @Override
    public void unbind(T target) {
        target.mPicIv = null;
    }

}
