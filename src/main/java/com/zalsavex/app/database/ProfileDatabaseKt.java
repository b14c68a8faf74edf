/*
 * Holds two private int constants, 5 and 4, matching MIGRATION_4_5's versions.
 */
package com.zalsavex.app.database;

public final class ProfileDatabaseKt {
    private static final int GAME_IDENTITY_SCHEMA_VERSION = 5;

    private static final int LEGACY_GAME_SCHEMA_VERSION = 4;
}
