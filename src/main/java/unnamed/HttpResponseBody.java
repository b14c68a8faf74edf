/*
 * Exposes a response body whose stream is built from the second entry of a ba0's list. Length and
 * media type are parsed on demand from header strings.
 */
package unnamed;

import java.util.ArrayList;

public final class HttpResponseBody extends okhttp3.ResponseBody {
    public final String contentLengthString;
    public final String contentTypeString;
    public final okio.BufferedSource source;

    public HttpResponseBody(ba0 source, String contentTypeString, String contentLengthString) {
        this.contentTypeString = contentTypeString;
        this.contentLengthString = contentLengthString;
        // The list must hold at least two entries; index 1 is cast to va3.
        va3 body = (va3) ((ArrayList) source.b).get(1);
        this.source = new okio.BufferedSource(
                new uq(body, source));
    }

    @Override
    public final long a() {
        // A null or non-numeric length gives -1; for example, "42" yields 42, but "4k" yields -1.
        long contentLength = -1;
        try {
            if (this.contentLengthString != null) {
                contentLength = Long.parseLong(this.contentLengthString);
            }
        } catch (NumberFormatException e) {
            // unparsable length: keep -1
        }
        return contentLength;
    }

    @Override
    public final dx1 g() {
        if (this.contentTypeString == null) {
            return null;
        }
        // A malformed type string yields null rather than an exception.
        try {
            return qp3.o(this.contentTypeString);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    @Override
    public final mp m() {
        return this.source;
    }
}
