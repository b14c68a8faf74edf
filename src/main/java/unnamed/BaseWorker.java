/*
 * Abstract worker whose subclasses supply info and handling; timeout defaults to -1.
 */
package unnamed;

public abstract class BaseWorker {
    public abstract WorkerInfo createInfo();

    public abstract void handle(WorkContext workContext);

    public long getTimeout() {
        return -1L;
    }
}
