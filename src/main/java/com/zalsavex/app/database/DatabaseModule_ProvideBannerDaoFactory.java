package com.zalsavex.app.database;

import com.zalsavex.app.data.dao.BannerDao;

import unnamed.ObjectEquality;
import unnamed.pn2;

public final class DatabaseModule_ProvideBannerDaoFactory implements pn2 {
    private final pn2 databaseProvider;

    private DatabaseModule_ProvideBannerDaoFactory(pn2 provider) {
        this.databaseProvider = provider;
    }

    @Override
    public BannerDao get() {
        return provideBannerDao((ProfileDatabase) this.databaseProvider.get());
    }

    public static DatabaseModule_ProvideBannerDaoFactory create(pn2 provider) {
        return new DatabaseModule_ProvideBannerDaoFactory(provider);
    }

    /**
     * The module's result is checked for null here, so a missing DAO fails at provision time
     * rather than at first use.
     */
    public static BannerDao provideBannerDao(ProfileDatabase profileDatabase) {
        BannerDao dao = DatabaseModule.INSTANCE.provideBannerDao(profileDatabase);
        ObjectEquality.requireNonNull(dao);
        return dao;
    }
}
