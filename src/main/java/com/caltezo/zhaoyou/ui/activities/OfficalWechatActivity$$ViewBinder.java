/*
 * ButterKnife binder: bind assigns the required wechat_pic_iv view, cast to ImageView, to mPicIv;
 * unbind sets mPicIv back to null.
 */
package com.caltezo.zhaoyou.ui.activities;

import butterknife.ButterKnife;

import com.caltezo.zhaoyou.R;

public class OfficalWechatActivity$$ViewBinder<T extends OfficalWechatActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.mPicIv = finder.castView(finder.findRequiredView(source, R.id.wechat_pic_iv, "field 'mPicIv'"), R.id.wechat_pic_iv, "field 'mPicIv'");
    }

    @Override
    public void unbind(T target) {
        target.mPicIv = null;
    }

}
