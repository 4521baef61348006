/*
 * Looks up each view by id through the finder and stores it on the activity or hooks a click on
 * it, so bind must run after the layout is set. unbind nulls only the two text fields and leaves
 * the click listeners on their views.
 */
package com.caltezo.zhaoyou.ui.activities;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.caltezo.zhaoyou.R;

/**
 * Fills LoginActivity's fields and wires its three click handlers. The ids must match views in
 * the layout the activity inflated.
 */
public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ViewBinder<T> {
	@Override
	public void bind(final Finder finder, final T activity, Object source) {
		// The description string only labels the error raised when the id is absent from source.
		activity.mMobileEt = finder.castView(finder.<View>findRequiredView(source, R.id.login_mobile_et, "field 'mMobileEt'"), R.id.login_mobile_et, "field 'mMobileEt'");
		activity.mPwdEt = finder.castView(finder.<View>findRequiredView(source, R.id.login_pwd_et, "field 'mPwdEt'"), R.id.login_pwd_et, "field 'mPwdEt'");
		// The debouncing listener drops a tap that arrives before an earlier debounced tap has
		// been handled.
		finder.<View>findRequiredView(source, R.id.login_submit, "method 'submit'").setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				activity.submit();
			}
		});
		finder.<View>findRequiredView(source, R.id.login_to_pwd_forgotten, "method 'toPwdForgotten'").setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				activity.toPwdForgotten();
			}
		});
		finder.<View>findRequiredView(source, R.id.login_to_register, "method 'toRegister'").setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				activity.toRegister();
			}
		});
	}

	@Override
	public void unbind(T activity) {
		activity.mMobileEt = null;
		activity.mPwdEt = null;
	}
}
