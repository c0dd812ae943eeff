package utils;

import java.security.cert.X509Certificate;

import javax.net.ssl.X509TrustManager;

class PostTrustManager implements X509TrustManager {

    final PostTrustSocketFactory factory;
    final HttpPoster poster;

    PostTrustManager(PostTrustSocketFactory factory, HttpPoster poster) {

        this.factory = factory;
        this.poster = poster;
    }

    // Accepts every client certificate.
    @Override
    public void checkClientTrusted(X509Certificate[] cert, String authType) {
    }

    // Accepts every server certificate.
    @Override
    public void checkServerTrusted(X509Certificate[] cert, String authType) {
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return null;
    }
}
