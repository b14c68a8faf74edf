package com.zalsavex.app.database;

import com.zalsavex.app.data.dao.GameGroupDao;

import dagger.internal.Preconditions;

/**
 * Supplies GameGroupDao by taking a ProfileDatabase from its provider on every get and delegating
 * to DatabaseModule.
 */
public final class DatabaseModule_ProvideGameGroupDaoFactory implements javax.inject.Provider {
    private final javax.inject.Provider databaseProvider;

    private DatabaseModule_ProvideGameGroupDaoFactory(javax.inject.Provider provider) {
        this.databaseProvider = provider;
    }

    @Override
    public GameGroupDao get() {
        return provideGameGroupDao((ProfileDatabase) this.databaseProvider.get());
    }

    public static DatabaseModule_ProvideGameGroupDaoFactory create(javax.inject.Provider provider) {
        return new DatabaseModule_ProvideGameGroupDaoFactory(provider);
    }

    public static GameGroupDao provideGameGroupDao(ProfileDatabase profileDatabase) {
        GameGroupDao dao = DatabaseModule.INSTANCE.provideGameGroupDao(profileDatabase);
        // Dagger's null check fails fast with NullPointerException if the module's provide method
        // returns null.
        Preconditions.checkNotNullFromProvides(dao);
        return dao;
    }
}
