/*
 * Holds one request: the path and code taken from its HttpMethodType, a map of string parameters,
 * and the listener that receives the result. The put methods convert every value to text before
 * storing it, and ProtocolManager reads the listener to deliver the outcome.
 */
package com.caltezo.zhaoyou.net.http;

import com.caltezo.zhaoyou.net.http.client.HttpMethodType;

import java.util.HashMap;

/*******************************************************************************
 * [请求对象实体]
 ******************************************************************************/
public class HttpAction {

	private int code;
	private String path;
	private Boolean post;
	/**
	 * Putting an existing key again replaces its earlier value.
	 */
	private HashMap<String, String> params;
	private ActionListener<?> listener;

	public HttpAction(HttpMethodType method) {
		params = new HashMap<String, String>();
		this.path = method.url;
		this.code = method.type;
		this.post = false;
	}

	public int getCode() {
		return code;
	}

	public void setListener(ActionListener<?> listener) {
		this.listener = listener;
	}

	public void putInt(String key, int value) {
		params.put(key, String.valueOf(value));
	}

	public void putString(String key, String value) {
		// A null value is stored as an empty string, so the map never holds null.
		params.put(key, value == null ? "" : value);
	}

	public void putBoolean(String key, boolean value) {
		params.put(key, value ? "true" : "false");
	}

	public String getPath() {
		return path;
	}

	public ActionListener<?> getListener() {
		return listener;
	}

	/**
	 * The live map is returned, so changes made by callers alter this request's parameters.
	 */
	public HashMap<String, String> getParams() {
		return params;
	}
}
