/*
 * Turns pull-down and pull-up gestures on the order list into OrderManager requests, for the first
 * page and for the next page.
 */
package com.caltezo.zhaoyou.ui.fragments;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;

class PullRefreshListener implements OnRefreshListener2<ListView> {
	final OrderComFragment fragment;

	PullRefreshListener(OrderComFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Pull-down requests offset 0 with mTmpFilter, and the results replace the list.
		fragment.mOrderManager.getOrderList("0", OrderComFragment.COUNT_PER_PAGE, fragment.mTmpFilter.value, fragment.mRefreshCallback);
	}
	
	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// The offset is the count already loaded. For example, 15 rows give start "15", and the
		// results are appended with mCurrFilter.
		String start = fragment.mOrderList.size() + "";
		fragment.mOrderManager.getOrderList(start, OrderComFragment.COUNT_PER_PAGE , fragment.mCurrFilter.value, fragment.mLoadmoreCallback);
	}
}
