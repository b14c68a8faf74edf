package com.zalsavex.app.database;

import com.zalsavex.app.data.dao.GameDao;

import dagger.internal.Preconditions;

/**
 * Provider for GameDao: each get fetches the ProfileDatabase from the wrapped provider and routes
 * it through DatabaseModule.
 */
public final class DatabaseModule_ProvideGameDaoFactory implements javax.inject.Provider {
    private final javax.inject.Provider databaseProvider;

    private DatabaseModule_ProvideGameDaoFactory(javax.inject.Provider provider) {
        this.databaseProvider = provider;
    }

    @Override
    public GameDao get() {
        return provideGameDao((ProfileDatabase) this.databaseProvider.get());
    }

    public static DatabaseModule_ProvideGameDaoFactory create(javax.inject.Provider provider) {
        return new DatabaseModule_ProvideGameDaoFactory(provider);
    }

    public static GameDao provideGameDao(ProfileDatabase profileDatabase) {
        GameDao dao = DatabaseModule.INSTANCE.provideGameDao(profileDatabase);
        // The check throws NullPointerException on a null result from the module, so a null never
        // reaches injection sites.
        Preconditions.checkNotNullFromProvides(dao);
        return dao;
    }
}
