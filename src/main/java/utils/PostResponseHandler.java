/*
 * Apache HttpClient response handler that returns the response body as a string.
 */
package utils;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.ResponseHandler;
import org.apache.http.util.EntityUtils;

class PostResponseHandler implements ResponseHandler<String> {

    // Made by HttpPoster with itself as the argument; the poster is not needed here.
    PostResponseHandler(HttpPoster poster) {
    }

    // Answers the reply body as text.
    @Override
    public String handleResponse(HttpResponse response) throws IOException {

        // UTF-8 is only the fallback charset; EntityUtils uses the charset the response declares
        // when there is one.
        return EntityUtils.toString(response.getEntity(), "UTF-8");
    }
}
