/*
 * Implements ProfileDatabase. Each DAO accessor returns an object created on first use and reused
 * afterwards, and createOpenDelegate describes the version-5 schema. For a new file the delegate
 * builds all five tables plus room_master_table; it drops the five on request and hooks the
 * invalidation tracker on open. In onValidateSchema it compares each table read from the
 * connection with the expected columns and keys, so an upgraded file has to end up shaped like a
 * fresh one. The remaining overrides tell Room which tables to track and clear, which converters
 * each DAO needs, and that no automatic migrations exist.
 */
package com.zalsavex.app.database;

import com.zalsavex.app.data.dao.BannerDao;
import com.zalsavex.app.data.dao.BannerDao_Impl;
import com.zalsavex.app.data.dao.GameDao;
import com.zalsavex.app.data.dao.GameDao_Impl;
import com.zalsavex.app.data.dao.GameGroupDao;
import com.zalsavex.app.data.dao.GameGroupDao_Impl;
import com.zalsavex.app.data.dao.UserDao;
import com.zalsavex.app.data.dao.UserDao_Impl;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.reflect.KClass;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import kotlin.Lazy;
import kotlin.LazyKt;
import androidx.room.util.TableInfo;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegate;
import androidx.sqlite.SQLiteConnection;
import androidx.room.util.DBUtil;
import androidx.sqlite.SQLite;
import kotlin.jvm.JvmClassMappingKt;

public final class ProfileDatabase_Impl extends ProfileDatabase {
  /**
   * Each DAO sits behind a Kotlin lazy value, whose default mode is synchronized, so each DAO is
   * built once even when two threads ask for it at the same time.
   */
  private final Lazy _profile;

  private final Lazy _gameDao;

  private final Lazy _gameGroupDao;

  private final Lazy _userDao;

  private final Lazy _bannerDao;

  public ProfileDatabase_Impl() {
    // The lambdas capture this but run only on the first getValue call made by the matching
    // accessor at the end of the class.
    _profile = LazyKt.lazy(() -> createProfileDao(this));
    _gameDao = LazyKt.lazy(() -> createGameDao(this));
    _gameGroupDao = LazyKt.lazy(() -> createGameGroupDao(this));
    _userDao = LazyKt.lazy(() -> createUserDao(this));
    _bannerDao = LazyKt.lazy(() -> createBannerDao(this));
  }

  /**
   * Each of these builds a new DAO bound to this database; the public create methods below only
   * forward to them.
   */
  private static final BannerDao_Impl _bannerDao$lambda$0(ProfileDatabase_Impl database) {
    return new BannerDao_Impl(database);
  }

  private static final GameDao_Impl _gameDao$lambda$0(ProfileDatabase_Impl database) {
    return new GameDao_Impl(database);
  }

  private static final GameGroupDao_Impl _gameGroupDao$lambda$0(ProfileDatabase_Impl database) {
    return new GameGroupDao_Impl(database);
  }

  private static final Profile_Dao_Impl _profile$lambda$0(ProfileDatabase_Impl database) {
    return new Profile_Dao_Impl(database);
  }

  private static final UserDao_Impl _userDao$lambda$0(ProfileDatabase_Impl database) {
    return new UserDao_Impl(database);
  }

  public static UserDao_Impl createUserDao(ProfileDatabase_Impl database) {
    return _userDao$lambda$0(database);
  }

  public static GameDao_Impl createGameDao(ProfileDatabase_Impl database) {
    return _gameDao$lambda$0(database);
  }

  public static BannerDao_Impl createBannerDao(ProfileDatabase_Impl database) {
    return _bannerDao$lambda$0(database);
  }

  public static Profile_Dao_Impl createProfileDao(ProfileDatabase_Impl database) {
    return _profile$lambda$0(database);
  }

  public static GameGroupDao_Impl createGameGroupDao(ProfileDatabase_Impl database) {
    return _gameGroupDao$lambda$0(database);
  }

  @Override
  public RoomOpenDelegate createOpenDelegate() {
    // Version 5 is the schema that the statements below describe; the first hash string is the
    // same value createAllTables writes into room_master_table.
    RoomOpenDelegate _openDelegate = new RoomOpenDelegate(5, "05baf420ed7f293617cc2598c9c5892e", "86a170fbc71bc534c9d8cf5161a3b128") {
      @Override
      public void createAllTables(SQLiteConnection connection) {
        // These statements build the final schema directly for a new file, and IF NOT EXISTS keeps
        // a repeated call from failing on tables already present. The games statement must stay in
        // step with games_v5 in MIGRATION_4_5, because fresh and upgraded files are checked
        // against the same expectations in onValidateSchema.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `profiles` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userOrder` INTEGER NOT NULL, `name` TEXT NOT NULL, `icon` TEXT DEFAULT NULL, `typed` BLOB NOT NULL)");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `games` (`icon` TEXT NOT NULL, `title` TEXT NOT NULL, `package_name` TEXT NOT NULL, `popular` INTEGER NOT NULL, `country` TEXT NOT NULL, `group_country` TEXT NOT NULL, `sort_index` INTEGER NOT NULL, `tag` TEXT NOT NULL, `game_ref` TEXT, `game_platform` TEXT, `locality_name` TEXT, `cache_key` TEXT NOT NULL, PRIMARY KEY(`cache_key`, `group_country`))");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `game_groups` (`country` TEXT NOT NULL, `total` INTEGER NOT NULL, `sort_order` INTEGER NOT NULL, PRIMARY KEY(`country`))");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `users` (`user_id` INTEGER NOT NULL, `device_secret` TEXT NOT NULL, `is_vip` INTEGER NOT NULL, `phone` TEXT NOT NULL, `points` INTEGER NOT NULL, `user_name` TEXT NOT NULL, `vip_num` INTEGER NOT NULL, `update_time` INTEGER NOT NULL, PRIMARY KEY(`user_id`))");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `home_data` (`id` INTEGER NOT NULL, `game_list` TEXT NOT NULL, `list` TEXT NOT NULL, `privacyAgreement` TEXT NOT NULL, `userduty` TEXT NOT NULL, PRIMARY KEY(`id`))");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE with a fixed id keeps a single identity row however often this runs.
        SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '05baf420ed7f293617cc2598c9c5892e')");
      }

      @Override
      public void dropAllTables(SQLiteConnection connection) {
        // Only the five entity tables are dropped; room_master_table stays in place.
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `profiles`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `games`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `game_groups`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `users`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `home_data`");
      }

      @Override
      public void onCreate(SQLiteConnection connection) {
      }

      @Override
      public void onOpen(SQLiteConnection connection) {
        // Attaches the tracker from createInvalidationTracker to the opened connection, so writes
        // to the five tracked tables can be reported to observers.
        ProfileDatabase_Impl.this.internalInitInvalidationTracker(connection);
      }

      @Override
      public void onPreMigrate(SQLiteConnection connection) {
        // Clears any FTS sync triggers before the Migration steps run; none of the five tables
        // here is declared as FTS.
        DBUtil.dropFtsSyncTriggers(connection);
      }

      @Override
      public void onPostMigrate(SQLiteConnection connection) {
      }

      @Override
      public RoomOpenDelegate.ValidationResult onValidateSchema(SQLiteConnection connection) {
        // Each table is compared with its expected shape in a fixed order, and the first mismatch
        // returns false with both descriptions. In every TableInfo.Column the third argument follows
        // primary-key position, for example id 1 here.
        Map<String, TableInfo.Column> _columnsProfiles = new LinkedHashMap<>();
        // Arguments are name, type, not-null flag, primary-key position (0 for non-key columns),
        // default value and origin; id is the only key column, so its position is 1.
        _columnsProfiles.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfiles.put("userOrder", new TableInfo.Column("userOrder", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfiles.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // icon is nullable with default "NULL", which is what DEFAULT NULL in MIGRATION_1_2
        // produces, so an upgraded profiles table passes this check.
        _columnsProfiles.put("icon", new TableInfo.Column("icon", "TEXT", false, 0, "NULL", TableInfo.CREATED_FROM_ENTITY));
        _columnsProfiles.put("typed", new TableInfo.Column("typed", "BLOB", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        Set _foreignKeysProfiles = new LinkedHashSet<>();
        Set _indicesProfiles = new LinkedHashSet<>();
        TableInfo _infoProfiles = new TableInfo("profiles", _columnsProfiles, _foreignKeysProfiles, _indicesProfiles);
        TableInfo _existingProfiles = TableInfo.read(connection, "profiles");
        // TableInfo.equals compares the expected shape with the one read from the file; on a
        // mismatch the message names the table and its entity and prints both shapes.
        if (!_infoProfiles.equals(_existingProfiles)) {
          return new RoomOpenDelegate.ValidationResult(false, "profiles(com.zalsavex.app.database.Profile).\n Expected:\n" + _infoProfiles
              + "\n Found:\n" + _existingProfiles);
        }
        Map<String, TableInfo.Column> _columnsGames = new LinkedHashMap<>();
        _columnsGames.put("icon", new TableInfo.Column("icon", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGames.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGames.put("package_name", new TableInfo.Column("package_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGames.put("popular", new TableInfo.Column("popular", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGames.put("country", new TableInfo.Column("country", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // group_country holds key position 2 and cache_key position 1, matching PRIMARY
        // KEY(cache_key, group_country); reversing that order in either CREATE statement would
        // fail this comparison.
        _columnsGames.put("group_country", new TableInfo.Column("group_country", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGames.put("sort_index", new TableInfo.Column("sort_index", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGames.put("tag", new TableInfo.Column("tag", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The three columns added in version 5 are nullable with no default, matching the plain
        // TEXT declarations in games_v5, into which MIGRATION_4_5 writes NULL literals.
        _columnsGames.put("game_ref", new TableInfo.Column("game_ref", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGames.put("game_platform", new TableInfo.Column("game_platform", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGames.put("locality_name", new TableInfo.Column("locality_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGames.put("cache_key", new TableInfo.Column("cache_key", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        Set _foreignKeysGames = new LinkedHashSet<>();
        Set _indicesGames = new LinkedHashSet<>();
        TableInfo _infoGames = new TableInfo("games", _columnsGames, _foreignKeysGames, _indicesGames);
        TableInfo _existingGames = TableInfo.read(connection, "games");
        if (!_infoGames.equals(_existingGames)) {
          return new RoomOpenDelegate.ValidationResult(false, "games(com.zalsavex.app.data.entity.GameItemEntity).\n Expected:\n" + _infoGames
              + "\n Found:\n" + _existingGames);
        }
        Map<String, TableInfo.Column> _columnsGameGroups = new LinkedHashMap<>();
        // country is the only key of game_groups, declared at column level in MIGRATION_1_2 and as
        // PRIMARY KEY(country) in createAllTables; both forms give position 1.
        _columnsGameGroups.put("country", new TableInfo.Column("country", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGameGroups.put("total", new TableInfo.Column("total", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGameGroups.put("sort_order", new TableInfo.Column("sort_order", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        Set _foreignKeysGameGroups = new LinkedHashSet<>();
        Set _indicesGameGroups = new LinkedHashSet<>();
        TableInfo _infoGameGroups = new TableInfo("game_groups", _columnsGameGroups, _foreignKeysGameGroups, _indicesGameGroups);
        TableInfo _existingGameGroups = TableInfo.read(connection, "game_groups");
        if (!_infoGameGroups.equals(_existingGameGroups)) {
          return new RoomOpenDelegate.ValidationResult(false, "game_groups(com.zalsavex.app.data.entity.GameGroupEntity).\n Expected:\n"
              + _infoGameGroups + "\n Found:\n" + _existingGameGroups);
        }
        Map<String, TableInfo.Column> _columnsUsers = new LinkedHashMap<>();
        // user_id alone is the key, and since no column here has a default, every insert must
        // supply all eight values.
        _columnsUsers.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("device_secret", new TableInfo.Column("device_secret", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("is_vip", new TableInfo.Column("is_vip", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("phone", new TableInfo.Column("phone", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("points", new TableInfo.Column("points", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("user_name", new TableInfo.Column("user_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("vip_num", new TableInfo.Column("vip_num", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("update_time", new TableInfo.Column("update_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        Set _foreignKeysUsers = new LinkedHashSet<>();
        Set _indicesUsers = new LinkedHashSet<>();
        TableInfo _infoUsers = new TableInfo("users", _columnsUsers, _foreignKeysUsers, _indicesUsers);
        TableInfo _existingUsers = TableInfo.read(connection, "users");
        if (!_infoUsers.equals(_existingUsers)) {
          return new RoomOpenDelegate.ValidationResult(false, "users(com.zalsavex.app.data.entity.UserEntity).\n Expected:\n" + _infoUsers
              + "\n Found:\n" + _existingUsers);
        }
        Map<String, TableInfo.Column> _columnsHomeData = new LinkedHashMap<>();
        // This table backs BannerDao, whose entity is named in the error message below; id is its
        // only key column.
        _columnsHomeData.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeData.put("game_list", new TableInfo.Column("game_list", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeData.put("list", new TableInfo.Column("list", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeData.put("privacyAgreement", new TableInfo.Column("privacyAgreement", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeData.put("userduty", new TableInfo.Column("userduty", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        Set _foreignKeysHomeData = new LinkedHashSet<>();
        Set _indicesHomeData = new LinkedHashSet<>();
        TableInfo _infoHomeData = new TableInfo("home_data", _columnsHomeData, _foreignKeysHomeData, _indicesHomeData);
        TableInfo _existingHomeData = TableInfo.read(connection, "home_data");
        if (!_infoHomeData.equals(_existingHomeData)) {
          // Tables are checked in the order profiles, games, game_groups, users, home_data, and
          // only the first one that fails is reported.
          return new RoomOpenDelegate.ValidationResult(false, "home_data(com.zalsavex.app.data.entity.BannerEntity).\n Expected:\n"
              + _infoHomeData + "\n Found:\n" + _existingHomeData);
        }
        // Reached only when all five tables have matched.
        return new RoomOpenDelegate.ValidationResult(true, null);
      }
    };
    return _openDelegate;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // No FTS shadow tables or views exist, so both maps stay empty and the tracker watches only
    // the five entity tables.
    LinkedHashMap shadowTablesMap = new LinkedHashMap<>();
    LinkedHashMap viewTables = new LinkedHashMap<>();
    return new InvalidationTracker(this, shadowTablesMap, viewTables, "profiles", "games", "game_groups", "users", "home_data");
  }

  @Override
  public void clearAllTables() {
    // Deletes every row from the five tables; false fits this schema, where every foreign-key set
    // in onValidateSchema is empty.
    super.performClear(false, "profiles", "games", "game_groups", "users", "home_data");
  }

  @Override
  public Map<KClass<?>, List<KClass<?>>> getRequiredTypeConverterClasses() {
    // Maps each DAO interface to the converter list that its implementation's Companion reports,
    // with one entry per DAO.
    Map<KClass<?>, List<KClass<?>>> _typeConvertersMap = new LinkedHashMap<>();
    _typeConvertersMap.put(JvmClassMappingKt.getKotlinClass(Profile.Dao.class), Profile_Dao_Impl.Companion.getRequiredConverters());
    _typeConvertersMap.put(JvmClassMappingKt.getKotlinClass(GameDao.class), GameDao_Impl.Companion.getRequiredConverters());
    _typeConvertersMap.put(JvmClassMappingKt.getKotlinClass(GameGroupDao.class), GameGroupDao_Impl.Companion.getRequiredConverters());
    _typeConvertersMap.put(JvmClassMappingKt.getKotlinClass(UserDao.class), UserDao_Impl.Companion.getRequiredConverters());
    _typeConvertersMap.put(JvmClassMappingKt.getKotlinClass(BannerDao.class), BannerDao_Impl.Companion.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<KClass<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecClasses() {
    // No auto-migration specs or auto-migrations are declared, so upgrades between versions depend
    // only on the Migration objects in ProfileDatabase.
    return new LinkedHashSet<>();
  }

  @Override
  public List<Migration> createAutoMigrations(Map<KClass<? extends AutoMigrationSpec>, ? extends AutoMigrationSpec> autoMigrationSpecs) {
    return new ArrayList<>();
  }

  @Override
  public Profile.Dao profileDao() {
    // The first call triggers the lazy factory set up in the constructor, and later calls return
    // that same DAO, cast from the untyped Lazy.
    return (Profile.Dao) _profile.getValue();
  }

  @Override
  public GameDao gameDao() {
    return (GameDao) _gameDao.getValue();
  }

  @Override
  public GameGroupDao gameGroupDao() {
    return (GameGroupDao) _gameGroupDao.getValue();
  }

  @Override
  public UserDao userDao() {
    return (UserDao) _userDao.getValue();
  }

  @Override
  public BannerDao bannerDao() {
    return (BannerDao) _bannerDao.getValue();
  }
}
