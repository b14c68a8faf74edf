/*
 * Injection provider that builds a fresh NodeRepository on each get, while create hands out one
 * shared factory.
 */
package com.zalsavex.app.data.repository;


public final class NodeRepository_Factory implements javax.inject.Provider {
    @Override
    public NodeRepository get() {
        return newInstance();
    }

    public static NodeRepository_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static NodeRepository newInstance() {
        return new NodeRepository();
    }

    /**
     * The holder is initialised on first access to INSTANCE, so the shared factory is created
     * lazily and exactly once under JVM class-init locking.
     */
    public static final class InstanceHolder {
        static final NodeRepository_Factory INSTANCE = new NodeRepository_Factory();

        private InstanceHolder() {
        }
    }
}
