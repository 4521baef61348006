/*
 * Connects Register2Activity's fields to its layout. bind looks up each required view by id in
 * source and casts it into the target's field. It wires the register button's click to
 * registerClick and reads two colours from the context's resources. unbind clears only the three
 * view fields and leaves the colour ints in place.
 */
package com.caltezo.zhaoyou.ui.activities;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.caltezo.zhaoyou.R;

public class Register2Activity$$ViewBinder<T extends Register2Activity> implements ViewBinder<T> {

	public void bind(Finder finder, final T target, Object source) {
		target.mRealNameEt = finder.castView(finder.findRequiredView(source, R.id.reg_real_name_et, "field 'mRealNameEt'"), R.id.reg_real_name_et, "field 'mRealNameEt'");
		View view2131034318;
		view2131034318 = finder.findRequiredView(source, R.id.reg_register_btn, "field 'mRegisterBtn' and method 'registerClick'");
		target.mRegisterBtn = finder.castView(view2131034318, R.id.reg_register_btn, "field 'mRegisterBtn'");
		// Debounced, so rapid repeated taps do not each call registerClick.
		view2131034318.setOnClickListener(new DebouncingOnClickListener() {
			public void doClick(View p0) {
				target.registerClick();
			}
		});
		target.mCompanyNameEt = finder.castView(finder.findRequiredView(source, R.id.reg_company_name_et, "field 'mCompanyNameEt'"), R.id.reg_company_name_et, "field 'mCompanyNameEt'");
		target.TEXT_COLOR_GRAY = finder.getContext(source).getResources().getColor(R.color.text_gray);
		target.TEXT_COLOR_ORANGE = finder.getContext(source).getResources().getColor(R.color.app_color);
	}

	public void unbind(T target) {
		target.mRealNameEt = null;
		target.mRegisterBtn = null;
		target.mCompanyNameEt = null;
	}
}
