/*
 * Base for managers that issue requests. Subclasses get sibling managers from the shared
 * ManagerFactory, and response handlers report errors as long toasts. A NO_LOGIN error also wipes
 * the "cookie" preferences and opens LoginActivity.
 */
package com.caltezo.zhaoyou.manager;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.widget.Toast;

import com.caltezo.zhaoyou.ui.activities.LoginActivity;

public abstract class BaseManager {
	protected Context mContext;
	
	public abstract void onCreate(Context context);
	
	public abstract void onDestroy();
	
	@SuppressWarnings("unchecked")
	public <T extends BaseManager> T getManager(Context context, Class<? extends BaseManager> clazz) {
		return (T) ManagerFactory.getInstance().getManager(context, clazz);
	}
	
	protected boolean commonSuccessCheck() {
		return true;
	}
	
	protected boolean commonFailedCheck(String errorCode, String errorMsg, boolean canToast) {
		boolean result = true;
		// Returns true in every branch. For NO_LOGIN, the toast and the login screen happen even
		// when canToast is false.
		if ("NO_LOGIN".equals(errorCode)) {
			clearUserDatas();
			toast(errorMsg);
			Intent intent = new Intent(mContext, LoginActivity.class);
			mContext.startActivity(intent);
		} else if (canToast) {
			toast(errorMsg);
		}
		return result;
	}
	
	protected void toast(CharSequence charSequence) {
		Toast.makeText(mContext, charSequence, Toast.LENGTH_LONG).show();
	}
	
	protected void clearUserDatas() {
		SharedPreferences sps = mContext.getSharedPreferences(
				"cookie", Context.MODE_PRIVATE);
		Editor editor = sps.edit();
		editor.clear()
			.commit();
	}
}
