/*
 * Manager whose only setup is looking up the ProtocolManager through the shared factory;
 * destroying it does nothing.
 */
package com.caltezo.zhaoyou.manager;

import android.content.Context;

public class FFManager extends BaseManager {
	private ProtocolManager mProtocolManager;
	
	@Override
	public void onCreate(Context context) {
		mProtocolManager = getManager(context, ProtocolManager.class);
	}

	@Override
	public void onDestroy() {

	}

}
