/*
 * Opens the order detail screen for a tapped row of OrderIncomFragment's list, and passes that
 * order's id as the "id" extra.
 */
package com.caltezo.zhaoyou.ui.fragments;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.caltezo.zhaoyou.entity.OrderEntity;
import com.caltezo.zhaoyou.ui.activities.OrderActivity;

class ItemClickListener implements OnItemClickListener {
	final OrderIncomFragment fragment;

	ItemClickListener(OrderIncomFragment target) {
		fragment = target;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The position counts the inner ListView's header views, so they are subtracted to index
		// mOrderList; with one header, position 3 gives order 2.
		OrderEntity orderEntity = fragment.mOrderList.get(position - fragment.mListview.getRefreshableView().getHeaderViewsCount());
		Intent it = new Intent(fragment.mActivity, OrderActivity.class);
		it.putExtra("id", orderEntity.id);
		fragment.startActivity(it);
	}
}
