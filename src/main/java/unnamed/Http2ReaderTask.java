/*
 * Reading loop for an HTTP/2 connection, run as a Kotlin Function0. It requires the first frame to
 * be the SETTINGS preface, reads frames until the reader reports none remain, and then closes the
 * connection with error codes chosen by how the loop ended. The reader is closed afterwards as
 * well.
 */
package unnamed;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import java.io.IOException;

public final class Http2ReaderTask implements Function0 {

    public final Http2ConnectionState connectionHandler;
    public final Http2Reader reader;

    public Http2ReaderTask(
        final Http2ConnectionState connectionHandler,
        final Http2Reader reader
    ) {
        this.connectionHandler = connectionHandler;
        this.reader = reader;
    }

    @Override
    public final Object invoke() {
        final Http2ConnectionState connection = this.connectionHandler;
        final Http2Reader frameReader = this.reader;
        // These defaults survive when a non-IOException escapes, so the connection is closed with
        // INTERNAL_ERROR and a null exception.
        ErrorCode connectionErrorCode = ErrorCode.INTERNAL_ERROR;
        ErrorCode streamErrorCode = ErrorCode.INTERNAL_ERROR;
        IOException iOException = null;
        try {
            if (!frameReader.nextFrame(true, this)) {
                throw new IOException("Required SETTINGS preface not received");
            }
            while (frameReader.nextFrame(false, this)) {
            }
            // A clean end of frames closes the connection with NO_ERROR, and its streams get
            // CANCEL.
            connectionErrorCode = ErrorCode.NO_ERROR;
            streamErrorCode = ErrorCode.CANCEL;
        } catch (IOException e) {
            iOException = e;
            // Any IOException, including a missing preface, becomes PROTOCOL_ERROR for both the
            // connection and its streams and is passed to close.
            connectionErrorCode = ErrorCode.PROTOCOL_ERROR;
            streamErrorCode = ErrorCode.PROTOCOL_ERROR;
        } finally {
            connection.close(connectionErrorCode, streamErrorCode, iOException);
            Util.closeQuietly(frameReader);
        }
        return Unit.INSTANCE;
    }
}
