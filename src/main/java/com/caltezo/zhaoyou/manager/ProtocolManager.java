/*
 * Signs requests, sends them off the caller's thread, parses the JSON reply and delivers the
 * outcome to the action's listener on the handler's thread. submit adds ak, timestamp and sign,
 * then hands synSubmit to ThreadHelper. synSubmit calls the HTTP client and posts success or
 * failure back through mHandler. onSuccess reads the reply envelope through JsonEntity, using the
 * listener's generic type argument as the data type. onCreate must run first, because it sets
 * mHandler, mClient and gson.
 */
package com.caltezo.zhaoyou.manager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.caltezo.zhaoyou.entity.JsonEntity;
import com.caltezo.zhaoyou.net.http.ActionListener;
import com.caltezo.zhaoyou.net.http.HttpAction;
import com.caltezo.zhaoyou.net.http.client.HttpClientRequest;
import com.caltezo.zhaoyou.net.http.client.listener.HttpResponse;
import com.caltezo.zhaoyou.net.thread.Executable;
import com.caltezo.zhaoyou.net.thread.ThreadHelper;
import com.caltezo.zhaoyou.utils.Logger;
import com.caltezo.zhaoyou.utils.MD5Factory;
import com.caltezo.zhaoyou.utils.Utils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Map;

import org.json.JSONObject;

/*******************************************************************************
 * [请求管理驱动]
 ******************************************************************************/
@SuppressLint("DefaultLocale")
public class ProtocolManager extends BaseManager {
	public static final String TAG = ProtocolManager.class.getSimpleName();
	/**
	 * This field is separate from the mContext that the factory injects into BaseManager, and it
	 * holds the application context.
	 */
	private Context mContext;
	Handler mHandler;
	private HttpClientRequest mClient;
	/**
	 * Shared parser built in onCreate and used by onSuccess.
	 */
	private Gson gson;

	/**
	 * [JSON字符串转对象]
	 * 
	 * @param json
	 *            JSON字符串
	 * @param c
	 *            类型
	 * @return 指定类型对象
	 */
	public static Object json2Object(String json, Class<?> c) {
		// A fresh Gson is built on every call, so this static helper does not depend on onCreate
		// having run.
		GsonBuilder builder = new GsonBuilder();
		builder.generateNonExecutableJson();
		Gson gson = builder.create();
		return gson.fromJson(json, c);
	}

	/**
	 * [Map转对象]
	 * 
	 * @param values
	 *            键值对
	 * @param c
	 *            类型
	 * @return 指定类型对象
	 */
	public static Object json2Object(Map<String, Object> values, Class<?> c) {
		GsonBuilder builder = new GsonBuilder();
		builder.generateNonExecutableJson();
		Gson gson = builder.create();

		// The map goes through org.json to a JSON string and is then parsed into c, so its values
		// must be ones that JSONObject can serialize.
		JSONObject jsonObject = new JSONObject(values);
		return gson.fromJson(jsonObject.toString(), c);
	}

	/**
	 * [请求失败返回(经 mHandler 回调)]
	 * 
	 * @param action
	 * @param errCode
	 * @param errMsg
	 */
	final void onFailed(HttpAction action, String errCode, String errMsg) {
		ActionListener<?> listener = action.getListener();
		if (listener != null) {
			listener.onFailure(errCode, errMsg);
		}
	}

	/**
	 * [请求成功返回(经 mHandler 回调)]
	 * 
	 * @param action
	 * @param jsonString
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	final void onSuccess(HttpAction action, String jsonString) {
		ActionListener listener = action.getListener();
		if (listener != null) {
			// 按监听器的泛型参数解析返回数据
			Type[] types = ((ParameterizedType) listener.getClass().getGenericSuperclass()).getActualTypeArguments();
			if (types == null) {
				Logger.e(TAG, "数据转换类型错误！");
				listener.onFailure("-2", "数据转换类型错误！");
			} else {
				try {
					JsonEntity jsonEntity = new JsonEntity();
					jsonEntity.parseJson(gson, jsonString, types[0]);
					// Only the envelope result "success" passes data to onSuccess. Any other
					// result passes the envelope's errCode and message, and a parse exception
					// reports "-3".
					if ("success".equals(jsonEntity.result)) {
						listener.onSuccess(jsonEntity.data);
					} else {
						listener.onFailure(jsonEntity.errCode, jsonEntity.message);
					}
				} catch (Exception ex) {
					ex.printStackTrace();
					if (listener != null) {
						listener.onFailure("-3", "暂无数据");
					}
				}
			}
		}
	}

	/**
	 * [HTTP同步请求(子线程)]
	 * 
	 * @param action
	 */
	final void synSubmit(final HttpAction action) {
		try {
			// The client callbacks are posted to mHandler, so listeners run on the thread that
			// created the handler and not on this worker thread.
			mClient.request(action, new HttpResponse() {
				@Override
				public void success(final String jsonString) {
					mHandler.post(new Runnable() {
						public void run() {
							onSuccess(action, jsonString);
						}
					});
				}

				@Override
				public void failed(final String errCode, final String errMsg) {
					mHandler.post(new Runnable() {
						public void run() {
							onFailed(action, errCode, errMsg);
						}
					});
				}
			});
		} catch (Exception e) {
			// Any exception from request is reported as code "0". This includes the null mClient
			// left by onDestroy.
			mHandler.post(new Runnable() {
				public void run() {
					onFailed(action, "0", "服务器无响应");
				}
			});
		}
	}

	@Override
	public void onCreate(Context context) {
		mContext = context.getApplicationContext();
		// new Handler() binds to the calling thread's Looper, so onCreate must be called on a
		// thread that has one.
		mHandler = new Handler();
		mClient = HttpClientRequest.getInstance(mContext);

		GsonBuilder builder = new GsonBuilder();
		builder.generateNonExecutableJson();
		gson = builder.create();
	}

	@Override
	public void onDestroy() {
		mClient = null;
	}

	/**
	 * [添加签名参数后将请求加入任务队列]
	 * 
	 * @param action
	 */
	public void submit(final HttpAction action) {
		action.putString("ak", Utils.ak);
		// sign is the lowercase MD5 hex of "ak=<ak>&sk=<sk>&timestamp=<millis>", for example
		// timestamp=1234; sk goes into the hash but is never sent as a parameter.
		String timeStamp = System.currentTimeMillis() + "";
		action.putString("timestamp", timeStamp);
		MD5Factory md5 = new MD5Factory(
				"ak=" + Utils.ak + "&sk=" + Utils.sk + "&timestamp=" + timeStamp);
		md5.digestStr();
		action.putString("sign", md5.getResult().toLowerCase());
		// The task is passed with no completion callback, so outcomes reach the caller only
		// through the action's listener.
		ThreadHelper.execute(new Executable<Object>() {
			@Override
			public Object execute() {
				synSubmit(action);
				return null;
			}
		}, null);
	}

}
