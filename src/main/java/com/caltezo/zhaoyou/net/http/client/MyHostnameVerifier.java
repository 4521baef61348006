/*
 * Hostname verifier that post installs as the connection default; it hands each check to Apache
 * HttpClient's browser-compatible verifier, which matches the host against the certificate's
 * names, wildcards included.
 */
package com.caltezo.zhaoyou.net.http.client;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

import org.apache.http.conn.ssl.SSLSocketFactory;

class MyHostnameVerifier implements HostnameVerifier{
    final HttpClientRequest request;
    MyHostnameVerifier(HttpClientRequest request){
        this.request = request;
    }
    public boolean verify(String hostname, SSLSession session) {
        // check that the certificate matches the host name
        return SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER.verify(hostname, session);
    }
}
