package com.caltezo.zhaoyou.ui.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Reloads the first page when a FILTER_NEED_REFRESH broadcast arrives, using the filter currently
 * shown.
 */
class NeedRefreshReceiver extends BroadcastReceiver {
		final OrderComFragment fragment;

		NeedRefreshReceiver(OrderComFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public void onReceive(Context context, Intent intent) {
			fragment.mOrderManager.getOrderList("0", OrderComFragment.COUNT_PER_PAGE, fragment.mCurrFilter.value, fragment.mRefreshCallback);
		}
		
		/**
		 * Registers on the activity, so unregister must run on the same activity before it is
		 * destroyed.
		 */
		public void register(){
			fragment.mActivity.registerReceiver(this, new IntentFilter(OrderComFragment.FILTER_NEED_REFRESH));
		}
		
		public void unregister(){
			fragment.mActivity.unregisterReceiver(this);
		}
	}
