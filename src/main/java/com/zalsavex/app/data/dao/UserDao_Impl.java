package com.zalsavex.app.data.dao;

import com.zalsavex.app.data.entity.UserEntity;

import java.util.List;

import unnamed.ai1;
import unnamed.bk0;
import unnamed.ca4;
import unnamed.fy2;
import unnamed.hk;
import unnamed.ji;
import unnamed.oy2;
import unnamed.ri3;
import unnamed.uz2;
import unnamed.wz2;
import unnamed.zk0;

public final class UserDao_Impl implements UserDao {
   private final fy2 database;

   private final zk0 insertAdapter;

   public static final Companion Companion = new Companion(null);

   public UserDao_Impl(fy2 database) {
      // A null database fails here with NullPointerException instead of at first use.
      database.getClass();
      this.database = database;
      this.insertAdapter = new zk0() {
         public void bind(wz2 statement, UserEntity userEntity) {
            statement.getClass();
            userEntity.getClass();
            // Positions 1 to 8 follow the column list in createQuery, so both must change
            // together.
            statement.e(1, userEntity.getUser_id());
            statement.L(2, userEntity.getDevice_secret());
            // is_vip is stored as 1 or 0, and the reader treats any nonzero value as true.
            statement.e(3, userEntity.is_vip() ? 1L : 0L);
            statement.L(4, userEntity.getPhone());
            statement.e(5, userEntity.getPoints());
            statement.L(6, userEntity.getUser_name());
            statement.e(7, userEntity.getVip_num());
            statement.e(8, userEntity.getUpdate_time());
         }

         @Override // unnamed.zk0
         public String createQuery() {
            // OR REPLACE deletes a row clashing on a unique key and inserts this one, so one
            // statement serves both insert and update.
            return "INSERT OR REPLACE INTO `users` (`user_id`,`device_secret`,`is_vip`,`phone`,`points`,`user_name`,`vip_num`,`update_time`) VALUES (?,?,?,?,?,?,?,?)";
         }

         @Override // unnamed.zk0
         public void bind(wz2 statement, Object o) {
            bind(statement, (UserEntity) o);
         }
      };
   }

   // Entry points invoked by the query lambdas; each binds its SQL text to the matching body below.
   public static kotlin.Unit runClear(uz2 connection) throws Exception {
      return clear$lambda$0("DELETE FROM users", connection);
   }

   public static kotlin.Unit runClearByUserId(int userId, uz2 connection) throws Exception {
      // Deleting a user_id that is not present removes nothing and does not fail.
      return clearByUserId$lambda$0("DELETE FROM users WHERE user_id = ?", userId, connection);
   }

   public static kotlin.Unit runInsertOrUpdate(UserDao_Impl userDao_Impl, UserEntity userEntity, uz2 connection) {
      return insertOrUpdate$lambda$0(userDao_Impl, userEntity, connection);
   }

   private static final kotlin.Unit clear$lambda$0(String str, uz2 connection) throws Exception {
      connection.getClass();
      wz2 statement = connection.i0(str);
      try {
         statement.a0();
         return kotlin.Unit.INSTANCE;
      } finally {
         statement.close();
      }
   }

   private static final kotlin.Unit clearByUserId$lambda$0(String str, int i, uz2 connection) throws Exception {
      connection.getClass();
      wz2 statement = connection.i0(str);
      try {
         statement.e(1, i);
         statement.a0();
         return kotlin.Unit.INSTANCE;
      } finally {
         statement.close();
      }
   }

   public static UserEntity runGetCurrentUser(uz2 connection) throws Exception {
      // There is no ORDER BY, so if the table holds several users, which one comes back is
      // unspecified.
      return getCurrentUser$lambda$0("SELECT * FROM users LIMIT 1", connection);
   }

   private static final UserEntity getCurrentUser$lambda$0(String str, uz2 connection) throws Exception {
      connection.getClass();
      wz2 statement = connection.i0(str);
      try {
         int userIdIndex = oy2.x(statement, "user_id");
         int deviceSecretIndex = oy2.x(statement, "device_secret");
         int isVipIndex = oy2.x(statement, "is_vip");
         int phoneIndex = oy2.x(statement, "phone");
         int pointsIndex = oy2.x(statement, "points");
         int userNameIndex = oy2.x(statement, "user_name");
         int vipNumIndex = oy2.x(statement, "vip_num");
         int updateTimeIndex = oy2.x(statement, "update_time");
         // This stays null on an empty table.
         UserEntity userEntity = null;
         if (statement.a0()) {
            // The narrowing casts keep only the low 32 bits. update_time alone is read as a full
            // long.
            int user_id = (int) statement.getLong(userIdIndex);
            String device_secret = statement.o(deviceSecretIndex);
            boolean z = ((int) statement.getLong(isVipIndex)) != 0;
            String phone = statement.o(phoneIndex);
            int points = (int) statement.getLong(pointsIndex);
            String user_name = statement.o(userNameIndex);
            int vip_num = (int) statement.getLong(vipNumIndex);
            long update_time = statement.getLong(updateTimeIndex);
            userEntity = new UserEntity(user_id, device_secret, z, phone, points, user_name, vip_num, update_time);
         }
         return userEntity;
      } finally {
         statement.close();
      }
   }

   private static final kotlin.Unit insertOrUpdate$lambda$0(UserDao_Impl userDao_Impl, UserEntity userEntity, uz2 connection) {
      connection.getClass();
      userDao_Impl.insertAdapter.insert(connection, userEntity);
      return kotlin.Unit.INSTANCE;
   }

   @Override // com.zalsavex.app.data.dao.UserDao
   public Object clear(kotlin.coroutines.Continuation continuation) {
      Object result = ca4.M(continuation, new ri3(7), this.database, false, true);
      // The suspension marker passes through so the caller suspends. A completed delete yields
      // kotlin.Unit.INSTANCE.
      return result == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? result : kotlin.Unit.INSTANCE;
   }

   @Override // com.zalsavex.app.data.dao.UserDao
   public Object clearByUserId(int i, kotlin.coroutines.Continuation continuation) {
      Object result = ca4.M(continuation, new hk(i, 5), this.database, false, true);
      return result == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? result : kotlin.Unit.INSTANCE;
   }

   @Override // com.zalsavex.app.data.dao.UserDao
   public Object getCurrentUser(kotlin.coroutines.Continuation continuation) {
      return ca4.M(continuation, new ri3(6), this.database, true, false);
   }

   @Override // com.zalsavex.app.data.dao.UserDao
   public Object insertOrUpdate(UserEntity userEntity, kotlin.coroutines.Continuation continuation) {
      Object result = ca4.M(continuation, new ji(25, this, userEntity), this.database, false, true);
      // The marker is returned unchanged. Otherwise the insert's own result is dropped for kotlin.Unit.INSTANCE.
      return result == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? result : kotlin.Unit.INSTANCE;
   }

   public static final class Companion {
      private Companion() {
      }

      public final List<ai1> getRequiredConverters() {
         return bk0.a;
      }

      public /* synthetic */ Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
         this();
      }
   }
}
