package com.caltezo.zhaoyou.ui.fragments;

import com.caltezo.zhaoyou.entity.ListEntity;
import com.caltezo.zhaoyou.entity.OrderEntity;
import com.caltezo.zhaoyou.net.thread.Callback;

import java.util.ArrayList;

/**
 * Appends the next page to the list and leaves the filter unchanged.
 */
class LoadmoreCallback extends Callback<ListEntity<OrderEntity>>{
	final OrderComFragment fragment;

	LoadmoreCallback(OrderComFragment fragment) {
		this.fragment = fragment;
	}

	@SuppressWarnings("rawtypes")
	@Override
	protected void onError(Object error) {
		// On failure only the indicator stops. The list is unchanged, so the next pull up asks for
		// the same offset.
		fragment.mListview.onRefreshComplete();
	}
	
	@Override
	protected void onSucceed(ListEntity<OrderEntity> entity) {
		fragment.mListview.onRefreshComplete();
		ArrayList<OrderEntity> orders = entity.items;
		fragment.mOrderList.addAll(orders);
		fragment.mAdapter.notifyDataSetChanged();
	}
}
