/*
 * Binds OrderActivity's views, click handlers and two colors to its fields, and clears those
 * fields again. bind looks up each required view by resource id in the source and casts it to the
 * field's type when the field needs a subtype. It also attaches debouncing click listeners that
 * call the target's tab and "more" methods, then reads two colors from the source's resources.
 * unbind nulls the 25 view fields that bind filled; the two color ints stay as they are.
 */
package com.caltezo.zhaoyou.ui.activities;

import android.content.res.Resources;
import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.caltezo.zhaoyou.R;

/**
 * T is bounded by OrderActivity, so the anonymous listeners can call its package-private click
 * methods and the binder can write its package-private fields directly.
 */
public class OrderActivity$$ViewBinder<T extends OrderActivity>
    implements ViewBinder<T> {

  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    // Each lookup-then-cast pair writes the view into the field with the field's concrete type.
    // The description string is only used in the failure message.
    view = finder.findRequiredView(source, R.id.iv_item_list_order_pic, "field 'iv_item_list_order_pic'");
    target.iv_item_list_order_pic = finder.castView(view, R.id.iv_item_list_order_pic, "field 'iv_item_list_order_pic'");
    view = finder.findRequiredView(source, R.id.order_tab_detail_tv, "field 'mTabDetailTv'");
    target.mTabDetailTv = finder.castView(view, R.id.order_tab_detail_tv, "field 'mTabDetailTv'");
    view = finder.findRequiredView(source, R.id.order_tax_zcdh_tv, "field 'mTaxZcdhTv'");
    target.mTaxZcdhTv = finder.castView(view, R.id.order_tax_zcdh_tv, "field 'mTaxZcdhTv'");
    // Fields declared as plain View take the lookup result directly, with no cast step.
    target.mDetailLayout = finder.findRequiredView(source, R.id.order_detail_layout, "field 'mDetailLayout'");
    target.mTabStatusSign = finder.findRequiredView(source, R.id.order_tab_status_sign, "field 'mTabStatusSign'");
    target.mStatusLayout = finder.findRequiredView(source, R.id.order_status_layout, "field 'mStatusLayout'");
    view = finder.findRequiredView(source, R.id.order_goods_amount_tv, "field 'mGoodsAmountTv'");
    target.mGoodsAmountTv = finder.castView(view, R.id.order_goods_amount_tv, "field 'mGoodsAmountTv'");
    view = finder.findRequiredView(source, R.id.order_tab_status_tv, "field 'mTabStatusTv'");
    target.mTabStatusTv = finder.castView(view, R.id.order_tab_status_tv, "field 'mTabStatusTv'");
    // This one view is both stored and wired to a method, so its lookup description names both the
    // field and the method.
    view = finder.findRequiredView(source, R.id.order_more_btn, "field 'mMoreBtn' and method 'oncemoreClick'");
    target.mMoreBtn = finder.castView(view, R.id.order_more_btn, "field 'mMoreBtn'");
    // The listener goes on the looked-up view, which is the same object just stored in mMoreBtn.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          // target is final, so the listener keeps the bound activity and forwards each accepted
          // click to it. DebouncingOnClickListener collapses rapid repeat taps into one call.
          target.oncemoreClick();
        }
      });
    view = finder.findRequiredView(source, R.id.order_rec_shsj_tv, "field 'mRecShsjTv'");
    target.mRecShsjTv = finder.castView(view, R.id.order_rec_shsj_tv, "field 'mRecShsjTv'");
    view = finder.findRequiredView(source, R.id.order_status_lv, "field 'mStatusLv'");
    target.mStatusLv = finder.castView(view, R.id.order_status_lv, "field 'mStatusLv'");
    view = finder.findRequiredView(source, R.id.order_tax_fpxx_tv, "field 'mTaxFpxxTv'");
    target.mTaxFpxxTv = finder.castView(view, R.id.order_tax_fpxx_tv, "field 'mTaxFpxxTv'");
    view = finder.findRequiredView(source, R.id.order_tax_khzh_tv, "field 'mTaxKhzhTv'");
    target.mTaxKhzhTv = finder.castView(view, R.id.order_tax_khzh_tv, "field 'mTaxKhzhTv'");
    view = finder.findRequiredView(source, R.id.order_tax_code_tv, "field 'mTaxCodeTv'");
    target.mTaxCodeTv = finder.castView(view, R.id.order_tax_code_tv, "field 'mTaxCodeTv'");
    view = finder.findRequiredView(source, R.id.order_goods_name_tv, "field 'mGoodsNameTv'");
    target.mGoodsNameTv = finder.castView(view, R.id.order_goods_name_tv, "field 'mGoodsNameTv'");
    target.mTabDetailSign = finder.findRequiredView(source, R.id.order_tab_detail_sign, "field 'mTabDetailSign'");
    view = finder.findRequiredView(source, R.id.order_rec_dh_tv, "field 'mRecDhTv'");
    target.mRecDhTv = finder.castView(view, R.id.order_rec_dh_tv, "field 'mRecDhTv'");
    view = finder.findRequiredView(source, R.id.order_rec_psfs_tv, "field 'mRecPsfsTv'");
    target.mRecPsfsTv = finder.castView(view, R.id.order_rec_psfs_tv, "field 'mRecPsfsTv'");
    view = finder.findRequiredView(source, R.id.order_rec_dz_tv, "field 'mRecDzTv'");
    target.mRecDzTv = finder.castView(view, R.id.order_rec_dz_tv, "field 'mRecDzTv'");
    view = finder.findRequiredView(source, R.id.order_tax_zcdz_tv, "field 'mTaxZcdzTv'");
    target.mTaxZcdzTv = finder.castView(view, R.id.order_tax_zcdz_tv, "field 'mTaxZcdzTv'");
    view = finder.findRequiredView(source, R.id.order_tax_gsmc_tv, "field 'mTaxGsmcTv'");
    target.mTaxGsmcTv = finder.castView(view, R.id.order_tax_gsmc_tv, "field 'mTaxGsmcTv'");
    view = finder.findRequiredView(source, R.id.order_rec_cphm_tv, "field 'mRecCphmTv'");
    target.mRecCphmTv = finder.castView(view, R.id.order_rec_cphm_tv, "field 'mRecCphmTv'");
    view = finder.findRequiredView(source, R.id.order_tax_khyh_tv, "field 'mTaxKhyhTv'");
    target.mTaxKhyhTv = finder.castView(view, R.id.order_tax_khyh_tv, "field 'mTaxKhyhTv'");
    view = finder.findRequiredView(source, R.id.order_rec_xm_tv, "field 'mRecXmTv'");
    target.mRecXmTv = finder.castView(view, R.id.order_rec_xm_tv, "field 'mRecXmTv'");
    view = finder.findRequiredView(source, R.id.order_goods_total_price_tv, "field 'mGoodsTotalPriceTv'");
    target.mGoodsTotalPriceTv = finder.castView(view, R.id.order_goods_total_price_tv, "field 'mGoodsTotalPriceTv'");
    // These two tab containers are needed only for their click handlers, so they are found but not
    // stored in any field.
    view = finder.findRequiredView(source, R.id.order_tab_status, "method 'onTabStatusClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onTabStatusClick();
        }
      });
    view = finder.findRequiredView(source, R.id.order_tab_detail, "method 'onTabDetailClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onTabDetailClick();
        }
      });
    // The colors are resolved through the source's Context. For an activity target, that is the
    // activity itself.
    Resources res = finder.getContext(source).getResources();
    // These ints must be set before the target's tab methods run, since those methods apply them
    // as text colors.
    target.COLOR_TXT_COMMON = res.getColor(R.color.text_common);
    target.COLOR_APP_COLOR = res.getColor(R.color.app_color);
  }

  /**
   * Only the view references are cleared, which drops the target's hold on its view tree.
   * Listeners already set on the views are not removed here.
   */
  @Override public void unbind(T target) {
    target.iv_item_list_order_pic = null;
    target.mTabDetailTv = null;
    target.mTaxZcdhTv = null;
    target.mDetailLayout = null;
    target.mTabStatusSign = null;
    target.mStatusLayout = null;
    target.mGoodsAmountTv = null;
    target.mTabStatusTv = null;
    target.mMoreBtn = null;
    target.mRecShsjTv = null;
    target.mStatusLv = null;
    target.mTaxFpxxTv = null;
    target.mTaxKhzhTv = null;
    target.mTaxCodeTv = null;
    target.mGoodsNameTv = null;
    target.mTabDetailSign = null;
    target.mRecDhTv = null;
    target.mRecPsfsTv = null;
    target.mRecDzTv = null;
    target.mTaxZcdzTv = null;
    target.mTaxGsmcTv = null;
    target.mRecCphmTv = null;
    target.mTaxKhyhTv = null;
    target.mRecXmTv = null;
    target.mGoodsTotalPriceTv = null;
  }
}
