package com.caltezo.zhaoyou.ui.activities;

import android.content.res.Resources;
import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Binds OrderActivity's view fields, click handlers and colours for ButterKnife.bind(this) in
 * onCreate.
 */
public class OrderActivity$$ViewBinder<T extends OrderActivity>
    implements ViewBinder<T> {

  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131034210, "field 'iv_item_list_order_pic'");
    target.iv_item_list_order_pic = finder.castView(view, 2131034210, "field 'iv_item_list_order_pic'");
    view = finder.findRequiredView(source, 2131034204, "field 'mTabDetailTv'");
    target.mTabDetailTv = finder.castView(view, 2131034204, "field 'mTabDetailTv'");
    view = finder.findRequiredView(source, 2131034225, "field 'mTaxZcdhTv'");
    target.mTaxZcdhTv = finder.castView(view, 2131034225, "field 'mTaxZcdhTv'");
    // Plain View fields need no cast, so they are assigned straight from findRequiredView.
    target.mDetailLayout = finder.findRequiredView(source, 2131034209, "field 'mDetailLayout'");
    target.mTabStatusSign = finder.findRequiredView(source, 2131034202, "field 'mTabStatusSign'");
    target.mStatusLayout = finder.findRequiredView(source, 2131034206, "field 'mStatusLayout'");
    view = finder.findRequiredView(source, 2131034213, "field 'mGoodsAmountTv'");
    target.mGoodsAmountTv = finder.castView(view, 2131034213, "field 'mGoodsAmountTv'");
    view = finder.findRequiredView(source, 2131034201, "field 'mTabStatusTv'");
    target.mTabStatusTv = finder.castView(view, 2131034201, "field 'mTabStatusTv'");
    // One view serves as both the mMoreBtn field and the oncemoreClick target, and the description
    // names both.
    view = finder.findRequiredView(source, 2131034208, "field 'mMoreBtn' and method 'oncemoreClick'");
    target.mMoreBtn = finder.castView(view, 2131034208, "field 'mMoreBtn'");
    // DebouncingOnClickListener ignores clicks that arrive right after another debounced click, so
    // fast taps run the handler once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.oncemoreClick();
        }
      });
    view = finder.findRequiredView(source, 2131034215, "field 'mRecShsjTv'");
    target.mRecShsjTv = finder.castView(view, 2131034215, "field 'mRecShsjTv'");
    view = finder.findRequiredView(source, 2131034207, "field 'mStatusLv'");
    target.mStatusLv = finder.castView(view, 2131034207, "field 'mStatusLv'");
    view = finder.findRequiredView(source, 2131034221, "field 'mTaxFpxxTv'");
    target.mTaxFpxxTv = finder.castView(view, 2131034221, "field 'mTaxFpxxTv'");
    view = finder.findRequiredView(source, 2131034227, "field 'mTaxKhzhTv'");
    target.mTaxKhzhTv = finder.castView(view, 2131034227, "field 'mTaxKhzhTv'");
    view = finder.findRequiredView(source, 2131034223, "field 'mTaxCodeTv'");
    target.mTaxCodeTv = finder.castView(view, 2131034223, "field 'mTaxCodeTv'");
    view = finder.findRequiredView(source, 2131034211, "field 'mGoodsNameTv'");
    target.mGoodsNameTv = finder.castView(view, 2131034211, "field 'mGoodsNameTv'");
    target.mTabDetailSign = finder.findRequiredView(source, 2131034205, "field 'mTabDetailSign'");
    view = finder.findRequiredView(source, 2131034218, "field 'mRecDhTv'");
    target.mRecDhTv = finder.castView(view, 2131034218, "field 'mRecDhTv'");
    view = finder.findRequiredView(source, 2131034214, "field 'mRecPsfsTv'");
    target.mRecPsfsTv = finder.castView(view, 2131034214, "field 'mRecPsfsTv'");
    view = finder.findRequiredView(source, 2131034219, "field 'mRecDzTv'");
    target.mRecDzTv = finder.castView(view, 2131034219, "field 'mRecDzTv'");
    view = finder.findRequiredView(source, 2131034224, "field 'mTaxZcdzTv'");
    target.mTaxZcdzTv = finder.castView(view, 2131034224, "field 'mTaxZcdzTv'");
    view = finder.findRequiredView(source, 2131034222, "field 'mTaxGsmcTv'");
    target.mTaxGsmcTv = finder.castView(view, 2131034222, "field 'mTaxGsmcTv'");
    view = finder.findRequiredView(source, 2131034216, "field 'mRecCphmTv'");
    target.mRecCphmTv = finder.castView(view, 2131034216, "field 'mRecCphmTv'");
    view = finder.findRequiredView(source, 2131034226, "field 'mTaxKhyhTv'");
    target.mTaxKhyhTv = finder.castView(view, 2131034226, "field 'mTaxKhyhTv'");
    view = finder.findRequiredView(source, 2131034217, "field 'mRecXmTv'");
    target.mRecXmTv = finder.castView(view, 2131034217, "field 'mRecXmTv'");
    view = finder.findRequiredView(source, 2131034212, "field 'mGoodsTotalPriceTv'");
    target.mGoodsTotalPriceTv = finder.castView(view, 2131034212, "field 'mGoodsTotalPriceTv'");
    // The tab headers are bound only for clicks and have no field of their own.
    view = finder.findRequiredView(source, 2131034200, "method 'onTabStatusClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onTabStatusClick();
        }
      });
    view = finder.findRequiredView(source, 2131034203, "method 'onTabDetailClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onTabDetailClick();
        }
      });
    // Colours are read at bind time, so they are already set when onCreate calls onTabStatusClick.
    Resources res = finder.getContext(source).getResources();
    target.COLOR_TXT_COMMON = res.getColor(2131099649);
    target.COLOR_APP_COLOR = res.getColor(2131099657);
  }

  /**
   * Only view fields are cleared. The int colour fields keep their values.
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
