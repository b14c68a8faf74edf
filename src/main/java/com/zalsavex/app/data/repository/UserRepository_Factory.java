package com.zalsavex.app.data.repository;

import com.zalsavex.app.data.dao.BannerDao;


/**
 * Builds a UserRepository from a BannerDao supplied by a wrapped provider. Each create call
 * returns a new factory.
 */
public final class UserRepository_Factory implements javax.inject.Provider {
    private final javax.inject.Provider bannerDaoProvider;

    private UserRepository_Factory(javax.inject.Provider provider) {
        this.bannerDaoProvider = provider;
    }

    @Override
    public UserRepository get() {
        // The BannerDao is requested anew on each get, so a shared DAO depends entirely on the
        // scoping of the injected provider.
        return newInstance((BannerDao) this.bannerDaoProvider.get());
    }

    public static UserRepository_Factory create(javax.inject.Provider provider) {
        return new UserRepository_Factory(provider);
    }

    public static UserRepository newInstance(BannerDao bannerDao) {
        return new UserRepository(bannerDao);
    }
}
