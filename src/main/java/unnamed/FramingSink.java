/*
 * Outgoing body sink for one HTTP/2 stream. write buffers bytes and sends frames once enough
 * collect, flush drains the buffer frame by frame, and close sends what remains with the end flag
 * on the last frame, or else an empty final frame. Every data frame goes through emitFrame. It
 * takes the stream's monitor, waits while writeBytesTotal has reached writeBytesMaximum, reserves
 * the bytes it will send, and then writes them to the connection outside the lock. The closed flag
 * and the byte counters are state shared through the stream object's lock.
 */
package unnamed;

import java.io.InterruptedIOException;

public final class FramingSink implements Sink {
    public boolean closed;
    public final Http2Connection stream;
    public final boolean finished;
    public final okio.Buffer sendBuffer;

    public FramingSink(Http2Connection stream, boolean finished) {
        this.stream = stream;
        this.finished = finished;
        this.sendBuffer = new okio.Buffer();
    }

    @Override
    public void close() {
        Http2Connection stream = this.stream;
        byte[] emptyBytes = Util.EMPTY_BYTE_ARRAY;
        boolean outFinished;
        synchronized (stream) {
            // A second close returns here without sending or flushing anything.
            if (this.closed) {
                return;
            }
            synchronized (stream) {
                // An error code already set on the stream suppresses the empty final frame below.
                outFinished = stream.errorCode == null;
            }
        }

        stream = this.stream;
        if (!stream.sink.finished) {
            // Send the remaining data, or an empty final frame.
            if (this.sendBuffer.size > 0L) {
                while (this.sendBuffer.size > 0L) {
                    this.emitFrame(true);
                }
            } else if (outFinished) {
                stream.connection.writeData(stream.id, true, (okio.Buffer) null, 0L);
            }
        }

        synchronized (this.stream) {
            this.closed = true;
        }

        this.stream.connection.flush();
        this.stream.cancelStreamIfNecessary();
    }

    @Override
    public Timeout timeout() {
        return this.stream.writeTimeout;
    }

    @Override
    public void flush() {
        Http2Connection stream = this.stream;
        byte[] emptyBytes = Util.EMPTY_BYTE_ARRAY;
        synchronized (stream) {
            stream.checkOutNotClosed();
        }

        while (this.sendBuffer.size > 0L) {
            this.emitFrame(false);
            this.stream.connection.flush();
        }
    }

    @Override
    public void write(okio.Buffer source, long byteCount) {
        byte[] emptyBytes = Util.EMPTY_BYTE_ARRAY;
        okio.Buffer sendBuffer = this.sendBuffer;
        sendBuffer.write(source, byteCount);

        // Emit frames while at least 16 KiB are buffered.
        while (sendBuffer.size >= 16384L) {
            // Each call sends the smaller of the window left and the bytes buffered. With 40000
            // buffered and 10000 of window left, one frame of 10000 goes out and the next call
            // waits for the window to grow.
            this.emitFrame(false);
        }
    }

    public final void emitFrame(boolean outFinishedOnLastFrame) {
        try {
            Http2Connection stream = this.stream;
            long toWrite;
            boolean outFinished;
            synchronized (stream) {
                stream.writeTimeout.enter();
                try {
                    // A sink that is finished or closed never waits here, and a stream error ends
                    // the wait so the checks below run at once.
                    while (stream.writeBytesTotal >= stream.writeBytesMaximum && !this.finished && !this.closed) {
                        ErrorCode errorCode;
                        synchronized (stream) {
                            errorCode = stream.errorCode;
                        }
                        if (errorCode != null) {
                            break;
                        }

                        try {
                            stream.wait();
                        } catch (InterruptedException e) {
                            // Restores the interrupt flag before turning the interruption into an
                            // InterruptedIOException.
                            Thread.currentThread().interrupt();
                            throw new InterruptedIOException();
                        }
                    }
                } finally {
                    stream.writeTimeout.exitAndThrowIfTimedOut();
                }

                stream.checkOutNotClosed();
                // Example: writeBytesMaximum 65535, writeBytesTotal 60000 and 10000 buffered give
                // toWrite 5535, and the total then reaches 65535.
                toWrite = Math.min(stream.writeBytesMaximum - stream.writeBytesTotal, this.sendBuffer.size);
                stream.writeBytesTotal += toWrite;
                // The end flag goes only on a frame that empties the buffer, so the loop in close
                // marks just the last one.
                outFinished = outFinishedOnLastFrame && toWrite == this.sendBuffer.size;
            }

            this.stream.writeTimeout.enter();
            try {
                Http2Connection current = this.stream;
                current.connection.writeData(current.id, outFinished, this.sendBuffer, toWrite);
            } finally {
                this.stream.writeTimeout.exitAndThrowIfTimedOut();
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
