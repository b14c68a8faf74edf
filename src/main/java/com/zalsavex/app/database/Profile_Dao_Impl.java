/*
 * Implements the profile queries on Room's connection API. Each interface method runs its work
 * through DBUtil.performBlocking: writes run inside a transaction and reads run on a read-only
 * connection. Inserts and deletes go through the two adapters built in the constructor, which bind
 * Profile fields to statement positions. Reads run raw SQL and turn rows back into Profile objects
 * through readProfiles, which decodes the typed column with TypedProfile.fromByteArray. The two
 * next-value queries share readNullableLong, which maps both "no row" and "NULL value" to null, so
 * ProfileManager's defaults apply.
 */
package com.zalsavex.app.database;

import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.reflect.KClass;

/**
 * Profile.Dao over the profiles table. The typed column holds TypedProfile as bytes.
 */
public final class Profile_Dao_Impl implements Profile.Dao {
    public static final Companion Companion = new Companion();

    private final RoomDatabase __db;

    private final EntityInsertAdapter<Profile> __insertAdapterOfProfile;

    private final EntityDeleteOrUpdateAdapter<Profile> __deleteAdapterOfProfile;

    /**
     * Both adapters are built once per DAO and reused by every insert and delete, so their SQL and
     * bind order must stay in step with the profiles columns.
     */
    public Profile_Dao_Impl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertAdapterOfProfile = new EntityInsertAdapter<Profile>() {
            @Override
            protected String createQuery() {
                // id 0 is bound as NULL so AUTOINCREMENT assigns the next id.
                return "INSERT OR ABORT INTO `profiles` (`id`,`userOrder`,`name`,`icon`,`typed`) VALUES (nullif(?, 0),?,?,?,?)";
            }

            @Override
            protected void bind(final SQLiteStatement statement, final Profile entity) {
                // Positions 1 to 5 follow the column list in createQuery. An id of 0 becomes NULL
                // through nullif, and any other id is stored as given. An id that already exists
                // makes the ABORT insert fail.
                statement.bindLong(1, entity.getId());
                statement.bindLong(2, entity.getUserOrder());
                statement.bindText(3, entity.getName());
                final String _tmpIcon = entity.getIcon();
                if (_tmpIcon == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindText(4, _tmpIcon);
                }
                // The typed column holds the output of TypedProfile.toByteArray, which
                // readProfiles reverses with fromByteArray.
                statement.bindBlob(5, entity.getTyped().toByteArray());
            }
        };
        this.__deleteAdapterOfProfile = new EntityDeleteOrUpdateAdapter<Profile>() {
            @Override
            protected String createQuery() {
                return "DELETE FROM `profiles` WHERE `id` = ?";
            }

            @Override
            protected void bind(final SQLiteStatement statement, final Profile entity) {
                // Only the id is bound, so the other fields of the passed Profile do not affect
                // which row is removed. handle returns the number of rows deleted, which is 0 when
                // the id is gone.
                statement.bindLong(1, entity.getId());
            }
        };
    }

    @Override
    public long insert(final Profile profile) {
        // Runs as a write inside a transaction. insertAndReturnId gives the new row id, which
        // ProfileManager.create copies into the profile.
        return DBUtil.performBlocking(__db, false, true, _connection -> __insertAdapterOfProfile.insertAndReturnId(_connection, profile));
    }

    @Override
    public int delete(final Profile profile) {
        return DBUtil.performBlocking(__db, false, true, _connection -> __deleteAdapterOfProfile.handle(_connection, profile));
    }

    @Override
    public Profile get(final long profileId) {
        // Like the other reads, this is read-only and outside a transaction. The call blocks the
        // caller's thread, and ProfileManager runs it on Dispatchers.IO.
        return DBUtil.performBlocking(__db, true, false, _connection -> executeById(profileId, this, _connection));
    }

    @Override
    public List<Profile> list() {
        return DBUtil.performBlocking(__db, true, false, Profile_Dao_Impl::runProfileQuery);
    }

    @Override
    public Long nextOrder() {
        return DBUtil.performBlocking(__db, true, false, Profile_Dao_Impl::runProfileLookup);
    }

    @Override
    public Long nextFileID() {
        return DBUtil.performBlocking(__db, true, false, Profile_Dao_Impl::runProfileStatement);
    }

    /** SELECT * FROM profiles WHERE id = ?; null when no row has that id. */
    public static Profile executeById(final long profileId, final Profile_Dao_Impl dao, final SQLiteConnection connection) {
        final SQLiteStatement _stmt = connection.prepare("SELECT * FROM profiles WHERE id = ?");
        try {
            _stmt.bindLong(1, profileId);
            final List<Profile> _rows = readProfiles(_stmt);
            // The id is the primary key, so at most one row comes back.
            return _rows.isEmpty() ? null : _rows.get(0);
        } finally {
            _stmt.close();
        }
    }

    /** All profiles by ascending userOrder. */
    public static List<Profile> runProfileQuery(final SQLiteConnection connection) {
        final SQLiteStatement _stmt = connection.prepare("SELECT * FROM profiles ORDER BY userOrder ASC");
        try {
            return readProfiles(_stmt);
        } finally {
            _stmt.close();
        }
    }

    /** MAX(userOrder) + 1, null on an empty table. */
    public static Long runProfileLookup(final SQLiteConnection connection) {
        return readNullableLong(connection, "SELECT MAX(userOrder) + 1 FROM profiles");
    }

    /** The id the next insert gets, null before the first insert. */
    public static Long runProfileStatement(final SQLiteConnection connection) {
        return readNullableLong(connection, "SELECT seq + 1 FROM sqlite_sequence WHERE name = 'profiles'");
    }

    private static Long readNullableLong(final SQLiteConnection connection, final String sql) {
        final SQLiteStatement _stmt = connection.prepare(sql);
        try {
            // step is false when the query yields no row, as the sqlite_sequence query does before
            // any profile has been inserted. The MAX query always yields a row, but its value is
            // NULL on an empty table. Both cases return null. With orders 0, 1 and 5, the MAX
            // query returns 6.
            if (_stmt.step() && !_stmt.isNull(0)) {
                return _stmt.getLong(0);
            }
            return null;
        } finally {
            _stmt.close();
        }
    }

    private static List<Profile> readProfiles(final SQLiteStatement _stmt) {
        // Column positions are looked up by name once per statement, so the column order of SELECT
        // * does not matter. A missing column throws before any row is read.
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfUserOrder = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "userOrder");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
        final int _columnIndexOfIcon = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "icon");
        final int _columnIndexOfTyped = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "typed");
        final List<Profile> _result = new ArrayList<>();
        while (_stmt.step()) {
            final long _tmpId = _stmt.getLong(_columnIndexOfId);
            final long _tmpUserOrder = _stmt.getLong(_columnIndexOfUserOrder);
            final String _tmpName = _stmt.getText(_columnIndexOfName);
            final String _tmpIcon = _stmt.isNull(_columnIndexOfIcon) ? null : _stmt.getText(_columnIndexOfIcon);
            // An empty blob decodes to a default TypedProfile with an empty path.
            final TypedProfile _tmpTyped = TypedProfile.fromByteArray(_stmt.getBlob(_columnIndexOfTyped));
            _result.add(new Profile(_tmpId, _tmpUserOrder, _tmpName, _tmpIcon, _tmpTyped));
        }
        return _result;
    }

    public static final class Companion {
        private Companion() {
        }

        public final List<KClass<?>> getRequiredConverters() {
            // The Profile mapping needs no Room type converters, because the typed column is
            // encoded and decoded directly in bind and readProfiles.
            return CollectionsKt.emptyList();
        }
    }
}
