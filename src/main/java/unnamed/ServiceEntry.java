/*
 * Pairs a service class with the factory that creates it.
 */
package unnamed;

public final class ServiceEntry {
    public final ServiceFactory factory;
    public final Class serviceClass;

    public ServiceEntry(Class cls, ServiceFactory serviceFactory) {
        this.serviceClass = cls;
        this.factory = serviceFactory;
    }
}
