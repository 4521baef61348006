package com.caltezo.zhaoyou.ui.fragments;

import com.caltezo.zhaoyou.entity.ListEntity;
import com.caltezo.zhaoyou.entity.OrderEntity;
import com.caltezo.zhaoyou.net.thread.Callback;

import java.util.ArrayList;

	/**
	 * Handles first-page loads by replacing the whole list.
	 */
	class RefreshCallback extends Callback<ListEntity<OrderEntity>> {
		final OrderIncomFragment fragment;

		RefreshCallback(OrderIncomFragment target) {
			fragment = target;
		}

		@Override
		protected void onError(Object msg) {
			fragment.mListview.onRefreshComplete();
		}

		@Override
		protected void onSucceed(ListEntity<OrderEntity> result) {
			fragment.mListview.onRefreshComplete();
			// A filter counts as current only once its first page arrives. A failed refresh keeps
			// paging on the old filter.
			fragment.mCurrFilter = fragment.mTmpFilter;
			ArrayList<OrderEntity> arrayList = result.items;
			// Clearing before addAll stops a reload from duplicating rows.
			fragment.mOrderList.clear();
			fragment.mOrderList.addAll(arrayList);
			fragment.mAdapter.notifyDataSetChanged();
		}
	}
