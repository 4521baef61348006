package com.caltezo.zhaoyou.ui.fragments;

import android.content.Intent;
import android.view.View;

import com.caltezo.zhaoyou.entity.OrderEntity;
import com.caltezo.zhaoyou.ui.activities.RateActivity;

/**
 * Opens RateActivity for one order, passing its id under "id". A new listener is made for each
 * bind, so it targets that row's order.
 */
class RateClickListener implements View.OnClickListener {
	final ListAdapter adapter;
	private final OrderEntity order;

	RateClickListener(ListAdapter adapter, OrderEntity order) {
		this.adapter = adapter;
		this.order = order;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.fragment.mActivity, RateActivity.class);
		intent.putExtra("id", order.id);
		adapter.fragment.startActivity(intent);
	}
}
