/*
 * Runnable that looks up key in the service's store and passes the result, with value and context,
 * to the shared delivery registry.
 */
package unnamed;

import android.content.Context;

public final class DeliveryTask implements Runnable {

    public final Context context;

    public final ServiceHost service;

    public final String key;
    public final String value;

    public DeliveryTask(
            ServiceHost service,
            Context context,
            String key,
            String value) {
        this.context = context;
        this.service = service;
        this.key = key;
        this.value = value;
    }

    @Override
    public final void run() {
        // Any Throwable from the lookup or the delivery is logged and swallowed, so it never
        // propagates to the thread running this task.
        try {
            DeliveryRegistry deliveryRegistry = DeliveryRegistry.INSTANCE;
            deliveryRegistry.deliver(context, service.store.lookup(key), value);
        } catch (Throwable e) {
            LogUtil.logStackTrace(e);
        }

    }

}
