/*
 * Provides the Room profile database and the DAOs read from it. Every DAO method takes the
 * database that provideProfileDatabase builds, so that database must exist first and each DAO is
 * tied to it. The module is a single INSTANCE, and the generated factories call into it.
 */
package com.zalsavex.app.database;

import android.content.Context;

import com.zalsavex.app.data.dao.BannerDao;
import com.zalsavex.app.data.dao.GameDao;
import com.zalsavex.app.data.dao.GameGroupDao;
import com.zalsavex.app.data.dao.UserDao;

import androidx.room.Room;

public final class DatabaseModule {
    public static final DatabaseModule INSTANCE = new DatabaseModule();

    private DatabaseModule() {
    }

    public final ProfileDatabase provideProfileDatabase(Context context) {
        context.getClass();
        // Every call makes a new builder and a new database object for profiles.db. Keeping one
        // shared instance is up to the caller.
        androidx.room.RoomDatabase.Builder<ProfileDatabase> builder = Room.databaseBuilder(context, ProfileDatabase.class, "profiles.db");
        ProfileDatabase.Companion companion = ProfileDatabase.Companion;
        // The migrations chain version 1 up to 5, and Room runs the needed steps in order, so a
        // version 2 file goes through 2 to 3, 3 to 4 and 4 to 5.
        builder.addMigrations(companion.getMIGRATION_1_2(), companion.getMIGRATION_2_3(), companion.getMIGRATION_3_4(), companion.getMIGRATION_4_5());
        // Room rejects queries issued on the main thread.
        // Table invalidations reach other processes that open the same profiles.db.
        builder.enableMultiInstanceInvalidation();
        // When no registered chain links the file's version to the current one, Room drops and
        // recreates every table instead of failing, and all stored rows are lost.
        builder.fallbackToDestructiveMigration(true);
        return builder.build();
    }

    public final Profile.Dao provideProfileDao(ProfileDatabase profileDatabase) {
        // getClass throws NullPointerException if no database was passed, the same check each DAO
        // method below makes.
        profileDatabase.getClass();
        return profileDatabase.profileDao();
    }

    public final GameDao provideGameDao(ProfileDatabase profileDatabase) {
        profileDatabase.getClass();
        return profileDatabase.gameDao();
    }

    public final GameGroupDao provideGameGroupDao(ProfileDatabase profileDatabase) {
        profileDatabase.getClass();
        return profileDatabase.gameGroupDao();
    }

    public final UserDao provideUserDao(ProfileDatabase profileDatabase) {
        profileDatabase.getClass();
        return profileDatabase.userDao();
    }

    public final BannerDao provideBannerDao(ProfileDatabase profileDatabase) {
        profileDatabase.getClass();
        return profileDatabase.bannerDao();
    }
}
