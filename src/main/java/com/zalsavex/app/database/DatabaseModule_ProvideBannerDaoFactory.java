/*
 * Dagger provider that pulls a ProfileDatabase on each get and asks DatabaseModule for its
 * BannerDao.
 */
package com.zalsavex.app.database;

import com.zalsavex.app.data.dao.BannerDao;

import dagger.internal.Preconditions;

public final class DatabaseModule_ProvideBannerDaoFactory implements javax.inject.Provider {
    private final javax.inject.Provider databaseProvider;

    private DatabaseModule_ProvideBannerDaoFactory(javax.inject.Provider provider) {
        this.databaseProvider = provider;
    }

    @Override
    public BannerDao get() {
        return provideBannerDao((ProfileDatabase) this.databaseProvider.get());
    }

    public static DatabaseModule_ProvideBannerDaoFactory create(javax.inject.Provider provider) {
        return new DatabaseModule_ProvideBannerDaoFactory(provider);
    }

    public static BannerDao provideBannerDao(ProfileDatabase profileDatabase) {
        BannerDao dao = DatabaseModule.INSTANCE.provideBannerDao(profileDatabase);
        // Dagger throws NullPointerException here if the module returned null, so injected
        // BannerDao values are never null.
        Preconditions.checkNotNullFromProvides(dao);
        return dao;
    }
}
