/*
 * Wraps the platform's default X509 trust manager and, optionally, a second one built from a
 * KeyStore the caller supplies. Each check goes to the default manager first and falls back to the
 * custom one only when the default rejects the chain. The accepted issuers are the default list
 * followed by the custom one.
 */
package com.valsafen.android.internal.util.network;

import androidx.annotation.Nullable;

import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Arrays;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class CombinedTrustManager implements X509TrustManager {
    private X509TrustManager defaultTrustManager;
    private X509TrustManager customTrustManager;

    /**
     * Both managers come from the default algorithm; passing a null keyStore here makes the second
     * manager use the platform's default trust material as well.
     */
    public CombinedTrustManager(@Nullable KeyStore keyStore) throws NoSuchAlgorithmException, KeyStoreException {
        this.defaultTrustManager = createTrustManager(null);
        this.customTrustManager = createTrustManager(keyStore);
    }

    public CombinedTrustManager() throws NoSuchAlgorithmException, KeyStoreException {
        this.defaultTrustManager = createTrustManager(null);
        this.customTrustManager = null;
    }

    /**
     * Returns the first X509TrustManager the factory offers and throws KeyStoreException when
     * there is none.
     */
    private X509TrustManager createTrustManager(@Nullable KeyStore keyStore) throws NoSuchAlgorithmException, KeyStoreException {
        String tmfAlgorithm = TrustManagerFactory.getDefaultAlgorithm();
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(tmfAlgorithm);
        tmf.init(keyStore);

        for (TrustManager trustManager: tmf.getTrustManagers()) {
            if (trustManager instanceof X509TrustManager) {
                return (X509TrustManager)trustManager;
            }
        }
        throw new KeyStoreException("Unable to create trustmanager");
    }

    @Override
    public void checkClientTrusted(X509Certificate[] x509Certificates, String s) throws CertificateException {
        try {
            this.defaultTrustManager.checkClientTrusted(x509Certificates, s);
        } catch (CertificateException ex) {
            if (customTrustManager != null) {
                this.customTrustManager.checkClientTrusted(x509Certificates, s);
            } else {
                throw ex;
            }
        }
    }

    @Override
    public void checkServerTrusted(X509Certificate[] x509Certificates, String s) throws CertificateException {
        try {
            this.defaultTrustManager.checkServerTrusted(x509Certificates, s);
        } catch (CertificateException ex) {
            // Same fallback order as checkClientTrusted, applied to server chains.
            if (customTrustManager != null) {
                this.customTrustManager.checkServerTrusted(x509Certificates, s);
            } else {
                throw ex;
            }
        }
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        if (this.customTrustManager == null) {
            return this.defaultTrustManager.getAcceptedIssuers();
        }

        X509Certificate[] acceptedDefaultIssuers = this.defaultTrustManager.getAcceptedIssuers();
        X509Certificate[] acceptedCustomIssuers = this.customTrustManager.getAcceptedIssuers();
        // Default issuers come first and custom ones after them: with three default and two custom
        // issuers, the result has five entries, with the custom ones at indexes 3 and 4.
        X509Certificate[] acceptedAllIssuers = Arrays.copyOf(acceptedDefaultIssuers, acceptedDefaultIssuers.length + acceptedCustomIssuers.length);
        System.arraycopy(acceptedCustomIssuers, 0, acceptedAllIssuers, acceptedDefaultIssuers.length, acceptedCustomIssuers.length);
        return acceptedAllIssuers;
    }
}
