/*
 * Decoder contract: handles tests whether a source with given options is supported, and decode
 * turns it into a DecodedResource.
 */
package unnamed;

import java.io.IOException;

public interface ResourceDecoder {
    public abstract DecodedResource decode(Object obj, int i, int i2, Options options) throws IOException;

    public abstract boolean handles(Object obj, Options options);
}
