/*
 * HTTP request description holding URL, method, headers, body and tags, plus a cacheControl field
 * that can still be assigned. newBuilder copies these values into a RequestBuilder so a changed
 * request can be made. toString prints method, URL, headers and tags on one line.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

public final class Request {
    public CacheControl cacheControl;
    public final HttpUrl url;
    public final String method;
    public final Headers headers;
    public final BaseWorker body;
    public final Map tags;

    public Request(HttpUrl url, String method, Headers headers, BaseWorker baseWorker, Map map) {
        // getClass() throws NullPointerException for a null url or method, so both are required;
        // headers, body and tags are not checked.
        url.getClass();
        method.getClass();
        this.url = url;
        this.method = method;
        this.headers = headers;
        this.body = baseWorker;
        this.tags = map;
    }

    public final RequestBuilder newBuilder() {
        RequestBuilder requestBuilder = new RequestBuilder(0);
        // This map is replaced below; the tags copy gives the builder its own map, so edits on the
        // builder do not reach this request's tags.
        requestBuilder.tags = new LinkedHashMap();
        requestBuilder.url = this.url;
        requestBuilder.method = this.method;
        requestBuilder.body = this.body;
        Map map = this.tags;
        requestBuilder.tags = map.isEmpty() ? new LinkedHashMap() : new LinkedHashMap(map);
        // The headers get their own builder rather than being shared with this request.
        requestBuilder.headers = this.headers.newBuilder();
        return requestBuilder;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("Request{method=");
        sb.append(this.method);
        sb.append(", url=");
        sb.append(this.url);
        Headers headers = this.headers;
        // The headers section is left out when empty; otherwise entries print as name:value joined
        // by ", ", such as [A:1, B:2].
        if (headers.size() != 0) {
            sb.append(", headers=[");
            int i = 0;
            for (Object obj : headers) {
                int i2 = i + 1;
                // Guards the counter, which becomes negative only after Integer.MAX_VALUE headers.
                if (i < 0) {
                    ListFactory.throwIndexOverflow();
                    throw null;
                }
                kotlin.Pair kotlin_KeyValuePair = (kotlin.Pair) obj;
                String str = (String) kotlin_KeyValuePair.getKey();
                String str2 = (String) kotlin_KeyValuePair.getValue();
                if (i > 0) {
                    sb.append(", ");
                }
                sb.append(str);
                sb.append(':');
                sb.append(str2);
                i = i2;
            }
            sb.append(']');
        }
        Map map = this.tags;
        // Tags use the map's own toString and appear only when there are any.
        if (!map.isEmpty()) {
            sb.append(", tags=");
            sb.append(map);
        }
        sb.append('}');
        return sb.toString();
    }
}
