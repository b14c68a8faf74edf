/*
 * Reads and writes GameItemEntity rows of the games table over a RoomDatabase. Each interface
 * method passes a static helper to DBUtil.performSuspending: queries run on a read-only connection
 * without a transaction, while the insert and the three deletes run on a writable connection
 * inside a transaction. Every helper prepares one statement, binds its arguments from index 1,
 * steps through the rows, maps columns found by name into entities, and closes the statement in
 * finally. The cacheKey parameters are matched against the group_country column, not cache_key.
 * Apart from the database, the insert adapter built in the constructor is the only state held.
 */
package com.zalsavex.app.data.dao;

import com.zalsavex.app.data.entity.GameItemEntity;

import java.util.ArrayList;
import java.util.List;

import kotlin.reflect.KClass;
import androidx.room.RoomDatabase;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import androidx.room.EntityInsertAdapter;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import kotlin.collections.CollectionsKt;

public final class GameDao_Impl implements GameDao {
    public static final Companion Companion = new Companion();

    private final RoomDatabase __db;

    /**
     * Shared by all inserts; its bind callback and SQL are fixed when the DAO is constructed.
     */
    private final EntityInsertAdapter<GameItemEntity> __insertAdapterOfGameItemEntity;

    public GameDao_Impl(final RoomDatabase __db) {
        this.__db = __db;
        // Twelve bind positions, each matching the same place in the column list of createQuery;
        // adding a column means changing both together.
        this.__insertAdapterOfGameItemEntity = new EntityInsertAdapter<GameItemEntity>() {
            @Override
            public void bind(final SQLiteStatement statement, final GameItemEntity entity) {
                // The first eight values are bound straight from the entity getters; only
                // game_ref, game_platform and locality_name get a null branch.
                statement.bindText(1, entity.getIcon());
                statement.bindText(2, entity.getTitle());
                statement.bindText(3, entity.getPackage_name());
                // The int values widen to long for bindLong, so reading them back with getLong and
                // narrowing returns the same number.
                statement.bindLong(4, entity.getPopular());
                statement.bindText(5, entity.getCountry());
                statement.bindText(6, entity.getGroup_country());
                statement.bindLong(7, entity.getSort_index());
                statement.bindText(8, entity.getTag());
                final String _tmpGame_ref = entity.getGameRef();
                // A null is written as SQL NULL through bindNull, which the query helpers detect
                // with isNull and turn back into null.
                if (_tmpGame_ref == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindText(9, _tmpGame_ref);
                }
                final String _tmpGame_platform = entity.getGamePlatform();
                if (_tmpGame_platform == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindText(10, _tmpGame_platform);
                }
                final String _tmpLocality_name = entity.getLocalityName();
                if (_tmpLocality_name == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindText(11, _tmpLocality_name);
                }
                // cache_key is stored here, but the methods taking a cacheKey filter on
                // group_country instead.
                statement.bindText(12, entity.getCacheKey());
            }

            @Override
            public String createQuery() {
                // INSERT OR REPLACE makes a row that breaks a key constraint of the table replace
                // the existing one instead of failing the insert.
                return "INSERT OR REPLACE INTO `games` (`icon`,`title`,`package_name`,`popular`,`country`,`group_country`,`sort_index`,`tag`,`game_ref`,`game_platform`,`locality_name`,`cache_key`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
    }

    @Override
    public Object insertGames(final List<GameItemEntity> list,
            final kotlin.coroutines.Continuation $completion) {
        // The whole list goes in within one transaction, so an exception while inserting any
        // element rolls back the elements already inserted in this call.
        return DBUtil.performSuspending(__db, false, true, _connection -> runInsertGames(this, list, _connection), $completion);
    }

    @Override
    public Object deleteByCountry(final String cacheKey,
            final kotlin.coroutines.Continuation $completion) {
        // Writable transaction; removes every row whose group_country equals cacheKey.
        return DBUtil.performSuspending(__db, false, true, _connection -> runDeleteByCountry(cacheKey, _connection), $completion);
    }

    @Override
    public Object deleteOldGames(final List<String> packageNames,
            final kotlin.coroutines.Continuation $completion) {
        // The statement is built per call because it needs one placeholder per package name; for
        // example, three names give NOT IN (?,?,?).
        final StringBuilder _stringBuilder = new StringBuilder("DELETE FROM games WHERE package_name NOT IN (");
        final int _inputSize = packageNames.size();
        // 每个包名一个占位符，以逗号分隔
        for (int _i = 0; _i < _inputSize; _i++) {
            _stringBuilder.append("?");
            // Adds a comma after every placeholder except the last; with one name the clause is
            // just (?).
            if (_i < _inputSize - 1) {
                _stringBuilder.append(",");
            }
        }
        // An empty list leaves NOT IN (), which SQLite treats as true for every row, so every game
        // would be deleted.
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // The built SQL and the same list are passed together; runDeleteOldGames binds the names
        // in list order to match the placeholders.
        return DBUtil.performSuspending(__db, false, true, _connection -> runDeleteOldGames(_sql, packageNames, _connection), $completion);
    }

    @Override
    public Object getGamesByCountry(final String cacheKey,
            final kotlin.coroutines.Continuation $completion) {
        // Read-only; returns the rows whose group_country equals cacheKey, ordered by sort_index.
        return DBUtil.performSuspending(__db, true, false, _connection -> queryGamesByCountry(cacheKey, _connection), $completion);
    }

    @Override
    public Object getAllPackageNames(final kotlin.coroutines.Continuation $completion) {
        // Read-only; yields each stored package name once.
        return DBUtil.performSuspending(__db, true, false, _connection -> queryAllPackageNames(_connection), $completion);
    }

    @Override
    public Object getGameByPackage(final String packageName,
            final kotlin.coroutines.Continuation $completion) {
        // Read-only; yields the single best-ranked row for the package, or null.
        return DBUtil.performSuspending(__db, true, false, _connection -> queryGameByPackage(packageName, _connection), $completion);
    }

    @Override
    public Object clearCache(final kotlin.coroutines.Continuation $completion) {
        // Writable transaction that empties the games table.
        return DBUtil.performSuspending(__db, false, true, _connection -> runClearCache(_connection), $completion);
    }

    @Override
    public Object getAllGamesOrdered(final kotlin.coroutines.Continuation $completion) {
        // Read-only; returns all rows grouped by group_country and ordered by sort_index inside
        // each group.
        return DBUtil.performSuspending(__db, true, false, _connection -> queryAllGamesOrdered(_connection), $completion);
    }

    @Override
    public Object getAllGames(final kotlin.coroutines.Continuation $completion) {
        // Read-only; returns all rows in no specified order.
        return DBUtil.performSuspending(__db, true, false, _connection -> queryAllGames(_connection), $completion);
    }

    @Override
    public Object countByCountry(final String cacheKey,
            final kotlin.coroutines.Continuation $completion) {
        // Read-only; counts the rows whose group_country equals cacheKey.
        return DBUtil.performSuspending(__db, true, false, _connection -> queryCountByCountry(cacheKey, _connection), $completion);
    }

    /** Runs getGameByPackage on [_connection]; entry point for the query lambda. */
    public static GameItemEntity queryGameByPackage(final String packageName, final SQLiteConnection _connection) {
        // When several rows share the package name, the highest popular wins and ties go to the
        // lowest sort_index; for example, rows (popular 3, sort 9), (3, 2) and (1, 0) yield the
        // one with popular 3 and sort 2.
        final String _sql = "\n"
                + "        SELECT * FROM games\n"
                + "        WHERE package_name = ?\n"
                + "        ORDER BY popular DESC, sort_index ASC\n"
                + "        LIMIT 1\n"
                + "        ";
        final SQLiteStatement _stmt = _connection.prepare(_sql);
        try {
            int _argIndex = 1;
            // Index 1 matches the single placeholder in the WHERE clause.
            _stmt.bindText(_argIndex, packageName);
            // Column positions are looked up by name and a missing column throws, so the mapping
            // does not depend on the order SELECT * returns.
            final int _columnIndexOfIcon = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "icon");
            final int _columnIndexOfTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "title");
            final int _columnIndexOfPackageName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "package_name");
            final int _columnIndexOfPopular = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "popular");
            final int _columnIndexOfCountry = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "country");
            final int _columnIndexOfGroupCountry = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "group_country");
            final int _columnIndexOfSortIndex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sort_index");
            final int _columnIndexOfTag = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "tag");
            final int _columnIndexOfGameRef = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "game_ref");
            final int _columnIndexOfGamePlatform = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "game_platform");
            final int _columnIndexOfLocalityName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "locality_name");
            final int _columnIndexOfCacheKey = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "cache_key");
            final GameItemEntity _result;
            // LIMIT 1 means at most one step; with no matching row the result is null.
            if (_stmt.step()) {
                final String _tmpIcon;
                _tmpIcon = _stmt.getText(_columnIndexOfIcon);
                final String _tmpTitle;
                _tmpTitle = _stmt.getText(_columnIndexOfTitle);
                final String _tmpPackage_name;
                _tmpPackage_name = _stmt.getText(_columnIndexOfPackageName);
                final int _tmpPopular;
                // popular and sort_index are read as long and narrowed to int, which keeps only
                // the low 32 bits.
                _tmpPopular = (int) (_stmt.getLong(_columnIndexOfPopular));
                final String _tmpCountry;
                _tmpCountry = _stmt.getText(_columnIndexOfCountry);
                final String _tmpGroup_country;
                _tmpGroup_country = _stmt.getText(_columnIndexOfGroupCountry);
                final int _tmpSort_index;
                _tmpSort_index = (int) (_stmt.getLong(_columnIndexOfSortIndex));
                final String _tmpTag;
                _tmpTag = _stmt.getText(_columnIndexOfTag);
                final String _tmpGame_ref;
                // Only these three nullable columns are checked with isNull before reading,
                // mirroring the bindNull branches of the insert adapter.
                if (_stmt.isNull(_columnIndexOfGameRef)) {
                    _tmpGame_ref = null;
                } else {
                    _tmpGame_ref = _stmt.getText(_columnIndexOfGameRef);
                }
                final String _tmpGame_platform;
                if (_stmt.isNull(_columnIndexOfGamePlatform)) {
                    _tmpGame_platform = null;
                } else {
                    _tmpGame_platform = _stmt.getText(_columnIndexOfGamePlatform);
                }
                final String _tmpLocality_name;
                if (_stmt.isNull(_columnIndexOfLocalityName)) {
                    _tmpLocality_name = null;
                } else {
                    _tmpLocality_name = _stmt.getText(_columnIndexOfLocalityName);
                }
                final String _tmpCache_key;
                _tmpCache_key = _stmt.getText(_columnIndexOfCacheKey);
                // Arguments are passed by position in the same order the insert binds them;
                // swapping two String columns would still compile but mix up fields.
                _result = new GameItemEntity(_tmpIcon,_tmpTitle,_tmpPackage_name,_tmpPopular,_tmpCountry,_tmpGroup_country,_tmpSort_index,_tmpTag,_tmpGame_ref,_tmpGame_platform,_tmpLocality_name,_tmpCache_key);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // Closing in finally releases the prepared statement even when a column lookup throws.
            _stmt.close();
        }
    }

    /** Runs countByCountry on [_connection]; entry point for the query lambda. */
    public static Integer queryCountByCountry(final String cacheKey, final SQLiteConnection _connection) {
        // Counts by group_country, the same column that getGamesByCountry and deleteByCountry
        // filter on.
        final String _sql = "SELECT COUNT(*) FROM games WHERE group_country = ?";
        final SQLiteStatement _stmt = _connection.prepare(_sql);
        try {
            int _argIndex = 1;
            _stmt.bindText(_argIndex, cacheKey);
            final Integer _result;
            // COUNT(*) returns one row even when nothing matches, with value 0, so the else branch
            // serves only as a fallback.
            if (_stmt.step()) {
                final int _tmp;
                // Column 0 is the single COUNT(*) result.
                _tmp = (int) (_stmt.getLong(0));
                _result = _tmp;
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _stmt.close();
        }
    }

    /** Runs getGamesByCountry on [_connection]; entry point for the query lambda. */
    public static List<GameItemEntity> queryGamesByCountry(final String cacheKey, final SQLiteConnection _connection) {
        // Rows of one group come back by ascending sort_index; rows with equal sort_index values
        // have no set order among themselves.
        final String _sql = "SELECT * FROM games WHERE group_country = ? ORDER BY sort_index ASC";
        final SQLiteStatement _stmt = _connection.prepare(_sql);
        try {
            int _argIndex = 1;
            // The key is bound as text at index 1, the only placeholder.
            _stmt.bindText(_argIndex, cacheKey);
            // Same by-name column lookup as queryGameByPackage; a renamed column fails here at run
            // time, not at compile time.
            final int _columnIndexOfIcon = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "icon");
            final int _columnIndexOfTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "title");
            final int _columnIndexOfPackageName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "package_name");
            final int _columnIndexOfPopular = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "popular");
            final int _columnIndexOfCountry = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "country");
            final int _columnIndexOfGroupCountry = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "group_country");
            final int _columnIndexOfSortIndex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sort_index");
            final int _columnIndexOfTag = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "tag");
            final int _columnIndexOfGameRef = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "game_ref");
            final int _columnIndexOfGamePlatform = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "game_platform");
            final int _columnIndexOfLocalityName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "locality_name");
            final int _columnIndexOfCacheKey = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "cache_key");
            // An empty list, never null, is returned when no row matches.
            final List<GameItemEntity> _result = new ArrayList<GameItemEntity>();
            // Each step moves to the next row, which is mapped with the same column handling as
            // queryGameByPackage.
            while (_stmt.step()) {
                final GameItemEntity _item;
                final String _tmpIcon;
                _tmpIcon = _stmt.getText(_columnIndexOfIcon);
                final String _tmpTitle;
                _tmpTitle = _stmt.getText(_columnIndexOfTitle);
                final String _tmpPackage_name;
                _tmpPackage_name = _stmt.getText(_columnIndexOfPackageName);
                final int _tmpPopular;
                _tmpPopular = (int) (_stmt.getLong(_columnIndexOfPopular));
                final String _tmpCountry;
                _tmpCountry = _stmt.getText(_columnIndexOfCountry);
                final String _tmpGroup_country;
                _tmpGroup_country = _stmt.getText(_columnIndexOfGroupCountry);
                final int _tmpSort_index;
                _tmpSort_index = (int) (_stmt.getLong(_columnIndexOfSortIndex));
                final String _tmpTag;
                _tmpTag = _stmt.getText(_columnIndexOfTag);
                final String _tmpGame_ref;
                if (_stmt.isNull(_columnIndexOfGameRef)) {
                    _tmpGame_ref = null;
                } else {
                    _tmpGame_ref = _stmt.getText(_columnIndexOfGameRef);
                }
                final String _tmpGame_platform;
                if (_stmt.isNull(_columnIndexOfGamePlatform)) {
                    _tmpGame_platform = null;
                } else {
                    _tmpGame_platform = _stmt.getText(_columnIndexOfGamePlatform);
                }
                final String _tmpLocality_name;
                if (_stmt.isNull(_columnIndexOfLocalityName)) {
                    _tmpLocality_name = null;
                } else {
                    _tmpLocality_name = _stmt.getText(_columnIndexOfLocalityName);
                }
                final String _tmpCache_key;
                _tmpCache_key = _stmt.getText(_columnIndexOfCacheKey);
                // One entity per row, appended in ORDER BY sequence.
                _item = new GameItemEntity(_tmpIcon,_tmpTitle,_tmpPackage_name,_tmpPopular,_tmpCountry,_tmpGroup_country,_tmpSort_index,_tmpTag,_tmpGame_ref,_tmpGame_platform,_tmpLocality_name,_tmpCache_key);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Closing in finally means a failed mapping does not leave the statement open.
            _stmt.close();
        }
    }

    /** Runs deleteByCountry on [_connection]; entry point for the query lambda. */
    public static kotlin.Unit runDeleteByCountry(final String cacheKey, final SQLiteConnection _connection) {
        // Matches group_country, so rows are removed by the same key that getGamesByCountry reads.
        final String _sql = "DELETE FROM games WHERE group_country = ?";
        final SQLiteStatement _stmt = _connection.prepare(_sql);
        try {
            int _argIndex = 1;
            // The key is bound at index 1; if no row matches, the DELETE removes nothing.
            _stmt.bindText(_argIndex, cacheKey);
            // One step runs the DELETE; it produces no rows to read.
            _stmt.step();
        } finally {
            _stmt.close();
        }
        return kotlin.Unit.INSTANCE;
    }

    /** The body of getAllPackageNames, on one connection. */
    public static List<String> queryAllPackageNames(final SQLiteConnection _connection) {
        // DISTINCT keeps each package name once even when several rows share it.
        final String _sql = "SELECT DISTINCT package_name FROM games";
        final SQLiteStatement _stmt = _connection.prepare(_sql);
        try {
            // The list stays empty when the table has no rows.
            final List<String> _result = new ArrayList<String>();
            while (_stmt.step()) {
                final String _item;
                // Column 0 is the only selected column.
                _item = _stmt.getText(0);
                _result.add(_item);
            }
            return _result;
        } finally {
            _stmt.close();
        }
    }

    /** The body of clearCache, on one connection. */
    public static kotlin.Unit runClearCache(final SQLiteConnection _connection) {
        // With no WHERE clause, every row is removed whatever its group_country.
        final String _sql = "DELETE FROM games";
        final SQLiteStatement _stmt = _connection.prepare(_sql);
        try {
            _stmt.step();
        } finally {
            _stmt.close();
        }
        return kotlin.Unit.INSTANCE;
    }

    /** The body of getAllGamesOrdered, on one connection. */
    public static List<GameItemEntity> queryAllGamesOrdered(final SQLiteConnection _connection) {
        // Example: rows (group b, sort 1), (a, 2) and (a, 1) come back as a/1, a/2, b/1.
        final String _sql = "SELECT * FROM games ORDER BY group_country ASC, sort_index ASC";
        final SQLiteStatement _stmt = _connection.prepare(_sql);
        try {
            // Columns are resolved once before the loop, then reused for every row.
            final int _columnIndexOfIcon = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "icon");
            final int _columnIndexOfTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "title");
            final int _columnIndexOfPackageName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "package_name");
            final int _columnIndexOfPopular = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "popular");
            final int _columnIndexOfCountry = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "country");
            final int _columnIndexOfGroupCountry = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "group_country");
            final int _columnIndexOfSortIndex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sort_index");
            final int _columnIndexOfTag = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "tag");
            final int _columnIndexOfGameRef = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "game_ref");
            final int _columnIndexOfGamePlatform = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "game_platform");
            final int _columnIndexOfLocalityName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "locality_name");
            final int _columnIndexOfCacheKey = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "cache_key");
            final List<GameItemEntity> _result = new ArrayList<GameItemEntity>();
            // Rows arrive already grouped, so consecutive items with the same group_country form
            // one block.
            while (_stmt.step()) {
                final GameItemEntity _item;
                final String _tmpIcon;
                _tmpIcon = _stmt.getText(_columnIndexOfIcon);
                final String _tmpTitle;
                _tmpTitle = _stmt.getText(_columnIndexOfTitle);
                final String _tmpPackage_name;
                _tmpPackage_name = _stmt.getText(_columnIndexOfPackageName);
                final int _tmpPopular;
                _tmpPopular = (int) (_stmt.getLong(_columnIndexOfPopular));
                final String _tmpCountry;
                _tmpCountry = _stmt.getText(_columnIndexOfCountry);
                final String _tmpGroup_country;
                _tmpGroup_country = _stmt.getText(_columnIndexOfGroupCountry);
                final int _tmpSort_index;
                _tmpSort_index = (int) (_stmt.getLong(_columnIndexOfSortIndex));
                final String _tmpTag;
                _tmpTag = _stmt.getText(_columnIndexOfTag);
                final String _tmpGame_ref;
                if (_stmt.isNull(_columnIndexOfGameRef)) {
                    _tmpGame_ref = null;
                } else {
                    _tmpGame_ref = _stmt.getText(_columnIndexOfGameRef);
                }
                final String _tmpGame_platform;
                if (_stmt.isNull(_columnIndexOfGamePlatform)) {
                    _tmpGame_platform = null;
                } else {
                    _tmpGame_platform = _stmt.getText(_columnIndexOfGamePlatform);
                }
                final String _tmpLocality_name;
                if (_stmt.isNull(_columnIndexOfLocalityName)) {
                    _tmpLocality_name = null;
                } else {
                    _tmpLocality_name = _stmt.getText(_columnIndexOfLocalityName);
                }
                final String _tmpCache_key;
                _tmpCache_key = _stmt.getText(_columnIndexOfCacheKey);
                _item = new GameItemEntity(_tmpIcon,_tmpTitle,_tmpPackage_name,_tmpPopular,_tmpCountry,_tmpGroup_country,_tmpSort_index,_tmpTag,_tmpGame_ref,_tmpGame_platform,_tmpLocality_name,_tmpCache_key);
                _result.add(_item);
            }
            return _result;
        } finally {
            _stmt.close();
        }
    }

    /** The body of getAllGames, on one connection. */
    public static List<GameItemEntity> queryAllGames(final SQLiteConnection _connection) {
        // Without ORDER BY, SQLite may return rows in any order, so callers that need a sequence
        // should use getAllGamesOrdered.
        final String _sql = "SELECT * FROM games";
        final SQLiteStatement _stmt = _connection.prepare(_sql);
        try {
            final int _columnIndexOfIcon = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "icon");
            final int _columnIndexOfTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "title");
            final int _columnIndexOfPackageName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "package_name");
            final int _columnIndexOfPopular = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "popular");
            final int _columnIndexOfCountry = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "country");
            final int _columnIndexOfGroupCountry = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "group_country");
            final int _columnIndexOfSortIndex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sort_index");
            final int _columnIndexOfTag = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "tag");
            final int _columnIndexOfGameRef = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "game_ref");
            final int _columnIndexOfGamePlatform = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "game_platform");
            final int _columnIndexOfLocalityName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "locality_name");
            final int _columnIndexOfCacheKey = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "cache_key");
            final List<GameItemEntity> _result = new ArrayList<GameItemEntity>();
            while (_stmt.step()) {
                final GameItemEntity _item;
                final String _tmpIcon;
                _tmpIcon = _stmt.getText(_columnIndexOfIcon);
                final String _tmpTitle;
                _tmpTitle = _stmt.getText(_columnIndexOfTitle);
                final String _tmpPackage_name;
                _tmpPackage_name = _stmt.getText(_columnIndexOfPackageName);
                final int _tmpPopular;
                _tmpPopular = (int) (_stmt.getLong(_columnIndexOfPopular));
                final String _tmpCountry;
                _tmpCountry = _stmt.getText(_columnIndexOfCountry);
                final String _tmpGroup_country;
                _tmpGroup_country = _stmt.getText(_columnIndexOfGroupCountry);
                final int _tmpSort_index;
                _tmpSort_index = (int) (_stmt.getLong(_columnIndexOfSortIndex));
                final String _tmpTag;
                _tmpTag = _stmt.getText(_columnIndexOfTag);
                final String _tmpGame_ref;
                if (_stmt.isNull(_columnIndexOfGameRef)) {
                    _tmpGame_ref = null;
                } else {
                    _tmpGame_ref = _stmt.getText(_columnIndexOfGameRef);
                }
                final String _tmpGame_platform;
                if (_stmt.isNull(_columnIndexOfGamePlatform)) {
                    _tmpGame_platform = null;
                } else {
                    _tmpGame_platform = _stmt.getText(_columnIndexOfGamePlatform);
                }
                final String _tmpLocality_name;
                if (_stmt.isNull(_columnIndexOfLocalityName)) {
                    _tmpLocality_name = null;
                } else {
                    _tmpLocality_name = _stmt.getText(_columnIndexOfLocalityName);
                }
                final String _tmpCache_key;
                _tmpCache_key = _stmt.getText(_columnIndexOfCacheKey);
                _item = new GameItemEntity(_tmpIcon,_tmpTitle,_tmpPackage_name,_tmpPopular,_tmpCountry,_tmpGroup_country,_tmpSort_index,_tmpTag,_tmpGame_ref,_tmpGame_platform,_tmpLocality_name,_tmpCache_key);
                _result.add(_item);
            }
            return _result;
        } finally {
            _stmt.close();
        }
    }

    /** The body of insertGames, on one connection. */
    public static kotlin.Unit runInsertGames(final GameDao_Impl dao, final List<GameItemEntity> list, final SQLiteConnection _connection) {
        // The adapter binds and executes each element in list order on this connection, within the
        // transaction opened by insertGames; an empty list inserts nothing.
        dao.__insertAdapterOfGameItemEntity.insert(_connection, list);
        return kotlin.Unit.INSTANCE;
    }

    /** The body of deleteOldGames: _sql holds one placeholder per name of packageNames. */
    public static kotlin.Unit runDeleteOldGames(final String _sql, final List<String> packageNames, final SQLiteConnection _connection) {
        // The statement text comes from deleteOldGames and must hold exactly as many placeholders
        // as packageNames has names.
        final SQLiteStatement _stmt = _connection.prepare(_sql);
        try {
            int _argIndex = 1;
            // Binding starts at 1 and advances once per name, in the same order the placeholders
            // were built.
            for (String _item : packageNames) {
                _stmt.bindText(_argIndex, _item);
                _argIndex++;
            }
            // One step runs the DELETE.
            _stmt.step();
        } finally {
            _stmt.close();
        }
        return kotlin.Unit.INSTANCE;
    }

    public static final class Companion {
        private Companion() {}

        /**
         * No external converter classes are needed, since every column maps to a plain string or
         * integer.
         */
        public final List<KClass<?>> getRequiredConverters() {
            return CollectionsKt.emptyList();
        }
    }
}
