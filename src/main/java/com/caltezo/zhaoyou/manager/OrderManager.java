/*
 * Requests order details and order lists from the server. Each method builds an HttpAction for its
 * request type, fills its parameters and attaches an ActionListener that forwards the outcome to
 * the caller's Callback: the error message with false, or the parsed entity with true. The action
 * then goes to the ProtocolManager fetched in onCreate, so onCreate must have run before either
 * request method is called. Both methods return at once, and the callback fires later.
 */
package com.caltezo.zhaoyou.manager;

import android.content.Context;

import com.caltezo.zhaoyou.entity.ListEntity;
import com.caltezo.zhaoyou.entity.OrderDetailEntity;
import com.caltezo.zhaoyou.entity.OrderEntity;
import com.caltezo.zhaoyou.net.http.ActionListener;
import com.caltezo.zhaoyou.net.http.HttpAction;
import com.caltezo.zhaoyou.net.http.client.HttpMethodType;
import com.caltezo.zhaoyou.net.thread.Callback;

/*******************************************************************************
 * [订单管理订单/获取订单列表/获取订单详情]
 ******************************************************************************/
public class OrderManager extends BaseManager {
	private ProtocolManager mProtocolManager;

	public void getOrderDetail(final String id, final Callback<OrderDetailEntity> callback) {
		HttpAction action = new HttpAction(HttpMethodType.GET_ORDER_DETAIL);
		action.putString("id", id);
		action.setListener(new ActionListener<OrderDetailEntity>() {
			@Override
			public void onFailure(String errCode, String errMsg) {
				// The result reaches the caller only if a callback was given and the base-class
				// check passes; otherwise it is dropped silently.
				if (callback != null && commonFailedCheck(errCode, errMsg, true)) {
					callback.notify(errMsg, false);
				}
			}

			@Override
			public void onSuccess(OrderDetailEntity response) {
				if (callback != null && commonSuccessCheck()) {
					callback.notify(response, true);
				}
			}
		});

		// submit signs the action and sends it on another thread, so this method returns before
		// any response arrives.
		mProtocolManager.submit(action);

	}

	public void getOrderList(final String start, final int count, final String zt,
			final Callback<ListEntity<OrderEntity>> callback) {
		HttpAction action = new HttpAction(HttpMethodType.GET_ORDER_LIST);
		// String.valueOf on a String keeps null as the text "null" (start=null sends start=null),
		// whereas putString alone would store "" for null, as happens for zt.
		action.putString("start", String.valueOf(start));
		action.putString("count", String.valueOf(count));
		action.putString("zt", zt);
		action.setListener(new ActionListener<ListEntity<OrderEntity>>() {
			@Override
			public void onFailure(String errCode, String errMsg) {
				if (callback != null && commonFailedCheck(errCode, errMsg, true)) {
					callback.notify(errMsg, false);
				}
			}

			@Override
			public void onSuccess(ListEntity<OrderEntity> response) {
				if (callback != null && commonSuccessCheck()) {
					callback.notify(response, true);
				}
			}
		});
		mProtocolManager.submit(action);
	}

	@Override
	public void onCreate(Context context) {
		// Stores the shared ProtocolManager that both request methods submit through.
		mProtocolManager = getManager(context, ProtocolManager.class);
	}

	@Override
	public void onDestroy() {

	}

}
