package com.caltezo.zhaoyou.ui.fragments;

import com.caltezo.zhaoyou.entity.ListEntity;
import com.caltezo.zhaoyou.entity.OrderEntity;
import com.caltezo.zhaoyou.net.thread.Callback;

import java.util.ArrayList;

	/**
	 * Appends the next page to the list and leaves the current filter unchanged.
	 */
	class LoadmoreCallback extends Callback<ListEntity<OrderEntity>> {
		final OrderIncomFragment fragment;

		LoadmoreCallback(OrderIncomFragment target) {
			fragment = target;
		}

		@Override
		protected void onError(Object msg) {
			// Called on error too, so the pull-up indicator always stops.
			fragment.mListview.onRefreshComplete();
		}

		@Override
		protected void onSucceed(ListEntity<OrderEntity> result) {
			fragment.mListview.onRefreshComplete();
			ArrayList<OrderEntity> arrayList = result.items;
			fragment.mOrderList.addAll(arrayList);
			fragment.mAdapter.notifyDataSetChanged();
		}
	}
