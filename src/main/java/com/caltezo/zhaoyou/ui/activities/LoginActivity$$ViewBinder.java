package com.caltezo.zhaoyou.ui.activities;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Fills LoginActivity's fields and wires its three click handlers. The numeric ids must match
 * views in the layout the activity inflated.
 */
public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ViewBinder<T> {
	@Override
	public void bind(final Finder finder, final T activity, Object source) {
		activity.mMobileEt = finder.castView(finder.<View>findRequiredView(source, 2131034192, "field 'mMobileEt'"), 2131034192, "field 'mMobileEt'");
		activity.mPwdEt = finder.castView(finder.<View>findRequiredView(source, 2131034193, "field 'mPwdEt'"), 2131034193, "field 'mPwdEt'");
		// The debouncing listener drops clicks that arrive in quick succession, so a double tap
		// does not send two logins.
		finder.<View>findRequiredView(source, 2131034194, "method 'submit'").setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				activity.submit();
			}
		});
		finder.<View>findRequiredView(source, 2131034195, "method 'toPwdForgotten'").setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				activity.toPwdForgotten();
			}
		});
		finder.<View>findRequiredView(source, 2131034196, "method 'toRegister'").setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				activity.toRegister();
			}
		});
	}

	/**
	 * Only the fields are cleared. The click listeners stay on the views.
	 */
	@Override
	public void unbind(T activity) {
		activity.mMobileEt = null;
		activity.mPwdEt = null;
	}
}
