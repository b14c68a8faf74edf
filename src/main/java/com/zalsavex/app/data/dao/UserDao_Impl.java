/*
 * Maps the users table to UserEntity objects and back as suspending Room operations. Each
 * interface method passes DBUtil a lambda, and DBUtil opens a connection for it. A static run
 * method then pairs fixed SQL with a private body that prepares, binds, steps and closes one
 * statement. Reads are read-only and writes run inside a transaction. insertOrUpdate goes through
 * the insertAdapter built in the constructor, which writes all eight user columns.
 */
package com.zalsavex.app.data.dao;

import com.zalsavex.app.data.entity.UserEntity;

import java.util.List;

import kotlin.reflect.KClass;
import androidx.room.RoomDatabase;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import androidx.room.EntityInsertAdapter;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import kotlin.collections.CollectionsKt;

public final class UserDao_Impl implements UserDao {
   private final RoomDatabase database;

   /**
    * Built once per DAO; it binds a single UserEntity to the eight placeholders of an INSERT OR
    * REPLACE on users.
    */
   private final EntityInsertAdapter insertAdapter;

   public static final Companion Companion = new Companion(null);

   public UserDao_Impl(RoomDatabase database) {
      // A null database fails here with a NullPointerException before any field is set.
      database.getClass();
      this.database = database;
      this.insertAdapter = new EntityInsertAdapter() {
         public void bind(SQLiteStatement statement, UserEntity userEntity) {
            statement.getClass();
            userEntity.getClass();
            // Placeholders 1 to 8 must follow the column list in createQuery exactly, or values
            // land in the wrong columns.
            statement.bindLong(1, userEntity.getUser_id());
            statement.bindText(2, userEntity.getDevice_secret());
            // is_vip is stored as the integer 1 for true and 0 for false.
            statement.bindLong(3, userEntity.is_vip() ? 1L : 0L);
            statement.bindText(4, userEntity.getPhone());
            statement.bindLong(5, userEntity.getPoints());
            statement.bindText(6, userEntity.getUser_name());
            statement.bindLong(7, userEntity.getVip_num());
            statement.bindLong(8, userEntity.getUpdate_time());
         }

         @Override // androidx.room.EntityInsertAdapter
         public String createQuery() {
            // OR REPLACE lets one call both insert and update: a row that conflicts on a unique or
            // primary key is replaced by the new values.
            return "INSERT OR REPLACE INTO `users` (`user_id`,`device_secret`,`is_vip`,`phone`,`points`,`user_name`,`vip_num`,`update_time`) VALUES (?,?,?,?,?,?,?,?)";
         }

         @Override // androidx.room.EntityInsertAdapter
         public void bind(SQLiteStatement statement, Object o) {
            // Casts the untyped argument, so passing anything but a UserEntity throws
            // ClassCastException.
            bind(statement, (UserEntity) o);
         }
      };
   }

   // Entry points invoked by the query lambdas; each binds its SQL text to the matching body below.
   public static kotlin.Unit runClear(SQLiteConnection connection) {
      return clear$lambda$0("DELETE FROM users", connection);
   }

   public static kotlin.Unit runClearByUserId(int userId, SQLiteConnection connection) {
      // The id is bound to the single placeholder; an id with no row deletes nothing and raises no
      // error.
      return clearByUserId$lambda$0("DELETE FROM users WHERE user_id = ?", userId, connection);
   }

   public static kotlin.Unit runInsertOrUpdate(UserDao_Impl userDao_Impl, UserEntity userEntity, SQLiteConnection connection) {
      return insertOrUpdate$lambda$0(userDao_Impl, userEntity, connection);
   }

   private static final kotlin.Unit clear$lambda$0(String str, SQLiteConnection connection) {
      connection.getClass();
      SQLiteStatement statement = connection.prepare(str);
      try {
         // One step executes the DELETE of every row in users, and no rows come back.
         statement.step();
         return kotlin.Unit.INSTANCE;
      } finally {
         statement.close();
      }
   }

   private static final kotlin.Unit clearByUserId$lambda$0(String str, int i, SQLiteConnection connection) {
      connection.getClass();
      SQLiteStatement statement = connection.prepare(str);
      try {
         statement.bindLong(1, i);
         statement.step();
         return kotlin.Unit.INSTANCE;
      } finally {
         statement.close();
      }
   }

   public static UserEntity runGetCurrentUser(SQLiteConnection connection) {
      // There is no ORDER BY, so when several rows exist, this query does not fix which one LIMIT
      // 1 returns.
      return getCurrentUser$lambda$0("SELECT * FROM users LIMIT 1", connection);
   }

   private static final UserEntity getCurrentUser$lambda$0(String str, SQLiteConnection connection) {
      connection.getClass();
      SQLiteStatement statement = connection.prepare(str);
      try {
         // All eight indexes are resolved before stepping, so a column missing from the table
         // throws before any row is read.
         int userIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "user_id");
         int deviceSecretIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "device_secret");
         int isVipIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "is_vip");
         int phoneIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "phone");
         int pointsIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "points");
         int userNameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "user_name");
         int vipNumIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "vip_num");
         int updateTimeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "update_time");
         // Stays null on an empty table, and getCurrentUser returns that null when there is no
         // user.
         UserEntity userEntity = null;
         if (statement.step()) {
            int user_id = (int) statement.getLong(userIdIndex);
            String device_secret = statement.getText(deviceSecretIndex);
            // Any nonzero stored value reads as true, so 2 counts as true as well as 1; this
            // reverses the 1 or 0 the adapter writes.
            boolean z = ((int) statement.getLong(isVipIndex)) != 0;
            String phone = statement.getText(phoneIndex);
            int points = (int) statement.getLong(pointsIndex);
            String user_name = statement.getText(userNameIndex);
            int vip_num = (int) statement.getLong(vipNumIndex);
            // update_time is kept as a long, while the other numeric columns are narrowed to int
            // and can wrap outside the int range.
            long update_time = statement.getLong(updateTimeIndex);
            userEntity = new UserEntity(user_id, device_secret, z, phone, points, user_name, vip_num, update_time);
         }
         return userEntity;
      } finally {
         statement.close();
      }
   }

   private static final kotlin.Unit insertOrUpdate$lambda$0(UserDao_Impl userDao_Impl, UserEntity userEntity, SQLiteConnection connection) {
      connection.getClass();
      // Writes the one entity through the adapter's INSERT OR REPLACE on this connection, inside
      // the transaction opened by insertOrUpdate.
      userDao_Impl.insertAdapter.insert(connection, userEntity);
      return kotlin.Unit.INSTANCE;
   }

   @Override // com.zalsavex.app.data.dao.UserDao
   public Object clear(kotlin.coroutines.Continuation continuation) {
      // The arguments false, true run the DELETE as a write inside a transaction.
      Object result = DBUtil.performSuspending(this.database, false, true, UserDao_Impl::runClear, continuation);
      // The suspension marker passes through so the caller suspends. A completed delete yields
      // kotlin.Unit.INSTANCE.
      return result == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? result : kotlin.Unit.INSTANCE;
   }

   @Override // com.zalsavex.app.data.dao.UserDao
   public Object clearByUserId(int i, kotlin.coroutines.Continuation continuation) {
      // The lambda captures the id so the static entry point can bind it; the call still runs as a
      // write inside a transaction.
      Object result = DBUtil.performSuspending(this.database, false, true, connection -> runClearByUserId(i, connection), continuation);
      return result == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? result : kotlin.Unit.INSTANCE;
   }

   @Override // com.zalsavex.app.data.dao.UserDao
   public Object getCurrentUser(kotlin.coroutines.Continuation continuation) {
      // Runs as a read-only call without a transaction, and its nullable entity is returned
      // unchanged.
      return DBUtil.performSuspending(this.database, true, false, UserDao_Impl::runGetCurrentUser, continuation);
   }

   @Override // com.zalsavex.app.data.dao.UserDao
   public Object insertOrUpdate(UserEntity userEntity, kotlin.coroutines.Continuation continuation) {
      Object result = DBUtil.performSuspending(this.database, false, true, connection -> runInsertOrUpdate(this, userEntity, connection), continuation);
      // The marker is returned unchanged. Otherwise the insert's own result is dropped for kotlin.Unit.INSTANCE.
      return result == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? result : kotlin.Unit.INSTANCE;
   }

   public static final class Companion {
      private Companion() {
      }

      public final List<KClass<?>> getRequiredConverters() {
         // The returned list is empty, so this DAO needs no Room type converters.
         return CollectionsKt.emptyList();
      }

      /**
       * Exists only to reach the private constructor; the static Companion field passes null for
       * the marker.
       */
      public /* synthetic */ Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
         this();
      }
   }
}
