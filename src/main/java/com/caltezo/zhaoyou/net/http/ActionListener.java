package com.caltezo.zhaoyou.net.http;

/*******************************************************************************
 * [HTTP请求结果监听]
 ******************************************************************************/
public abstract class ActionListener<T> {
	/**
	 * [请求成功响应]
	 * 
	 * @param data
	 */
	public abstract void onSuccess(T data);

	/**
	 * [请求失败响应]
	 * 
	 * @param errCode
	 * @param errMsg
	 */
	public abstract void onFailure(String errCode, String errMsg);
}
