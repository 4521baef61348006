package com.caltezo.zhaoyou.ui.activities;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Finishes the activity it is bound to when ACTION is broadcast (CheckOutActivity sends it after a
 * completed payment). register and unregister must be paired, as with BaseActivity.FinishReceiver.
 */
public class CloseBroadcast extends BroadcastReceiver {
	public static final String ACTION = "filter.close_broadcast";
	private final Activity mActivity;

	public CloseBroadcast(Activity activity) {
		mActivity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		mActivity.finish();
	}

	public void register() {
		mActivity.registerReceiver(this, new IntentFilter(ACTION));
	}

	public void unregister() {
		mActivity.unregisterReceiver(this);
	}
}
