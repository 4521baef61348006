/*
 * Opens OrderActivity for a tapped order, passing its id under "id".
 */
package com.caltezo.zhaoyou.ui.fragments;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.caltezo.zhaoyou.entity.OrderEntity;
import com.caltezo.zhaoyou.ui.activities.OrderActivity;

class OrderItemClickListener implements AdapterView.OnItemClickListener {
	final OrderComFragment fragment;

	OrderItemClickListener(OrderComFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Click positions include list header views. For example, with one header, position 1 maps
		// to mOrderList index 0.
		OrderEntity item = fragment.mOrderList.get(position - fragment.mListview.getRefreshableView().getHeaderViewsCount());
		Intent toOrder = new Intent(fragment.mActivity, OrderActivity.class);
		toOrder.putExtra("id", item.id);
		fragment.startActivity(toOrder);
	}
}
