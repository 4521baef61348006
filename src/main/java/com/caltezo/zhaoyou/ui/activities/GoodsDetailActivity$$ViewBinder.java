/*
 * Binds GoodsDetailActivity's view fields by id from a source and wires five click handlers to its
 * methods, then clears the same fields on unbind. Each lookup goes through findRequiredView, whose
 * description string names the field and method in the error raised when the id is absent. Single
 * views then pass through castView to reach the field's declared type. Click listeners are
 * butterknife's DebouncingOnClickListener, so repeated taps arriving together trigger the handler
 * once.
 */
package com.caltezo.zhaoyou.ui.activities;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.caltezo.zhaoyou.R;

/**
 * Hand-written in the form butterknife's processor would generate for GoodsDetailActivity's
 * @Bind and @OnClick annotations (the processor is off in this build).
 */
public class GoodsDetailActivity$$ViewBinder<T extends GoodsDetailActivity> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		// Reused as a scratch reference for each single-view lookup below.
		View view;
		// Arrays list their views in the order of the ids in @Bind.
		target.mFwTvs = ButterKnife.Finder.arrayOf(
				finder.<TextView>findRequiredView(source, R.id.consult_tv1, "field 'mFwTvs'"),
				finder.<TextView>findRequiredView(source, R.id.consult_tv2, "field 'mFwTvs'"),
				finder.<TextView>findRequiredView(source, R.id.consult_tv3, "field 'mFwTvs'"),
				finder.<TextView>findRequiredView(source, R.id.consult_tv4, "field 'mFwTvs'"));
		target.mHdRoot = ButterKnife.Finder.arrayOf(
				finder.<View>findRequiredView(source, R.id.head_iv1, "field 'mHdRoot'"),
				finder.<View>findRequiredView(source, R.id.head_iv2, "field 'mHdRoot'"),
				finder.<View>findRequiredView(source, R.id.head_iv3, "field 'mHdRoot'"),
				finder.<View>findRequiredView(source, R.id.head_iv4, "field 'mHdRoot'"),
				finder.<View>findRequiredView(source, R.id.head_iv5, "field 'mHdRoot'"));
		// Each single field takes two steps: a required lookup that fails on a missing id, then
		// castView, which fails with the same description if the view has another class.
		view = finder.findRequiredView(source, R.id.shi_tv, "field 'shiTv'");
		target.shiTv = finder.castView(view, R.id.shi_tv, "field 'shiTv'");
		view = finder.findRequiredView(source, R.id.shi_img, "field 'shiImg'");
		target.shiImg = finder.castView(view, R.id.shi_img, "field 'shiImg'");
		view = finder.findRequiredView(source, R.id.product_address, "field 'mAddressTv'");
		target.mAddressTv = finder.castView(view, R.id.product_address, "field 'mAddressTv'");
		view = finder.findRequiredView(source, R.id.product_price, "field 'mPriceTv'");
		target.mPriceTv = finder.castView(view, R.id.product_price, "field 'mPriceTv'");
		view = finder.findRequiredView(source, R.id.product_name, "field 'mNameTv'");
		target.mNameTv = finder.castView(view, R.id.product_name, "field 'mNameTv'");
		view = finder.findRequiredView(source, R.id.consult_rate_rb, "field 'mScoreRb'");
		target.mScoreRb = finder.castView(view, R.id.consult_rate_rb, "field 'mScoreRb'");
		view = finder.findRequiredView(source, R.id.consult_rate_tv, "field 'mRateTv'");
		target.mRateTv = finder.castView(view, R.id.consult_rate_tv, "field 'mRateTv'");
		// mHdView, mConsultView and mShiView are plain View fields, so they are assigned without
		// castView.
		view = finder.findRequiredView(source, R.id.head_layout, "field 'mHdView'");
		target.mHdView = view;
		view = finder.findRequiredView(source, R.id.send_layout, "field 'mConsultView' and method 'rateClick'");
		target.mConsultView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.rateClick();
			}
		});
		view = finder.findRequiredView(source, R.id.product_num, "field 'mNumTv'");
		target.mNumTv = finder.castView(view, R.id.product_num, "field 'mNumTv'");
		view = finder.findRequiredView(source, R.id.shi_layout, "field 'mShiView' and method 'shiClick'");
		target.mShiView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.shiClick();
			}
		});
		// buy is both a typed field and a click target; the cast result goes to mBtnBuy, and the
		// listener goes on the same view object.
		view = finder.findRequiredView(source, R.id.buy, "field 'mBtnBuy' and method 'buyClick'");
		target.mBtnBuy = finder.castView(view, R.id.buy, "field 'mBtnBuy'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.buyClick();
			}
		});
		view = finder.findRequiredView(source, R.id.scroll_layout, "field 'mRootLayout'");
		target.mRootLayout = finder.castView(view, R.id.scroll_layout, "field 'mRootLayout'");
		view = finder.findRequiredView(source, R.id.detail_wv, "field 'mDetailWebv'");
		target.mDetailWebv = finder.castView(view, R.id.detail_wv, "field 'mDetailWebv'");
		view = finder.findRequiredView(source, R.id.slider, "field 'mAdView'");
		target.mAdView = finder.castView(view, R.id.slider, "field 'mAdView'");
		// btn_arrow and btn_call are bound only for clicks; no field keeps them, so unbind has
		// nothing to clear for them.
		view = finder.findRequiredView(source, R.id.btn_arrow, "method 'scrollClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.scrollClick();
			}
		});
		view = finder.findRequiredView(source, R.id.btn_call, "method 'mobileClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.mobileClick();
			}
		});
	}

	@Override
	public void unbind(T target) {
		// Nulls exactly the seventeen fields set in bind; the click listeners stay attached to
		// their views.
		target.mFwTvs = null;
		target.mHdRoot = null;
		target.shiTv = null;
		target.shiImg = null;
		target.mAddressTv = null;
		target.mPriceTv = null;
		target.mNameTv = null;
		target.mScoreRb = null;
		target.mRateTv = null;
		target.mHdView = null;
		target.mConsultView = null;
		target.mNumTv = null;
		target.mShiView = null;
		target.mBtnBuy = null;
		target.mRootLayout = null;
		target.mDetailWebv = null;
		target.mAdView = null;
	}
}
