package com.zalsavex.app.database;

import android.content.Context;

import dagger.internal.Preconditions;

/**
 * Provider for ProfileDatabase that reads a Context from its wrapped provider on every get and has
 * DatabaseModule build the database.
 */
public final class DatabaseModule_ProvideProfileDatabaseFactory implements javax.inject.Provider {
    private final javax.inject.Provider contextProvider;

    private DatabaseModule_ProvideProfileDatabaseFactory(javax.inject.Provider provider) {
        this.contextProvider = provider;
    }

    @Override
    public ProfileDatabase get() {
        return provideProfileDatabase((Context) this.contextProvider.get());
    }

    public static DatabaseModule_ProvideProfileDatabaseFactory create(javax.inject.Provider provider) {
        return new DatabaseModule_ProvideProfileDatabaseFactory(provider);
    }

    public static ProfileDatabase provideProfileDatabase(Context context) {
        ProfileDatabase database = DatabaseModule.INSTANCE.provideProfileDatabase(context);
        // The check throws NullPointerException if the module returned null. Each call here builds
        // a new database object, so any sharing must come from scoping.
        Preconditions.checkNotNullFromProvides(database);
        return database;
    }
}
