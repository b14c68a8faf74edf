/*
 * Builds PROVIDERS once, at class initialization. It starts from a one-element array holding
 * DefaultProviderService and passes it through IterableWrapper and SequenceWrapper into
 * SequenceUtils.toList.
 */
package unnamed;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.ServiceConfigurationError;

public abstract class ProviderRegistry {
    public static final List PROVIDERS;

    static {
        Iterator iterator;
        try {
            iterator = Arrays.asList(new ProviderService[]{new DefaultProviderService()}).iterator();
        } catch (Throwable throwable) {
            // A failure while building the iterator becomes a ServiceConfigurationError, which
            // aborts class initialization.
            throw new ServiceConfigurationError(throwable.getMessage(), throwable);
        }
        IterableWrapper iterableWrapper = new IterableWrapper(1, iterator);
        PROVIDERS = SequenceUtils.toList(new SequenceWrapper(iterableWrapper));
    }
}
