// Stand-in for rxhttp.wrapper.param.RxHttp (RxHttp, not served; upstream generates it): builds a real OkHttp
// request (GET: params as query; postForm: form-urlencoded; postJson: JSON object of the params, or of setBody)
// for RxHttpPlugins.getOkHttpClient(), and awaits it with a Parser. See RxHttpExtension.kt for toAwaitResponse.
package rxhttp.wrapper.param;

import com.google.gson.GsonBuilder;
import java.util.LinkedHashMap;
import java.util.Map;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import rxhttp.RxHttpPlugins;
import rxhttp.wrapper.coroutines.CallAwait;
import rxhttp.wrapper.coroutines.OkHttpCallAwait;
import rxhttp.wrapper.parse.Parser;

public final class RxHttp {
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");
    private final String method, url;
    private final boolean json;
    private final Map<String, Object> params = new LinkedHashMap<>();
    private final Headers.Builder headers = new Headers.Builder();
    private Object body;

    private RxHttp(String method, String url, Object[] formatArgs, boolean json) {
        this.method = method;
        this.url = formatArgs == null || formatArgs.length == 0 ? url : String.format(url, formatArgs);
        this.json = json;
    }

    public static RxHttp get(String url, Object... formatArgs) { return new RxHttp("GET", url, formatArgs, false); }

    public static RxHttp postForm(String url, Object... formatArgs) { return new RxHttp("POST", url, formatArgs, false); }

    public static RxHttp postJson(String url, Object... formatArgs) { return new RxHttp("POST", url, formatArgs, true); }

    public RxHttp add(String key, Object value) {
        params.put(key, value);
        return this;
    }

    public RxHttp addAll(Map<String, ?> map) {
        params.putAll(map);
        return this;
    }

    public RxHttp addHeader(String key, String value) {
        headers.add(key, value);
        return this;
    }

    /** postJson only: the object (Gson) is the whole JSON body and the params are not sent. */
    public RxHttp setBody(Object value) {
        if (!json) throw new IllegalStateException("setBody needs postJson");
        body = value;
        return this;
    }

    public Request buildRequest() {
        Request.Builder b = new Request.Builder().headers(headers.build());
        if (method.equals("GET")) {
            HttpUrl.Builder u = HttpUrl.get(url).newBuilder();
            params.forEach((k, v) -> { if (v != null) u.addQueryParameter(k, String.valueOf(v)); });
            return b.url(u.build()).get().build();
        }
        RequestBody requestBody;
        if (json) {
            requestBody = RequestBody.create(new GsonBuilder().disableHtmlEscaping().create().toJson(body != null ? body : params), JSON);
        } else {
            FormBody.Builder form = new FormBody.Builder();
            params.forEach((k, v) -> { if (v != null) form.add(k, String.valueOf(v)); });
            requestBody = form.build();
        }
        return b.url(url).method(method, requestBody).build();
    }

    public <T> CallAwait<T> toAwait(Parser<T> parser) {
        return new OkHttpCallAwait<>(RxHttpPlugins.getOkHttpClient(), buildRequest(), parser);
    }
}
