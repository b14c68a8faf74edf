/*
 * Supplies PurchaseRecordRepository objects, a new one per get, through a single factory that
 * create returns on every call.
 */
package com.zalsavex.app.data.repository;


public final class PurchaseRecordRepository_Factory implements javax.inject.Provider {
    @Override
    public PurchaseRecordRepository get() {
        return newInstance();
    }

    public static PurchaseRecordRepository_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static PurchaseRecordRepository newInstance() {
        return new PurchaseRecordRepository();
    }

    /**
     * The JVM initialises this holder only when INSTANCE is first read, which keeps the factory
     * singleton lazy without explicit locking.
     */
    public static final class InstanceHolder {
        static final PurchaseRecordRepository_Factory INSTANCE = new PurchaseRecordRepository_Factory();

        private InstanceHolder() {
        }
    }
}
