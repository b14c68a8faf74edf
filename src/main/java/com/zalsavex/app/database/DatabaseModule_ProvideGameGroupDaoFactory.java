package com.zalsavex.app.database;

import com.zalsavex.app.data.dao.GameGroupDao;

import unnamed.ObjectEquality;
import unnamed.pn2;

public final class DatabaseModule_ProvideGameGroupDaoFactory implements pn2 {
    private final pn2 databaseProvider;

    private DatabaseModule_ProvideGameGroupDaoFactory(pn2 provider) {
        this.databaseProvider = provider;
    }

    @Override
    public GameGroupDao get() {
        return provideGameGroupDao((ProfileDatabase) this.databaseProvider.get());
    }

    public static DatabaseModule_ProvideGameGroupDaoFactory create(pn2 provider) {
        return new DatabaseModule_ProvideGameGroupDaoFactory(provider);
    }

    /**
     * The module's result is checked for null here, so a missing GameGroupDao fails at provision
     * time rather than at first use.
     */
    public static GameGroupDao provideGameGroupDao(ProfileDatabase profileDatabase) {
        GameGroupDao dao = DatabaseModule.INSTANCE.provideGameGroupDao(profileDatabase);
        ObjectEquality.requireNonNull(dao);
        return dao;
    }
}
