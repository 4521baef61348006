package com.caltezo.zhaoyou.ui.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

class NeedRefreshReceiver extends BroadcastReceiver {
	final OrderIncomFragment fragment;

	NeedRefreshReceiver(OrderIncomFragment target) {
		fragment = target;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Reloads with the filter currently shown, whereas pull-down uses mTmpFilter.
		fragment.mOrderManager.getOrderList("0", OrderIncomFragment.COUNT_PER_PAGE, fragment.mCurrFilter.value, fragment.mRefreshCallback);
	}

	/**
	 * Registers on the activity, so unregister must run against the same activity.
	 */
	public void register() {
		fragment.mActivity.registerReceiver(this, new IntentFilter(OrderIncomFragment.FILTER_NEED_REFRESH));
	}

	public void unregister() {
		fragment.mActivity.unregisterReceiver(this);
	}
}
