/*
 * Opens a GET connection to a URL string and wraps it in an HttpResponse. Malformed URLs and
 * connect failures throw IOException.
 */
package unnamed;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpConnector {
    public static HttpResponse open(String urlString) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(urlString).openConnection();
        conn.setRequestMethod("GET");
        conn.connect();
        return new HttpResponse(conn);
    }
}
