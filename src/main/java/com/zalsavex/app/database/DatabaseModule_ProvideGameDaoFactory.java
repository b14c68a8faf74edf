package com.zalsavex.app.database;

import com.zalsavex.app.data.dao.GameDao;

import unnamed.ObjectEquality;
import unnamed.pn2;

public final class DatabaseModule_ProvideGameDaoFactory implements pn2 {
    private final pn2 databaseProvider;

    private DatabaseModule_ProvideGameDaoFactory(pn2 provider) {
        this.databaseProvider = provider;
    }

    @Override
    public GameDao get() {
        return provideGameDao((ProfileDatabase) this.databaseProvider.get());
    }

    public static DatabaseModule_ProvideGameDaoFactory create(pn2 provider) {
        return new DatabaseModule_ProvideGameDaoFactory(provider);
    }

    /**
     * The module's result is checked for null here, so a missing GameDao fails at provision time
     * rather than at first use.
     */
    public static GameDao provideGameDao(ProfileDatabase profileDatabase) {
        GameDao dao = DatabaseModule.INSTANCE.provideGameDao(profileDatabase);
        ObjectEquality.requireNonNull(dao);
        return dao;
    }
}
