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

import unnamed.DaoFactory;
import unnamed.ai1;
import unnamed.ca4;
import unnamed.l02;
import unnamed.lg3;
import unnamed.ls3;
import unnamed.mk1;
import unnamed.og3;
import unnamed.qe1;
import unnamed.ry2;
import unnamed.sf3;
import unnamed.sy2;
import unnamed.uz2;
import unnamed.vf2;
import unnamed.vs2;

/**
 * Concrete schema for version 5. Its table definitions, validation and migrated databases must all
 * describe the same tables.
 */
public final class ProfileDatabase_Impl extends ProfileDatabase {
  private final mk1 _profile;

  private final mk1 _gameDao;

  private final mk1 _gameGroupDao;

  private final mk1 _userDao;

  private final mk1 _bannerDao;

  /**
   * The index passed to each DaoFactory must stay paired with the field it fills. The matching
   * create* methods build the DAO for each.
   */
  public ProfileDatabase_Impl() {
    _profile = new sf3(new DaoFactory(this, 0));
    _gameDao = new sf3(new DaoFactory(this, 1));
    _gameGroupDao = new sf3(new DaoFactory(this, 2));
    _userDao = new sf3(new DaoFactory(this, 3));
    _bannerDao = new sf3(new DaoFactory(this, 4));
  }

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
  public sy2 createOpenDelegate() {
    // Version 5 must equal the target of the last migration. The first hash is the same string
    // written to room_master_table below, so the two must change together.
    sy2 _openDelegate = new sy2(5, "05baf420ed7f293617cc2598c9c5892e", "865e2f3f195b03cffc99fc6b884ff19c") {
      @Override
      public void createAllTables(uz2 connection) {
        // icon is nullable with DEFAULT NULL, matching what migration 1 to 2 adds. This way fresh
        // and migrated databases validate alike.
        vf2.r("CREATE TABLE IF NOT EXISTS `profiles` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userOrder` INTEGER NOT NULL, `name` TEXT NOT NULL, `icon` TEXT DEFAULT NULL, `typed` BLOB NOT NULL)", connection);
        // Columns and the key (cache_key, group_country) must match games_v5 from migration 4 to
        // 5. Otherwise upgraded databases fail the check in onValidateSchema.
        vf2.r("CREATE TABLE IF NOT EXISTS `games` (`icon` TEXT NOT NULL, `title` TEXT NOT NULL, `package_name` TEXT NOT NULL, `popular` INTEGER NOT NULL, `country` TEXT NOT NULL, `group_country` TEXT NOT NULL, `sort_index` INTEGER NOT NULL, `tag` TEXT NOT NULL, `game_ref` TEXT, `game_platform` TEXT, `locality_name` TEXT, `cache_key` TEXT NOT NULL, PRIMARY KEY(`cache_key`, `group_country`))", connection);
        vf2.r("CREATE TABLE IF NOT EXISTS `game_groups` (`country` TEXT NOT NULL, `total` INTEGER NOT NULL, `sort_order` INTEGER NOT NULL, PRIMARY KEY(`country`))", connection);
        vf2.r("CREATE TABLE IF NOT EXISTS `users` (`user_id` INTEGER NOT NULL, `device_secret` TEXT NOT NULL, `is_vip` INTEGER NOT NULL, `phone` TEXT NOT NULL, `points` INTEGER NOT NULL, `user_name` TEXT NOT NULL, `vip_num` INTEGER NOT NULL, `update_time` INTEGER NOT NULL, PRIMARY KEY(`user_id`))", connection);
        vf2.r("CREATE TABLE IF NOT EXISTS `home_data` (`id` INTEGER NOT NULL, `game_list` TEXT NOT NULL, `list` TEXT NOT NULL, `privacyAgreement` TEXT NOT NULL, `userduty` TEXT NOT NULL, PRIMARY KEY(`id`))", connection);
        // A single row with id 42 holds the identity hash. INSERT OR REPLACE keeps it to one row
        // on re-creation.
        vf2.r("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)", connection);
        vf2.r("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '05baf420ed7f293617cc2598c9c5892e')", connection);
      }

      @Override
      public void dropAllTables(uz2 connection) {
        // Only the five data tables are dropped; room_master_table is left in place.
        vf2.r("DROP TABLE IF EXISTS `profiles`", connection);
        vf2.r("DROP TABLE IF EXISTS `games`", connection);
        vf2.r("DROP TABLE IF EXISTS `game_groups`", connection);
        vf2.r("DROP TABLE IF EXISTS `users`", connection);
        vf2.r("DROP TABLE IF EXISTS `home_data`", connection);
      }

      @Override
      public void onCreate(uz2 connection) {
      }

      @Override
      public void onOpen(uz2 connection) {
        ProfileDatabase_Impl.this.internalInitInvalidationTracker(connection);
      }

      @Override
      public void onPreMigrate(uz2 connection) {
        ca4.q(connection);
      }

      @Override
      public void onPostMigrate(uz2 connection) {
      }

      @Override
      public ry2 onValidateSchema(uz2 connection) {
        // Each table is compared with its expected shape in a fixed order, and the first mismatch
        // returns false with both descriptions. In every lg3 the third argument follows
        // primary-key position, for example id 1 here.
        Map<String, lg3> _columnsProfiles = new LinkedHashMap<>();
        _columnsProfiles.put("id", new lg3("id", "INTEGER", 1, 1, null, true));
        _columnsProfiles.put("userOrder", new lg3("userOrder", "INTEGER", 0, 1, null, true));
        _columnsProfiles.put("name", new lg3("name", "TEXT", 0, 1, null, true));
        // The default is given as the text "NULL" to match DEFAULT NULL in the CREATE statement
        // and in migration 1 to 2.
        _columnsProfiles.put("icon", new lg3("icon", "TEXT", 0, 1, "NULL", false));
        _columnsProfiles.put("typed", new lg3("typed", "BLOB", 0, 1, null, true));
        Set _foreignKeysProfiles = new LinkedHashSet<>();
        Set _indicesProfiles = new LinkedHashSet<>();
        og3 _infoProfiles = new og3("profiles", _columnsProfiles, _foreignKeysProfiles, _indicesProfiles);
        og3 _existingProfiles = ls3.J("profiles", connection);
        if (!_infoProfiles.equals(_existingProfiles)) {
          return new ry2(false, "profiles(com.zalsavex.app.database.Profile).\n Expected:\n" + _infoProfiles
              + "\n Found:\n" + _existingProfiles);
        }
        Map<String, lg3> _columnsGames = new LinkedHashMap<>();
        _columnsGames.put("icon", new lg3("icon", "TEXT", 0, 1, null, true));
        _columnsGames.put("title", new lg3("title", "TEXT", 0, 1, null, true));
        _columnsGames.put("package_name", new lg3("package_name", "TEXT", 0, 1, null, true));
        _columnsGames.put("popular", new lg3("popular", "INTEGER", 0, 1, null, true));
        _columnsGames.put("country", new lg3("country", "TEXT", 0, 1, null, true));
        // Position 2 of the composite key, so cache_key below is 1. This matches PRIMARY
        // KEY(cache_key, group_country).
        _columnsGames.put("group_country", new lg3("group_country", "TEXT", 2, 1, null, true));
        _columnsGames.put("sort_index", new lg3("sort_index", "INTEGER", 0, 1, null, true));
        _columnsGames.put("tag", new lg3("tag", "TEXT", 0, 1, null, true));
        // game_ref, game_platform and locality_name are the only nullable game columns. Migration
        // 4 to 5 fills them with NULL.
        _columnsGames.put("game_ref", new lg3("game_ref", "TEXT", 0, 1, null, false));
        _columnsGames.put("game_platform", new lg3("game_platform", "TEXT", 0, 1, null, false));
        _columnsGames.put("locality_name", new lg3("locality_name", "TEXT", 0, 1, null, false));
        _columnsGames.put("cache_key", new lg3("cache_key", "TEXT", 1, 1, null, true));
        Set _foreignKeysGames = new LinkedHashSet<>();
        Set _indicesGames = new LinkedHashSet<>();
        og3 _infoGames = new og3("games", _columnsGames, _foreignKeysGames, _indicesGames);
        og3 _existingGames = ls3.J("games", connection);
        if (!_infoGames.equals(_existingGames)) {
          return new ry2(false, "games(com.zalsavex.app.data.entity.GameItemEntity).\n Expected:\n" + _infoGames
              + "\n Found:\n" + _existingGames);
        }
        Map<String, lg3> _columnsGameGroups = new LinkedHashMap<>();
        _columnsGameGroups.put("country", new lg3("country", "TEXT", 1, 1, null, true));
        _columnsGameGroups.put("total", new lg3("total", "INTEGER", 0, 1, null, true));
        _columnsGameGroups.put("sort_order", new lg3("sort_order", "INTEGER", 0, 1, null, true));
        Set _foreignKeysGameGroups = new LinkedHashSet<>();
        Set _indicesGameGroups = new LinkedHashSet<>();
        og3 _infoGameGroups = new og3("game_groups", _columnsGameGroups, _foreignKeysGameGroups, _indicesGameGroups);
        og3 _existingGameGroups = ls3.J("game_groups", connection);
        if (!_infoGameGroups.equals(_existingGameGroups)) {
          return new ry2(false, "game_groups(com.zalsavex.app.data.entity.GameGroupEntity).\n Expected:\n"
              + _infoGameGroups + "\n Found:\n" + _existingGameGroups);
        }
        Map<String, lg3> _columnsUsers = new LinkedHashMap<>();
        _columnsUsers.put("user_id", new lg3("user_id", "INTEGER", 1, 1, null, true));
        _columnsUsers.put("device_secret", new lg3("device_secret", "TEXT", 0, 1, null, true));
        _columnsUsers.put("is_vip", new lg3("is_vip", "INTEGER", 0, 1, null, true));
        _columnsUsers.put("phone", new lg3("phone", "TEXT", 0, 1, null, true));
        _columnsUsers.put("points", new lg3("points", "INTEGER", 0, 1, null, true));
        _columnsUsers.put("user_name", new lg3("user_name", "TEXT", 0, 1, null, true));
        _columnsUsers.put("vip_num", new lg3("vip_num", "INTEGER", 0, 1, null, true));
        _columnsUsers.put("update_time", new lg3("update_time", "INTEGER", 0, 1, null, true));
        Set _foreignKeysUsers = new LinkedHashSet<>();
        Set _indicesUsers = new LinkedHashSet<>();
        og3 _infoUsers = new og3("users", _columnsUsers, _foreignKeysUsers, _indicesUsers);
        og3 _existingUsers = ls3.J("users", connection);
        if (!_infoUsers.equals(_existingUsers)) {
          return new ry2(false, "users(com.zalsavex.app.data.entity.UserEntity).\n Expected:\n" + _infoUsers
              + "\n Found:\n" + _existingUsers);
        }
        Map<String, lg3> _columnsHomeData = new LinkedHashMap<>();
        _columnsHomeData.put("id", new lg3("id", "INTEGER", 1, 1, null, true));
        _columnsHomeData.put("game_list", new lg3("game_list", "TEXT", 0, 1, null, true));
        _columnsHomeData.put("list", new lg3("list", "TEXT", 0, 1, null, true));
        _columnsHomeData.put("privacyAgreement", new lg3("privacyAgreement", "TEXT", 0, 1, null, true));
        _columnsHomeData.put("userduty", new lg3("userduty", "TEXT", 0, 1, null, true));
        Set _foreignKeysHomeData = new LinkedHashSet<>();
        Set _indicesHomeData = new LinkedHashSet<>();
        og3 _infoHomeData = new og3("home_data", _columnsHomeData, _foreignKeysHomeData, _indicesHomeData);
        og3 _existingHomeData = ls3.J("home_data", connection);
        if (!_infoHomeData.equals(_existingHomeData)) {
          return new ry2(false, "home_data(com.zalsavex.app.data.entity.BannerEntity).\n Expected:\n"
              + _infoHomeData + "\n Found:\n" + _existingHomeData);
        }
        // Reached only when all five tables match.
        return new ry2(true, null);
      }
    };
    return _openDelegate;
  }

  @Override
  public qe1 createInvalidationTracker() {
    LinkedHashMap shadowTablesMap = new LinkedHashMap<>();
    LinkedHashMap viewTables = new LinkedHashMap<>();
    // This table list must stay in step with createAllTables and clearAllTables.
    return new qe1(this, shadowTablesMap, viewTables, "profiles", "games", "game_groups", "users", "home_data");
  }

  @Override
  public void clearAllTables() {
    // Clears the same five tables that the invalidation tracker watches.
    super.performClear(false, "profiles", "games", "game_groups", "users", "home_data");
  }

  @Override
  public Map<ai1, List<ai1>> getRequiredTypeConverterClasses() {
    Map<ai1, List<ai1>> _typeConvertersMap = new LinkedHashMap<>();
    _typeConvertersMap.put(vs2.a(Profile.Dao.class), Profile_Dao_Impl.Companion.getRequiredConverters());
    _typeConvertersMap.put(vs2.a(GameDao.class), GameDao_Impl.Companion.getRequiredConverters());
    _typeConvertersMap.put(vs2.a(GameGroupDao.class), GameGroupDao_Impl.Companion.getRequiredConverters());
    _typeConvertersMap.put(vs2.a(UserDao.class), UserDao_Impl.Companion.getRequiredConverters());
    _typeConvertersMap.put(vs2.a(BannerDao.class), BannerDao_Impl.Companion.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<ai1> getRequiredAutoMigrationSpecClasses() {
    // No automatic migration specs exist. Every upgrade goes through the migrations declared in
    // ProfileDatabase.
    return new LinkedHashSet<>();
  }

  @Override
  public List<l02> createAutoMigrations(Map<ai1, Object> autoMigrationSpecs) {
    // Returns an empty list, so any version gap without a hand-written migration has no automatic
    // path.
    return new ArrayList<>();
  }

  @Override
  public Profile.Dao profileDao() {
    // The cast relies on index 0 of the DaoFactory producing a Profile.Dao.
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
