/*
 * Points a MediaMetadataRetriever or a MediaExtractor at media, with the mode deciding how the
 * passed object is read. Mode 0 wraps a ByteBuffer in ByteBufferMediaSource; every other mode
 * passes a ParcelFileDescriptor's file descriptor. The static getNetworkType maps the current
 * NetworkInfo to a NetworkType.
 */
package unnamed;

import android.content.Context;
import android.media.MediaExtractor;
import android.media.MediaMetadataRetriever;
import android.net.NetworkInfo;
import android.os.ParcelFileDescriptor;
import android.view.GestureDetector;
import android.view.ViewConfiguration;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.concurrent.TimeUnit;

public final class MediaSourceSetter implements MediaSourceInitializer, ExtractorSourceInitializer {

    public static MediaSourceSetter INSTANCE;

    // 0 reads the media from a ByteBuffer, any other value from a ParcelFileDescriptor
    public final int mode;

    public static NetworkType getNetworkType(Context context) {
        // Fetches NetworkInfo through BlockingTaskRunner with 10-second limits. A null context is
        // passed on as a null application context, and any exception, including a failed cast,
        // yields NONE.
        try {
            Context appContext = context == null ? null : context.getApplicationContext();
            NetworkInfo networkInfo = (NetworkInfo) BlockingTaskRunner.run(2, 10L, TimeUnit.SECONDS, new TaskConfig(),
                    new ContextTask(1, appContext), false, 10L, TimeUnit.SECONDS, null, false);
            // Type 0 is matched by subtype against the NetworkType values, taking the first match,
            // and type 1 gives WIFI. A null result, any other type or an unmatched subtype gives
            // NONE.
            if (networkInfo == null || networkInfo.getType() != 0) {
                if (networkInfo == null || networkInfo.getType() != 1) {
                    return NetworkType.NONE;
                }
                return NetworkType.WIFI;
            }
            int subtype = networkInfo.getSubtype();
            for (NetworkType networkType : NetworkType.values()) {
                if (networkType.subtype == subtype) {
                    return networkType;
                }
            }
            return NetworkType.NONE;
        } catch (Exception unused) {
            return NetworkType.NONE;
        }
    }

    public MediaSourceSetter(Context context, CoroutineFailures coroutineFailures) {
        // Fixed to 6, so this instance always reads ParcelFileDescriptors.
        mode = 6;
        ViewConfiguration.get(context).getScaledTouchSlop();
        new GestureDetector(context, new TouchGestureHandler(2, this));
    }

    @Override
    public void initRetriever(MediaMetadataRetriever mediaMetadataRetriever, Object obj) {
        // The object must match the mode, or the cast throws ClassCastException.
        switch (mode) {
            case 0: {
                ByteBuffer buffer = (ByteBuffer) obj;
                mediaMetadataRetriever.setDataSource(new ByteBufferMediaSource(buffer));
                return;
            }
            default:
                ParcelFileDescriptor parcelFileDescriptor = (ParcelFileDescriptor) obj;
                mediaMetadataRetriever.setDataSource(parcelFileDescriptor.getFileDescriptor());
                return;
        }
    }

    @Override
    public void initExtractor(MediaExtractor mediaExtractor, Object obj) throws IOException {
        switch (mode) {
            case 0: {
                ByteBuffer buffer = (ByteBuffer) obj;
                mediaExtractor.setDataSource(new ByteBufferMediaSource(buffer));
                return;
            }
            default:
                ParcelFileDescriptor parcelFileDescriptor = (ParcelFileDescriptor) obj;
                mediaExtractor.setDataSource(parcelFileDescriptor.getFileDescriptor());
                return;
        }
    }

    public MediaSourceSetter(int mode) {
        this.mode = mode;
    }
}
