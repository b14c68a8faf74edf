/*
 * Supplies locally held data to a FetchCallback in one of three ways, picked by sourceType. Type 0
 * looks up the _data column for a Uri through a Context's content resolver and delivers a File.
 * Type 1 hands out a held byte array. Any other type opens a stream for a path string with
 * StringDataLoader.openStream. getDataClass must report the class that loadData delivers for the
 * same mode, and cleanup acts only in the stream mode.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class ContentDataFetcher implements ResourceFetcher {
    public static final String[] PROJECTION_DATA = { "_data" };

    /**
     * Selects the branch in loadData, getDataClass and cleanup; the path constructor fixes it to
     * 2, which falls into the stream branch.
     */
    public final int sourceType;

    /**
     * Holds the Context for type 0, the byte array for type 1 and the path string otherwise.
     */
    public final Object source;
    /**
     * Type 0 keeps the Uri here and type 1 the ByteArrayConverter; in stream mode it starts null
     * and later holds the opened stream, which cleanup closes.
     */
    public Object data;

    public ContentDataFetcher(int sourceType, Object source, Object data) {
        this.sourceType = sourceType;
        this.source = source;
        this.data = data;
    }

    public ContentDataFetcher(StringDataLoader loadData, String path) {
        this.sourceType = 2;
        this.source = path;
    }

    @Override
    public void loadData(LoadPriority priority, FetchCallback callback) {
        switch (sourceType) {
            case 0:
                // Only the first row is read, and the cursor is closed in the finally block even
                // when the column lookup throws.
                Cursor cursor = ((Context)this.source)
                        .getContentResolver()
                        .query((Uri)this.data, PROJECTION_DATA, null, null, null);
                String filePath = null;
                if (cursor != null) {
                    try {
                        if (cursor.moveToFirst()) {
                            filePath = cursor.getString(cursor.getColumnIndexOrThrow("_data"));
                        }
                    } finally {
                        cursor.close();
                    }
                }
                // A null cursor, an empty result or an empty path all end here as a
                // FileNotFoundException.
                if (TextUtils.isEmpty(filePath)) {
                    callback.onLoadFailed(new FileNotFoundException("Failed to find file path for: " + data));
                } else {
                    callback.onDataReady(new File(filePath));
                }
                break;
            case 1:
                ByteArrayConverter converter = (ByteArrayConverter) this.data;
                byte[] bytes = (byte[]) this.source;
                Object stream;
                // type 25 hands the bytes out as a ByteBuffer, every other type as a stream
                switch (converter.type) {
                    default:
                        stream = new ByteArrayInputStream(bytes);
                        break;

                    case 25:
                        stream = ByteBuffer.wrap(bytes);
                        break;
                }

                callback.onDataReady(stream);
                break;
            default:
                try {
                    // Stored so cleanup can close it; an IllegalArgumentException from opening is
                    // reported through onLoadFailed rather than thrown.
                    data = StringDataLoader.openStream((String) source);
                    callback.onDataReady(data);
                } catch (IllegalArgumentException e) {
                    callback.onLoadFailed(e);
                }
                break;
        }
    }

    @Override
    public void cancel() {
    }

    @Override
    public Class getDataClass() {
        switch (sourceType) {
            case 0:
                return File.class;
            case 1:
                switch (((ByteArrayConverter) this.data).type) {
                    default:
                        return InputStream.class;

                    case 25:
                        return ByteBuffer.class;
                }
            default:
                return InputStream.class;
        }
    }

    @Override
    public DataOrigin getDataSource() {
        return DataOrigin.LOCAL;
    }

    @Override
    public void cleanup() {
        switch (sourceType) {
            case 0:
                break;
            case 1:
                break;
            default:
                try {
                    if (data != null) {
                        ((ByteArrayInputStream) data).close();
                    }
                } catch (IOException ignored) {
                    // Ignored.
                }
        }
    }
}
