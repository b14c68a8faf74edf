/*
 * Declares the abstract Room database for profiles, games, game groups, users and banner data,
 * along with four Migration steps that upgrade a stored file from version 1 up to 5. Each
 * Migration runs raw SQL on the SupportSQLiteDatabase it is given. Steps 2→3 and 4→5 rebuild games
 * by copying into a new table, dropping the old one and renaming the copy. ProfileDatabase_Impl
 * implements the abstract DAO accessors, and Companion hands out the same static Migration objects
 * through getters.
 */
package com.zalsavex.app.database;

import android.database.Cursor;

import com.zalsavex.app.data.dao.BannerDao;
import com.zalsavex.app.data.dao.GameDao;
import com.zalsavex.app.data.dao.GameGroupDao;
import com.zalsavex.app.data.dao.UserDao;
import com.zalsavex.app.data.entity.GameIdentityKt;

import java.util.ArrayList;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import kotlin.collections.CollectionsKt;

public abstract class ProfileDatabase extends RoomDatabase {
    /**
     * The only instance, since the constructor is private; its getters return the static migration
     * fields themselves.
     */
    public static final Companion Companion = new Companion();

    public static final Migration MIGRATION_1_2 = new Migration(1, 2) {
        @Override
        public void migrate(SupportSQLiteDatabase db) {
            // IF NOT EXISTS lets this step succeed when game_groups is already present; the
            // column-level PRIMARY KEY gives country key position 1, as onValidateSchema expects.
            db.execSQL("CREATE TABLE IF NOT EXISTS game_groups (\n" +
                "    country TEXT NOT NULL PRIMARY KEY,\n" +
                "    total INTEGER NOT NULL,\n" +
                "    sort_order INTEGER NOT NULL\n" +
                ")");
            db.execSQL("ALTER TABLE games ADD COLUMN sort_index INTEGER NOT NULL DEFAULT 0");
            // Any Throwable from this ALTER is discarded, so the step still completes when the
            // column cannot be added (for example when profiles already has icon); DEFAULT NULL
            // yields the "NULL" default that validation expects for icon.
            try {
                db.execSQL("ALTER TABLE profiles ADD COLUMN icon TEXT DEFAULT NULL");
            } catch (Throwable ignored) {
            }
        }
    };

    public static final Migration MIGRATION_2_3 = new Migration(2, 3) {
        @Override
        public void migrate(SupportSQLiteDatabase db) {
            // SQLite cannot change a primary key in place, so games is rebuilt with key
            // (package_name, group_country): create, copy, drop, rename.
            db.execSQL("CREATE TABLE IF NOT EXISTS games_new (\n" +
                "    icon TEXT NOT NULL,\n" +
                "    title TEXT NOT NULL,\n" +
                "    package_name TEXT NOT NULL,\n" +
                "    popular INTEGER NOT NULL,\n" +
                "    country TEXT NOT NULL,\n" +
                "    group_country TEXT NOT NULL,\n" +
                "    sort_index INTEGER NOT NULL,\n" +
                "    PRIMARY KEY(package_name, group_country)\n" +
                ")");
            // group_country is copied from country, so right after this step both columns hold the
            // same value in every row; a repeated key pair makes the INSERT throw.
            db.execSQL("INSERT INTO games_new (\n" +
                "    icon, title, package_name, popular, country, group_country, sort_index\n" +
                ")\n" +
                "SELECT icon, title, package_name, popular, country, country, sort_index\n" +
                "FROM games");
            db.execSQL("DROP TABLE games");
            db.execSQL("ALTER TABLE games_new RENAME TO games");
        }
    };

    public static final Migration MIGRATION_3_4 = new Migration(3, 4) {
        @Override
        public void migrate(SupportSQLiteDatabase db) {
            db.execSQL("ALTER TABLE games ADD COLUMN tag TEXT NOT NULL DEFAULT ''");
        }
    };

    public static final Migration MIGRATION_4_5 = new Migration(4, 5) {
        @Override
        public void migrate(SupportSQLiteDatabase db) {
            db.execSQL("CREATE TABLE games_v5 (\n" +
                "    icon TEXT NOT NULL, title TEXT NOT NULL, package_name TEXT NOT NULL,\n" +
                "    popular INTEGER NOT NULL, country TEXT NOT NULL, group_country TEXT NOT NULL,\n" +
                "    sort_index INTEGER NOT NULL, tag TEXT NOT NULL,\n" +
                "    game_ref TEXT, game_platform TEXT, locality_name TEXT, cache_key TEXT NOT NULL,\n" +
                "    PRIMARY KEY(cache_key, group_country)\n" +
                ")");
            // Copy every row, deriving cache_key from package name and country
            try (Cursor stmt = (Cursor) db.query("SELECT * FROM games")) {
                // These eight columns follow the same order as the first eight columns of
                // games_v5, because the INSERT below binds by position.
                Iterable<String> columns = CollectionsKt.listOf(new String[]{"icon", "title", "package_name", "popular", "country",
                        "group_country", "sort_index", "tag"});
                while (stmt.moveToNext()) {
                    ArrayList<String> values = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(columns, 10));
                    for (String column : columns) {
                        // getString returns popular and sort_index as text; the INTEGER affinity
                        // of games_v5 turns numeric text back into integers on insert.
                        values.add(stmt.getString(stmt.getColumnIndexOrThrow(column)));
                    }
                    String packageName = stmt.getString(stmt.getColumnIndexOrThrow("package_name"));
                    // There are 9 bind arguments: positions 1–8 fill icon through tag, the three
                    // literal NULLs fill game_ref, game_platform and locality_name, and the last ?
                    // takes the key that gameCacheKey builds from package_name and country. A
                    // repeated (cache_key, group_country) pair makes this insert throw.
                    db.execSQL("INSERT INTO games_v5 VALUES (?,?,?,?,?,?,?,?,NULL,NULL,NULL,?)",
                            CollectionsKt.plus(values,
                                    GameIdentityKt.gameCacheKey(null, packageName,
                                            stmt.getString(stmt.getColumnIndexOrThrow("country")), null))
                                    .toArray(new String[0]));
                }
            }
            // By this point try-with-resources has already closed the cursor over games, so the
            // old table can be dropped and the new one renamed.
            db.execSQL("DROP TABLE games");
            db.execSQL("ALTER TABLE games_v5 RENAME TO games");
        }
    };

    public abstract BannerDao bannerDao();

    public abstract GameDao gameDao();

    public abstract GameGroupDao gameGroupDao();

    public abstract Profile.Dao profileDao();

    public abstract UserDao userDao();

    public static final class Companion {
        private Companion() {
        }

        public final Migration getMIGRATION_1_2() {
            return ProfileDatabase.MIGRATION_1_2;
        }

        public final Migration getMIGRATION_2_3() {
            return ProfileDatabase.MIGRATION_2_3;
        }

        public final Migration getMIGRATION_3_4() {
            return ProfileDatabase.MIGRATION_3_4;
        }

        public final Migration getMIGRATION_4_5() {
            return ProfileDatabase.MIGRATION_4_5;
        }
    }
}
