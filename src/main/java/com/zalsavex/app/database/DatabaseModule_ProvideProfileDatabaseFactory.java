package com.zalsavex.app.database;

import android.content.Context;

import unnamed.ObjectEquality;
import unnamed.pn2;

public final class DatabaseModule_ProvideProfileDatabaseFactory implements pn2 {
    private final pn2 contextProvider;

    private DatabaseModule_ProvideProfileDatabaseFactory(pn2 provider) {
        this.contextProvider = provider;
    }

    @Override
    public ProfileDatabase get() {
        return provideProfileDatabase((Context) this.contextProvider.get());
    }

    public static DatabaseModule_ProvideProfileDatabaseFactory create(pn2 provider) {
        return new DatabaseModule_ProvideProfileDatabaseFactory(provider);
    }

    /**
     * Each call builds a new database through DatabaseModule. The result is checked for null
     * before it is handed out.
     */
    public static ProfileDatabase provideProfileDatabase(Context context) {
        ProfileDatabase database = DatabaseModule.INSTANCE.provideProfileDatabase(context);
        ObjectEquality.requireNonNull(database);
        return database;
    }
}
