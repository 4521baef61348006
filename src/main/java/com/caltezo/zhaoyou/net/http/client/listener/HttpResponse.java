/*
 * Listener that request calls once, with either the body or a failure code and message.
 */
package com.caltezo.zhaoyou.net.http.client.listener;

public abstract class HttpResponse {
    public abstract void success(String result);
    public abstract void failed(String code, String msg);
}
