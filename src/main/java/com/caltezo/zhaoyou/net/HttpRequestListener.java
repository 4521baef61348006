package com.caltezo.zhaoyou.net;

/**
 * Result of a request whose caller wants the reply's data plus a message; info on failure is the
 * text to show the user.
 */
public interface HttpRequestListener<T> {
	void onSuccess(T data, String info);

	void onFailure(String info);
}
