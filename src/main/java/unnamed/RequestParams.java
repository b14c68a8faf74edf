package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/** A request body's fields in the order they are put; build gives the map to send. */
public final class RequestParams {
    private final LinkedHashMap<String, Object> params = new LinkedHashMap<>();

    public RequestParams put(String key, Object value) {
        params.put(key, value);
        return this;
    }

    public RequestParams putAll(Map<String, ?> values) {
        params.putAll(values);
        return this;
    }

    public Map<String, Object> build() {
        return new LinkedHashMap<>(params);
    }
}
