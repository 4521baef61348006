package com.caltezo.zhaoyou.ui.activities;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Fills the views and both text colours of Register2Activity. This has to run before onCreate
 * attaches its listeners.
 */
public class Register2Activity$$ViewBinder<T extends Register2Activity> implements ViewBinder<T> {

	public void bind(Finder finder, final T target, Object source) {
		target.mRealNameEt = (EditText) finder.castView((View) finder.findRequiredView(source, 2131034316, "field 'mRealNameEt'"), 2131034316, "field 'mRealNameEt'");
		View view2131034318;
		view2131034318 = (View) finder.findRequiredView(source, 2131034318, "field 'mRegisterBtn' and method 'registerClick'");
		target.mRegisterBtn = (Button) finder.castView(view2131034318, 2131034318, "field 'mRegisterBtn'");
		// The debouncing listener drops rapid repeat taps, so one tap triggers registerClick only
		// once.
		view2131034318.setOnClickListener(new DebouncingOnClickListener() {
			public void doClick(View p0) {
				target.registerClick();
			}
		});
		target.mCompanyNameEt = (EditText) finder.castView((View) finder.findRequiredView(source, 2131034317, "field 'mCompanyNameEt'"), 2131034317, "field 'mCompanyNameEt'");
		target.TEXT_COLOR_GRAY = finder.getContext(source).getResources().getColor(2131099650);
		target.TEXT_COLOR_ORANGE = finder.getContext(source).getResources().getColor(2131099657);
	}

	/**
	 * Only the view references are cleared. The colour ints keep their values.
	 */
	public void unbind(T target) {
		target.mRealNameEt = null;
		target.mRegisterBtn = null;
		target.mCompanyNameEt = null;
	}
}
