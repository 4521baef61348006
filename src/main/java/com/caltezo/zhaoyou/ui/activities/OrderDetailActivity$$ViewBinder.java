/*
 * Connects the order-detail activity's fields and click handlers to the views of its content
 * layout. bind looks up each required view by resource id, casts it to the type of the target
 * field where one is declared, and stores it. For views that act on clicks, it attaches a
 * debouncing listener that forwards to a method on the activity. unbind sets each of the same 31
 * fields back to null, so the activity stops referencing views after teardown.
 */
package com.caltezo.zhaoyou.ui.activities;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.caltezo.zhaoyou.R;

/**
 * T is bounded by OrderDetailActivity so the binder can write to its package-private fields and
 * call its click methods directly.
 */
public class OrderDetailActivity$$ViewBinder<T extends OrderDetailActivity> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		// A single local is reused for every lookup; after each assignment it holds only the most
		// recent view.
		View view;
		// findRequiredView fails with an exception naming this description if the layout lacks the
		// id, so every id listed here must exist in the bound layout.
		view = finder.findRequiredView(source, R.id.address_tv, "field 'mRecAddressTv'");
		target.mRecAddressTv = finder.castView(view, R.id.address_tv, "field 'mRecAddressTv'");
		view = finder.findRequiredView(source, R.id.payment_tv, "field 'mPaymentTv'");
		target.mPaymentTv = finder.castView(view, R.id.payment_tv, "field 'mPaymentTv'");
		// Fields declared as plain View are assigned straight from the lookup with no castView,
		// because no narrowing is needed.
		target.mAddressEmptyHintTv = finder.findRequiredView(source, R.id.address_empty_tv, "field 'mAddressEmptyHintTv'");
		// One view serves as both a field and a click source, so it is stored and then given a
		// listener.
		view = finder.findRequiredView(source, R.id.address_layout, "field 'mAddressLayout' and method 'recAddressClick'");
		target.mAddressLayout = view;
		// ButterKnife's DebouncingOnClickListener drops repeated clicks that arrive before the
		// framework re-enables it, so a quick double tap does not open the address picker twice.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.recAddressClick();
			}
		});
		view = finder.findRequiredView(source, R.id.goods_price_price, "field 'mBottomPriceTv'");
		target.mBottomPriceTv = finder.castView(view, R.id.goods_price_price, "field 'mBottomPriceTv'");
		view = finder.findRequiredView(source, R.id.price_tv, "field 'mGoodsPriceTv'");
		target.mGoodsPriceTv = finder.castView(view, R.id.price_tv, "field 'mGoodsPriceTv'");
		view = finder.findRequiredView(source, R.id.mobile_tv, "field 'mRecMobileTv'");
		target.mRecMobileTv = finder.castView(view, R.id.mobile_tv, "field 'mRecMobileTv'");
		target.mInnerAddressView = finder.findRequiredView(source, R.id.address_inner_layout, "field 'mInnerAddressView'");
		view = finder.findRequiredView(source, R.id.tax_company_name_tv, "field 'mTaxCompanyNameTv'");
		target.mTaxCompanyNameTv = finder.castView(view, R.id.tax_company_name_tv, "field 'mTaxCompanyNameTv'");
		view = finder.findRequiredView(source, R.id.tax_address_tv, "field 'mTaxAddressTv'");
		target.mTaxAddressTv = finder.castView(view, R.id.tax_address_tv, "field 'mTaxAddressTv'");
		view = finder.findRequiredView(source, R.id.goods_name_tv, "field 'mGoodsNameTv'");
		target.mGoodsNameTv = finder.castView(view, R.id.goods_name_tv, "field 'mGoodsNameTv'");
		view = finder.findRequiredView(source, R.id.amount_desc_tv, "field 'mAmountDescTv'");
		target.mAmountDescTv = finder.castView(view, R.id.amount_desc_tv, "field 'mAmountDescTv'");
		// Two alternative submit bars are bound. The activity shows exactly one of them depending
		// on whether the goods need a deposit.
		view = finder.findRequiredView(source, R.id.submit_layout2, "field 'mSubmitView2'");
		target.mSubmitView2 = view;
		view = finder.findRequiredView(source, R.id.tax_account_tv, "field 'mTaxAccountTv'");
		target.mTaxAccountTv = finder.castView(view, R.id.tax_account_tv, "field 'mTaxAccountTv'");
		view = finder.findRequiredView(source, R.id.remark_et, "field 'mRemarkEt'");
		target.mRemarkEt = finder.castView(view, R.id.remark_et, "field 'mRemarkEt'");
		view = finder.findRequiredView(source, R.id.pic, "field 'mPicIv'");
		target.mPicIv = finder.castView(view, R.id.pic, "field 'mPicIv'");
		view = finder.findRequiredView(source, R.id.songhuo_btn, "field 'mSonghuoBtn' and method 'songhuoClick'");
		target.mSonghuoBtn = finder.castView(view, R.id.songhuo_btn, "field 'mSonghuoBtn'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.songhuoClick();
			}
		});
		view = finder.findRequiredView(source, R.id.entrust_cb, "field 'mEntrustCb'");
		target.mEntrustCb = finder.castView(view, R.id.entrust_cb, "field 'mEntrustCb'");
		view = finder.findRequiredView(source, R.id.tax_code_tv, "field 'mTaxCodeTv'");
		target.mTaxCodeTv = finder.castView(view, R.id.tax_code_tv, "field 'mTaxCodeTv'");
		view = finder.findRequiredView(source, R.id.amount_et, "field 'mAmountEt'");
		target.mAmountEt = finder.castView(view, R.id.amount_et, "field 'mAmountEt'");
		view = finder.findRequiredView(source, R.id.submit_layout, "field 'mSubmitView'");
		target.mSubmitView = view;
		view = finder.findRequiredView(source, R.id.name_tv, "field 'mRecNameTv'");
		target.mRecNameTv = finder.castView(view, R.id.name_tv, "field 'mRecNameTv'");
		view = finder.findRequiredView(source, R.id.mobile2_tv, "field 'mTaxMobileTv'");
		target.mTaxMobileTv = finder.castView(view, R.id.mobile2_tv, "field 'mTaxMobileTv'");
		view = finder.findRequiredView(source, R.id.ziti_btn, "field 'mZitiBtn' and method 'zitiClick'");
		target.mZitiBtn = finder.castView(view, R.id.ziti_btn, "field 'mZitiBtn'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.zitiClick();
			}
		});
		target.mInnerTaxView = finder.findRequiredView(source, R.id.tax_inner_layout, "field 'mInnerTaxView'");
		view = finder.findRequiredView(source, R.id.tax_bank_tv, "field 'mTaxBankTv'");
		target.mTaxBankTv = finder.castView(view, R.id.tax_bank_tv, "field 'mTaxBankTv'");
		target.mTaxEmptyHintTv = finder.findRequiredView(source, R.id.tax_empty_tv, "field 'mTaxEmptyHintTv'");
		view = finder.findRequiredView(source, R.id.plate_et, "field 'mPlateEt'");
		target.mPlateEt = finder.castView(view, R.id.plate_et, "field 'mPlateEt'");
		target.mEntrustHintTv = finder.findRequiredView(source, R.id.entrust_hint_tv, "field 'mEntrustHintTv'");
		// The activity's entrust checkbox later replaces this listener, with null when checked and
		// with a plain listener when unchecked. After the first toggle, this debouncing version is
		// no longer attached.
		view = finder.findRequiredView(source, R.id.tax_layout, "field 'mTaxLayout' and method 'taxClick'");
		target.mTaxLayout = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.taxClick();
			}
		});
		view = finder.findRequiredView(source, R.id.plate_layout, "field 'mPlateView'");
		target.mPlateView = view;
		// This view and the three after it are bound only for clicks, so no field is written and
		// unbind has nothing to clear for them.
		view = finder.findRequiredView(source, R.id.zhifu_tv, "method 'submitClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.submitClick();
			}
		});
		view = finder.findRequiredView(source, R.id.amount_add_iv, "method 'amountAdd'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.amountAdd();
			}
		});
		view = finder.findRequiredView(source, R.id.zhifu_tv2, "method 'submitClick2'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.submitClick2();
			}
		});
		view = finder.findRequiredView(source, R.id.amount_reduce_iv, "method 'amountReduce'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.amountReduce();
			}
		});
	}

	/**
	 * Only the fields are cleared here. Listeners set during bind stay on the views, which are
	 * released along with the activity's view tree.
	 */
	@Override
	public void unbind(T target) {
		target.mRecAddressTv = null;
		target.mPaymentTv = null;
		target.mAddressEmptyHintTv = null;
		target.mAddressLayout = null;
		target.mBottomPriceTv = null;
		target.mGoodsPriceTv = null;
		target.mRecMobileTv = null;
		target.mInnerAddressView = null;
		target.mTaxCompanyNameTv = null;
		target.mTaxAddressTv = null;
		target.mGoodsNameTv = null;
		target.mAmountDescTv = null;
		target.mSubmitView2 = null;
		target.mTaxAccountTv = null;
		target.mRemarkEt = null;
		target.mPicIv = null;
		target.mSonghuoBtn = null;
		target.mEntrustCb = null;
		target.mTaxCodeTv = null;
		target.mAmountEt = null;
		target.mSubmitView = null;
		target.mRecNameTv = null;
		target.mTaxMobileTv = null;
		target.mZitiBtn = null;
		target.mInnerTaxView = null;
		target.mTaxBankTv = null;
		target.mTaxEmptyHintTv = null;
		target.mPlateEt = null;
		target.mEntrustHintTv = null;
		target.mTaxLayout = null;
		target.mPlateView = null;
	}
}
