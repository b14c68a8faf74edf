package com.zalsavex.app.database;

import com.zalsavex.app.data.dao.UserDao;

import unnamed.ObjectEquality;
import unnamed.pn2;

public final class DatabaseModule_ProvideUserDaoFactory implements pn2 {
    private final pn2 databaseProvider;

    private DatabaseModule_ProvideUserDaoFactory(pn2 provider) {
        this.databaseProvider = provider;
    }

    @Override
    public UserDao get() {
        return provideUserDao((ProfileDatabase) this.databaseProvider.get());
    }

    public static DatabaseModule_ProvideUserDaoFactory create(pn2 provider) {
        return new DatabaseModule_ProvideUserDaoFactory(provider);
    }

    /**
     * The module's result is checked for null here, so a missing UserDao fails at provision time
     * rather than at first use.
     */
    public static UserDao provideUserDao(ProfileDatabase profileDatabase) {
        UserDao dao = DatabaseModule.INSTANCE.provideUserDao(profileDatabase);
        ObjectEquality.requireNonNull(dao);
        return dao;
    }
}
