/*
 * Implements a response body from a fixed length, a media type and a source, in one of two kinds.
 * Kind 0 keeps the content type as a string and parses it on each g() call; kind 1 keeps an
 * already parsed dx1. The untyped source and body fields are cast back according to kind.
 */
package unnamed;

public final class StreamResponseBody extends okhttp3.ResponseBody {
   public final int kind;
   public final Object source;
   public final long length;
   public final mp body;

   public StreamResponseBody(String contentType, long contentLength, okio.BufferedSource source) {
      this.kind = 0;
      this.source = contentType;
      this.length = contentLength;
      this.body = source;
   }

   @Override
   public long a() {
      switch (this.kind) {
         case 0:
            return this.length;
         default:
            return this.length;
      }
   }

   @Override
   public dx1 g() {
      switch (this.kind) {
         case 0:
            String contentType = (String) this.source;
            dx1 mediaType = null;
            // A null string, or one that qp3.o rejects with IllegalArgumentException, gives a null
            // media type.
            if (contentType != null) {
               try {
                  mediaType = qp3.o(contentType);
               } catch (IllegalArgumentException e) {
                  // unparsable content type: no media type
               }
            }
            return mediaType;
         default:
            return (dx1) this.source;
      }
   }

   @Override
   public mp m() {
      switch (this.kind) {
         case 0:
            return (okio.BufferedSource) this.body;
         default:
            return (xo) this.body;
      }
   }

   public StreamResponseBody(dx1 contentType, long contentLength, xo source) {
      this.kind = 1;
      this.source = contentType;
      this.length = contentLength;
      this.body = source;
   }
}
