/*
 * X509 trust manager that forwards client checks, server checks and accepted-issuer queries to the
 * platform's default trust manager. PostTrustSocketFactory installs it in its TLS context. The
 * factory and poster references are stored but play no part in any check.
 */
package utils;

import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

class PostTrustManager implements X509TrustManager {

    final PostTrustSocketFactory factory;
    final HttpPoster poster;

    // The platform's own trust manager, which every check is passed to.
    final X509TrustManager platform;

    PostTrustManager(PostTrustSocketFactory factory, HttpPoster poster)
            throws NoSuchAlgorithmException, KeyStoreException {

        this.factory = factory;
        this.poster = poster;
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // A null KeyStore makes the factory use the system's default trusted certificates.
        tmf.init((KeyStore) null);
        // Takes the first manager the default algorithm returns; the cast throws
        // ClassCastException if it is not an X509TrustManager.
        this.platform = (X509TrustManager) tmf.getTrustManagers()[0];
    }

    @Override
    public void checkClientTrusted(X509Certificate[] cert, String authType) throws CertificateException {
        // A CertificateException from the platform propagates unchanged and rejects the peer.
        platform.checkClientTrusted(cert, authType);
    }

    // Accepts only a server certificate that the platform's trusted authorities vouch for.
    @Override
    public void checkServerTrusted(X509Certificate[] cert, String authType) throws CertificateException {
        platform.checkServerTrusted(cert, authType);
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        // The same issuer list the platform trusts.
        return platform.getAcceptedIssuers();
    }
}
