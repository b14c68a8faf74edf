/*
 * Provider for PaymentRepository: get constructs a new repository on every call, while create
 * always returns the same factory object.
 */
package com.zalsavex.app.data.repository;


public final class PaymentRepository_Factory implements javax.inject.Provider {
    @Override
    public PaymentRepository get() {
        return newInstance();
    }

    public static PaymentRepository_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static PaymentRepository newInstance() {
        return new PaymentRepository();
    }

    /**
     * Nesting INSTANCE in this class defers its creation until create first reads it, and class
     * initialisation guarantees one instance.
     */
    public static final class InstanceHolder {
        static final PaymentRepository_Factory INSTANCE = new PaymentRepository_Factory();

        private InstanceHolder() {
        }
    }
}
