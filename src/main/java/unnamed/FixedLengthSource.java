package unnamed;

import java.io.IOException;
import java.net.ProtocolException;

/**
 * Returns exactly contentLength bytes. A source ending earlier raises ProtocolException.
 */
public final class FixedLengthSource extends t91 {
    public final z91 source;
    public long bytesRemaining;

    /** @param contentLength the number of bytes of this source to return. */
    public FixedLengthSource(z91 source, long contentLength) {
        super(source);
        this.source = source;
        this.bytesRemaining = contentLength;
        // A zero length completes at once without any read.
        if (bytesRemaining == 0) a();
    }

    @Override public final long K(xo sink, long byteCount) {
        if (b) {
            vr.j("closed");
            return 0L;
        }
        if (bytesRemaining == 0) return -1;

        // Each read asks for at most 8192 bytes, never more than requested, and never past the
        // limit. With 10000 remaining and large requests it asks for 8192, then 1808.
        long read = super.K(sink, Math.min(Math.min(bytesRemaining, byteCount), 8192L));
        // On early end, k() and a() run before the checked exception is thrown through K, which
        // declares none.
        if (read == -1) {
            ((sr2) source.c).k();
            ProtocolException e = new ProtocolException("unexpected end of stream");
            a();
            throw sneakyThrow(e);
        }

        bytesRemaining -= read;
        if (bytesRemaining == 0) a();

        return read;
    }

    @Override public final void close() {
        if (b) return;
        // Closing with bytes left tries ms3.u with 100. If that fails with an IOException or
        // returns false, the same k() and a() as an early end run.
        if (bytesRemaining != 0) {
            boolean discarded = false;
            try {
                discarded = ms3.u(this, 100);
            } catch (Exception e) {
                // Discarding may fail with an undeclared IOException.
                if (!(e instanceof IOException)) throw e;
            }
            if (!discarded) {
                ((sr2) source.c).k();
                a();
            }
        }
        // Set on every path, so a second close returns immediately.
        b = true;
    }

    // Throws a checked exception from a method that declares none.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
