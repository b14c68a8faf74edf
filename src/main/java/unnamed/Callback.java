/*
 * Reports the two outcomes of a keyed request: onSuccess receives the data and the attempted key,
 * and onFailure receives the exception.
 */
package unnamed;

import okhttp3.Response;

public interface Callback {

    void onSuccess(Key key, Object data, Request request, Response response, Key attemptedKey);

    void onFailure(Key key, Exception error, Request request, Response response);
}
