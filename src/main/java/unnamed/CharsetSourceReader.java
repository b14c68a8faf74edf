/*
 * Character reader over a ByteSource that opens its InputStreamReader lazily on the first read,
 * and on close shuts either that reader or, if no read ever happened, the source itself.
 */
package unnamed;

import kotlin.Unit;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.Charset;

public final class CharsetSourceReader extends Reader {

    public InputStreamReader reader;
    public boolean closed;
    public final ByteSource source;
    public final Charset charset;

    public CharsetSourceReader(ByteSource source, Charset charset) {
        this.source = source;
        this.charset = charset;
    }

    @Override
    public final int read(char[] buffer, int off, int len) throws IOException {
        if (closed) {
            ThrowHelper.throwIo("Stream closed");
            return 0;
        }
        InputStreamReader streamReader = reader;
        if (streamReader == null) {
            // The charset is whatever HttpUtils.readBomAsCharset returns for the source and the
            // charset given at construction.
            streamReader = new InputStreamReader(source.inputStream(), HttpUtils.readBomAsCharset(source, charset));
            reader = streamReader;
        }
        return streamReader.read(buffer, off, len);
    }

    @Override
    public final void close() throws IOException {
        closed = true;
        Reader reader2 = reader;
        // unit stays null only when no reader was ever opened, which is the case where the source
        // has to be closed directly.
        Unit unit = null;
        if (reader2 != null) {
            reader2.close();
            unit = Unit.INSTANCE;
        }
        if (unit == null) {
            source.close();
        }
    }
}
