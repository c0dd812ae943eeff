/*
 * Sends a JSON object as the multipart form field "data" and returns the server's reply as a
 * string. Each postData call builds a fresh client through createHttpClient. Its https scheme uses
 * PostTrustSocketFactory with strict hostname checking. The reply comes from PostResponseHandler
 * and is also kept in the response field for getResponse. That field is shared by all calls on the
 * instance and is not synchronized.
 */
package utils;

import android.util.Log;

import java.security.KeyStore;

import org.apache.http.Consts;
import org.apache.http.HttpVersion;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.HTTP;
import org.json.JSONObject;

public class HttpPoster {

    /**
     * response starts as "" and keeps the last successful reply; a failed post leaves the previous
     * value in place.
     */
    private String tag = "NetworkConnection",
            response = "";



    /**
     * Loads an empty keystore, since load with nulls creates an empty store, and hands it to the
     * socket factory. Sets 20 s timeouts, HTTP/1.1 and an ASCII content charset. If any step
     * throws, a plain default client is returned instead.
     */
    private DefaultHttpClient createHttpClient() {

        DefaultHttpClient ret = null;

        try {

            KeyStore trusted = KeyStore.getInstance(KeyStore
                    .getDefaultType());

            trusted.load(null, null);

            SSLSocketFactory sf = new PostTrustSocketFactory(this, trusted);

            // The strict verifier requires the certificate's names to match the host, with a
            // wildcard covering only one label.
            sf.setHostnameVerifier(SSLSocketFactory.STRICT_HOSTNAME_VERIFIER);
            HttpParams params = new BasicHttpParams();

            HttpConnectionParams
                    .setConnectionTimeout(params, 20 * 1000);
            HttpConnectionParams.setSoTimeout(params, 20 * 1000);

            HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
            HttpProtocolParams.setContentCharset(params, HTTP.ASCII);

            SchemeRegistry registry = new SchemeRegistry();

            registry.register(new Scheme("http", PlainSocketFactory
                    .getSocketFactory(), 80));
            registry.register(new Scheme("https", sf, 443));

            ClientConnectionManager ccm = new ThreadSafeClientConnManager(
                    params, registry);

            ret = new DefaultHttpClient(ccm, params);

        } catch (Exception e) {

            ret = new DefaultHttpClient();

        }

        return ret;

    }

    /**
     * Trimmed copy of the last stored reply; "" before any successful post.
     */
    public String getResponse() {

        return response.trim();
    }

    /**
     * Returns null when url is null or the request throws, and otherwise returns the handler's
     * string. data must be non-null whenever url is set, because data.toString() runs before the
     * try.
     */
    public String postData(String url, JSONObject data) {

        Log.v("INFO", "post data = " + data);

        String ret = null;

        if (url != null) {

            Log.v("INFO", "URL = " + url);
            Log.v("INFO", "Sent Data = " + data.toString());

            try {

                DefaultHttpClient client = createHttpClient();

                PostResponseHandler responseHandler = new PostResponseHandler(this);
                HttpPost post = new HttpPost(url);

                Log.v("INFO", "JSON = " + data.toString());

                MultipartEntityBuilder builder = MultipartEntityBuilder.create();

                builder.setMode(HttpMultipartMode.BROWSER_COMPATIBLE);
                // The JSON text travels as a text/plain UTF-8 part named "data".
                builder.addPart("data", new StringBody(data.toString(), ContentType.create("text/plain", Consts.UTF_8)));

                post.setEntity(builder.build());

                // The handler turns the HTTP response into the string that is both stored and
                // returned.
                response = client.execute(post, responseHandler);

                Log.v("INFO", "HERE2 = " + data.toString());

                Log.v("INFO", "RESPONSE:" + response + ":");

                ret = response;

            } catch (Exception ex) {

                ex.printStackTrace();

                Log.v("INFO", "RESPONSE:" + ex.toString() + ":");

            }
        }

        return ret;

    }

}
