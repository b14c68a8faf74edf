/*
 * Creates a new PurchaseRepository on each get and shares one factory instance through create.
 */
package com.zalsavex.app.data.repository;


public final class PurchaseRepository_Factory implements javax.inject.Provider {
    @Override
    public PurchaseRepository get() {
        return newInstance();
    }

    public static PurchaseRepository_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static PurchaseRepository newInstance() {
        return new PurchaseRepository();
    }

    /**
     * Class-init semantics make INSTANCE a lazily built singleton, created the first time create
     * runs.
     */
    public static final class InstanceHolder {
        static final PurchaseRepository_Factory INSTANCE = new PurchaseRepository_Factory();

        private InstanceHolder() {
        }
    }
}
