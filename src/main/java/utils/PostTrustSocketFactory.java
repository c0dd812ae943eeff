/*
 * Apache SSLSocketFactory subclass whose sockets come from its own TLS SSLContext, which trusts
 * through PostTrustManager. Both createSocket overrides go through that context, so certificate
 * checks on sockets made here follow PostTrustManager. The keystore passed to the parent stays
 * with the parent.
 */
package utils;

import java.io.IOException;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

import org.apache.http.conn.ssl.SSLSocketFactory;

class PostTrustSocketFactory extends SSLSocketFactory {

    final HttpPoster poster;

    /**
     * Field initialisers run before the constructor body, so the context exists when init is
     * called. getInstance throws the declared NoSuchAlgorithmException if TLS is unavailable.
     */
    SSLContext sslContext = SSLContext.getInstance("TLS");

    public PostTrustSocketFactory(HttpPoster poster, KeyStore truststore)
            throws NoSuchAlgorithmException, KeyManagementException,
            KeyStoreException, UnrecoverableKeyException {

        super(truststore);
        this.poster = poster;
        PostTrustManager tm = new PostTrustManager(this, poster);
        // Null key managers mean no client certificate is offered, and a null random source
        // selects the default one.
        sslContext.init(null, new TrustManager[]{tm}, null);
    }

    @Override
    public Socket createSocket() throws IOException {

        // Returns an unconnected TLS socket for the connection manager to connect.
        return sslContext.getSocketFactory().createSocket();
    }

    @Override
    public Socket createSocket(Socket socket, String host, int port,
                               boolean autoClose)
            throws IOException {

        // Layers TLS over an already open socket; with autoClose set, closing the TLS socket also
        // closes the underlying one.
        return sslContext.getSocketFactory().createSocket(socket, host, port, autoClose);
    }
}
