package com.zalsavex.app.database;

import dagger.internal.Preconditions;

/**
 * Resolves Profile.Dao by pulling a ProfileDatabase on each get and handing it to
 * DatabaseModule.provideProfileDao.
 */
public final class DatabaseModule_ProvideProfileDaoFactory implements javax.inject.Provider {
    private final javax.inject.Provider databaseProvider;

    private DatabaseModule_ProvideProfileDaoFactory(javax.inject.Provider provider) {
        this.databaseProvider = provider;
    }

    @Override
    public Profile.Dao get() {
        return provideProfileDao((ProfileDatabase) this.databaseProvider.get());
    }

    public static DatabaseModule_ProvideProfileDaoFactory create(javax.inject.Provider provider) {
        return new DatabaseModule_ProvideProfileDaoFactory(provider);
    }

    public static Profile.Dao provideProfileDao(ProfileDatabase profileDatabase) {
        Profile.Dao dao = DatabaseModule.INSTANCE.provideProfileDao(profileDatabase);
        // A null DAO from the module makes this check throw NullPointerException, so callers can
        // rely on a non-null value.
        Preconditions.checkNotNullFromProvides(dao);
        return dao;
    }
}
