/*
 * Stores one BannerEntity as a row of home_data and reads it back, turning its game and banner
 * lists into text columns with HomeDataConverter and back again. Saving binds the entity through
 * the insert adapter built in the constructor, inside a writable transaction. Reading runs
 * read-only without a transaction and rebuilds the entity from the row with id 1. Both methods
 * hand their work to DBUtil.performSuspending, which delivers the result through the caller's
 * Continuation.
 */
package com.zalsavex.app.data.dao;

import com.zalsavex.app.data.entity.BannerEntity;
import com.zalsavex.app.data.entity.BannerItem;
import com.zalsavex.app.data.entity.HomeDataConverter;
import com.zalsavex.app.data.entity.HomeGameItemDto;

import java.util.List;

import kotlin.reflect.KClass;
import androidx.room.RoomDatabase;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import androidx.room.EntityInsertAdapter;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import kotlin.collections.CollectionsKt;

/**
 * Room 缓存：BannerEntity DAO 实现
 * 表：home_data（按 id 覆盖写入，读取 id=1 的记录）
 */
public final class BannerDao_Impl implements BannerDao {
    public static final Companion Companion = new Companion();

    private final RoomDatabase __db;

    private final EntityInsertAdapter<BannerEntity> __insertAdapterOfBannerEntity;

    /**
     * One converter serves both the bind callback and getHomeData, so lists are written and parsed
     * with the same text format.
     */
    private final HomeDataConverter __homeDataConverter = new HomeDataConverter();

    public BannerDao_Impl(final RoomDatabase __db) {
        this.__db = __db;
        // Built once per DAO; the five bind positions below must stay in the same order as the
        // column list in createQuery.
        this.__insertAdapterOfBannerEntity = new EntityInsertAdapter<BannerEntity>() {
            @Override
            public void bind(final SQLiteStatement statement, final BannerEntity entity) {
                // Any id can be written, but getHomeData reads only id 1, so a row saved under
                // another id is never returned by this DAO.
                statement.bindLong(1, entity.getId());
                statement.bindText(2, __homeDataConverter.fromGameList(
                        entity.getGame_list()));
                statement.bindText(3, __homeDataConverter.fromBannerList(entity.getList()));
                statement.bindText(4, entity.getPrivacyAgreement());
                statement.bindText(5, entity.getUserduty());
            }

            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `home_data` (`id`,`game_list`,`list`,`privacyAgreement`,`userduty`) VALUES (?,?,?,?,?)";
            }
        };
    }

    @Override
    public Object saveHomeData(final BannerEntity bannerEntity,
            final kotlin.coroutines.Continuation $completion) {
        // Writable connection inside a transaction; the body lives in runSaveHomeData, which takes
        // the connection directly.
        return DBUtil.performSuspending(__db, false, true, _connection -> runSaveHomeData(this, bannerEntity, _connection), $completion);
    }

    @Override
    public Object getHomeData(final kotlin.coroutines.Continuation $completion) {
        final String _sql = "SELECT * FROM home_data WHERE id = 1";
        // Read-only connection without a transaction, since the body is a single SELECT.
        return DBUtil.performSuspending(__db, true, false, _connection -> {
            final SQLiteStatement _stmt = _connection.prepare(_sql);
            try {
                // Columns are located by name and a missing one throws, so the column order
                // produced by SELECT * does not matter.
                final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
                final int _columnIndexOfGameList = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "game_list");
                final int _columnIndexOfList = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "list");
                final int _columnIndexOfPrivacyAgreement = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "privacyAgreement");
                final int _columnIndexOfUserduty = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "userduty");
                final BannerEntity _result;
                // Only one step is taken, so at most one row is read; when no row has id 1 the
                // result is null.
                if (_stmt.step()) {
                    final int _tmpId;
                    // The stored integer comes back as a long and is narrowed to int, keeping only
                    // its low 32 bits.
                    _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
                    final String _tmpGame_list;
                    _tmpGame_list = _stmt.getText(_columnIndexOfGameList);
                    final List<HomeGameItemDto> _tmpGame_listConverted;
                    // The stored text goes back through the converter to rebuild the list that
                    // fromGameList wrote.
                    _tmpGame_listConverted = __homeDataConverter.toGameList(_tmpGame_list);
                    final String _tmpList;
                    _tmpList = _stmt.getText(_columnIndexOfList);
                    final List<BannerItem> _tmpListConverted;
                    _tmpListConverted = __homeDataConverter.toBannerList(_tmpList);
                    final String _tmpPrivacyAgreement;
                    _tmpPrivacyAgreement = _stmt.getText(_columnIndexOfPrivacyAgreement);
                    final String _tmpUserduty;
                    _tmpUserduty = _stmt.getText(_columnIndexOfUserduty);
                    _result = new BannerEntity(_tmpId,_tmpGame_listConverted,_tmpListConverted,_tmpPrivacyAgreement,_tmpUserduty);
                } else {
                    _result = null;
                }
                return _result;
            } finally {
                // Closing in finally releases the statement even when a column lookup or a
                // conversion throws.
                _stmt.close();
            }
        }, $completion);
    }

    /** The body of saveHomeData, on one connection. */
    public static kotlin.Unit runSaveHomeData(final BannerDao_Impl dao, final BannerEntity bannerEntity, final SQLiteConnection _connection) {
        // The adapter binds the entity with its bind callback and runs the INSERT OR REPLACE on
        // this connection; Unit stands for the empty result of the save.
        dao.__insertAdapterOfBannerEntity.insert(_connection, bannerEntity);
        return kotlin.Unit.INSTANCE;
    }

    public static final class Companion {
        private Companion() {}

        /**
         * Reports no converter classes needed from outside, as HomeDataConverter is created
         * directly by this DAO.
         */
        public final List<KClass<?>> getRequiredConverters() {
            return CollectionsKt.emptyList();
        }
    }
}
