/*
 * Handles both pull gestures on the order list. Pulling down reloads the first page through
 * RefreshCallback, and pulling up requests the page after the loaded rows through
 * LoadmoreCallback.
 */
package com.caltezo.zhaoyou.ui.fragments;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;

class RefreshListener implements OnRefreshListener2<ListView> {
	final OrderIncomFragment fragment;

	RefreshListener(OrderIncomFragment target) {
		fragment = target;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Uses mTmpFilter, which RefreshCallback copies into mCurrFilter on success.
		fragment.mOrderManager.getOrderList("0", OrderIncomFragment.COUNT_PER_PAGE, fragment.mTmpFilter.value, fragment.mRefreshCallback);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// The offset is the number of orders already loaded; 30 rows give start "30".
		String start = fragment.mOrderList.size() + "";
		fragment.mOrderManager.getOrderList(start, OrderIncomFragment.COUNT_PER_PAGE, fragment.mCurrFilter.value, fragment.mLoadmoreCallback);
	}
}
