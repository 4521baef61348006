/*
 * X509 trust manager that post installs; it wraps the platform's default trust manager and passes
 * every server check, client check and accepted-issuer request straight to it.
 */
package com.caltezo.zhaoyou.net.http.client;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

class MyTrustManager implements X509TrustManager {
    final HttpClientRequest request;
    // system trust store that all checks are handed to
    private final X509TrustManager defaultTrustManager;
    MyTrustManager(HttpClientRequest request) throws GeneralSecurityException {
        this.request = request;
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // A null KeyStore makes the factory use the system's default trusted CAs.
        factory.init((KeyStore) null);
        // Takes and casts the first manager returned; if the constructor throws, post catches it
        // and returns null.
        defaultTrustManager = (X509TrustManager) factory.getTrustManagers()[0];
    }
    public X509Certificate[] getAcceptedIssuers() {
        return defaultTrustManager.getAcceptedIssuers();
    }

    public void checkServerTrusted(X509Certificate[] certs, String authType) throws CertificateException {
        // Throws CertificateException for an untrusted chain, which aborts the handshake and makes
        // post return null.
        defaultTrustManager.checkServerTrusted(certs, authType);
    }

    public void checkClientTrusted(X509Certificate[] certs, String authType) throws CertificateException {
        defaultTrustManager.checkClientTrusted(certs, authType);
    }
}
