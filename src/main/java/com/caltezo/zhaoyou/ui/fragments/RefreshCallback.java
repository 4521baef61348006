package com.caltezo.zhaoyou.ui.fragments;

import com.caltezo.zhaoyou.entity.ListEntity;
import com.caltezo.zhaoyou.entity.OrderEntity;
import com.caltezo.zhaoyou.net.thread.Callback;

import java.util.ArrayList;

/**
 * Replaces the whole list with the first page a refresh returns.
 */
class RefreshCallback extends Callback<ListEntity<OrderEntity>>{
	final OrderComFragment fragment;

	RefreshCallback(OrderComFragment fragment) {
		this.fragment = fragment;
	}

	@SuppressWarnings("rawtypes")
	@Override
	protected void onError(Object error) {
		// Stops the indicator on failure too. The list and mCurrFilter stay as they were.
		fragment.mListview.onRefreshComplete();
	}
	
	@Override
	protected void onSucceed(ListEntity<OrderEntity> entity) {
		fragment.mListview.onRefreshComplete();
		// The requested filter is committed only on success, so after a failed refresh load more
		// keeps using the filter that is on screen.
		fragment.mCurrFilter = fragment.mTmpFilter;
		ArrayList<OrderEntity> orders = entity.items;
		fragment.mOrderList.clear();
		fragment.mOrderList.addAll(orders);
		fragment.mAdapter.notifyDataSetChanged();
	}
}
