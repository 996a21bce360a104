/*
 * Builds TLS pieces for HTTP clients from the platform defaults. getSSLSocketFactory creates a
 * fresh TLS context on every call, wrapped around the trust managers from getTrustManager.
 * getHostnameVerifier hands back OkHttp's shared verifier instance.
 */
package com.selrivel.mwbox.http;

import java.security.GeneralSecurityException;
import java.security.KeyStore;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;

import okhttp3.internal.tls.OkHostnameVerifier;

/**
 * TLS settings for the OkHttp clients: the platform's trust store and host name check.
 */
public class HttpsUtils {

    public static TrustManager[] getTrustManager() {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory load the platform's default trust store.
            factory.init((KeyStore) null);
            return factory.getTrustManagers();
        } catch (GeneralSecurityException e) {
            // Checked security failures are rethrown unchecked, so callers need no try block.
            throw new IllegalStateException(e);
        }
    }

    public static SSLSocketFactory getSSLSocketFactory() {
        try {
            SSLContext context = SSLContext.getInstance("TLS");
            // Null key managers means no client certificate is offered, and null randomness uses
            // the default source.
            context.init(null, getTrustManager(), null);
            return context.getSocketFactory();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    public static HostnameVerifier getHostnameVerifier() {
        return OkHostnameVerifier.INSTANCE;
    }
}
