/*
 * Builds a ResourceUriHandler over the held Resources and picks its inner handler by variant.
 * Variant 0 takes a Uri-to-AssetFileDescriptor handler from the registry and 1 a
 * Uri-to-InputStream handler. Any other value uses IdentityHandler.INSTANCE without using the
 * registry.
 */
package unnamed;

import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.net.Uri;

import java.io.InputStream;

public final class ResourceLoaderFactory implements ModelHandlerFactory {

    public final Resources resources;
    /**
     * Fixed at construction; selects the branch in createHandler.
     */
    public final int variant;

    public ResourceLoaderFactory(Resources resources, int variant) {
        this.variant = variant;
        this.resources = resources;
    }

    @Override
    public ModelHandler createHandler(HandlerRegistry registry) {
        ModelHandler delegate;
        switch (variant) {
            case 0:
                delegate = registry.build(Uri.class, AssetFileDescriptor.class);
                return new ResourceUriHandler(resources, delegate);
            case 1:
                delegate = registry.build(Uri.class, InputStream.class);
                return new ResourceUriHandler(resources, delegate);
            default:
                return new ResourceUriHandler(resources, IdentityHandler.INSTANCE);
        }
    }
}
