package com.zalsavex.app.database;

import com.zalsavex.app.data.dao.UserDao;

import dagger.internal.Preconditions;

/**
 * Provides UserDao by fetching a ProfileDatabase on each get and delegating to DatabaseModule.
 */
public final class DatabaseModule_ProvideUserDaoFactory implements javax.inject.Provider {
    private final javax.inject.Provider databaseProvider;

    private DatabaseModule_ProvideUserDaoFactory(javax.inject.Provider provider) {
        this.databaseProvider = provider;
    }

    @Override
    public UserDao get() {
        return provideUserDao((ProfileDatabase) this.databaseProvider.get());
    }

    public static DatabaseModule_ProvideUserDaoFactory create(javax.inject.Provider provider) {
        return new DatabaseModule_ProvideUserDaoFactory(provider);
    }

    public static UserDao provideUserDao(ProfileDatabase profileDatabase) {
        UserDao dao = DatabaseModule.INSTANCE.provideUserDao(profileDatabase);
        // Dagger throws NullPointerException when the module yields null, so an injected UserDao
        // is always non-null.
        Preconditions.checkNotNullFromProvides(dao);
        return dao;
    }
}
