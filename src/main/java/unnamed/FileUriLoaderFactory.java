/*
 * Builds a FileLoaderDelegate for the stored data class from a registry, fetching two model
 * loaders that both produce that class, one keyed by File and one by Uri, and passing the stored
 * context along.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

import java.io.File;

public final class FileUriLoaderFactory implements RequestFactory {
    public final Context context;
    public final Class dataClass;

    public FileUriLoaderFactory(Context context, Class dataClass) {
        this.context = context;
        this.dataClass = dataClass;
    }

    @Override
    public final DataLoader createHandler(Registry registry) {
        Class<File> dataClass = File.class;
        Class cls = this.dataClass;
        return new FileLoaderDelegate(this.context, registry.getModelLoader(dataClass, cls), registry.getModelLoader(Uri.class, cls), cls);
    }
}
