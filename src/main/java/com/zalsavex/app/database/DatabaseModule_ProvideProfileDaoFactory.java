package com.zalsavex.app.database;

import unnamed.ObjectEquality;
import unnamed.pn2;

public final class DatabaseModule_ProvideProfileDaoFactory implements pn2 {
    private final pn2 databaseProvider;

    private DatabaseModule_ProvideProfileDaoFactory(pn2 provider) {
        this.databaseProvider = provider;
    }

    @Override
    public Profile.Dao get() {
        return provideProfileDao((ProfileDatabase) this.databaseProvider.get());
    }

    public static DatabaseModule_ProvideProfileDaoFactory create(pn2 provider) {
        return new DatabaseModule_ProvideProfileDaoFactory(provider);
    }

    /**
     * The module's result is checked for null here, so a missing DAO fails at provision time
     * rather than at first use.
     */
    public static Profile.Dao provideProfileDao(ProfileDatabase profileDatabase) {
        Profile.Dao dao = DatabaseModule.INSTANCE.provideProfileDao(profileDatabase);
        ObjectEquality.requireNonNull(dao);
        return dao;
    }
}
