package com.caltezo.zhaoyou.ui.fragments;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.caltezo.zhaoyou.entity.OrderEntity;
import com.caltezo.zhaoyou.ui.activities.RateActivity;

	/**
	 * Created for each bound row, so it always rates that row's order.
	 */
	class RateClickListener implements OnClickListener {
		final ListAdapter adapter;
		private final OrderEntity order;

		RateClickListener(ListAdapter listAdapter, OrderEntity orderEntity) {
			adapter = listAdapter;
			order = orderEntity;
		}

		@Override
		public void onClick(View v) {
			Intent it = new Intent(adapter.fragment.mActivity, RateActivity.class);
			// Passes the order's spid under "id", not the order id that ItemClickListener sends.
			it.putExtra("id", order.spid);
			adapter.fragment.startActivity(it);
		}
	}
