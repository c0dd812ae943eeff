/*
 * Hostname verifier whose verify method returns true for every host name and session.
 */
package utils;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

final class AllowAllHostnameVerifier implements HostnameVerifier {

    @Override
    public boolean verify(String hostname, SSLSession session) {

        return true;
    }

}
