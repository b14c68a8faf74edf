/*
 * Factory for GameRequestRepository, which needs no dependencies.
 */
package com.zalsavex.app.data.repository;

import javax.inject.Provider;

public final class GameRequestRepository_Factory implements Provider {

    /**
     * The holder class is initialized on first access, so create returns one shared factory, built
     * lazily and thread-safely by class loading.
     */
    public static final class InstanceHolder {
        static final GameRequestRepository_Factory INSTANCE = new GameRequestRepository_Factory();

        private InstanceHolder() {
        }
    }

    public GameRequestRepository_Factory() {
    }

    public static GameRequestRepository_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static GameRequestRepository newInstance() {
        return new GameRequestRepository();
    }

    @Override
    public GameRequestRepository get() {
        // Builds a new repository on every call.
        return newInstance();
    }
}
