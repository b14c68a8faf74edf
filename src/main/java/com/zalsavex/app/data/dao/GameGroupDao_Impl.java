/*
 * Maps the game_groups table to GameGroupEntity objects and back, running each DAO call as a
 * suspending Room operation. Each interface method hands DBUtil a lambda, and DBUtil supplies a
 * SQLiteConnection. That lambda calls a static run method, which fixes the SQL text and delegates
 * to a private body that prepares, binds, steps and closes one statement. Writes run inside a
 * transaction and reads are opened read-only, while insertGroups reuses the insertAdapter built in
 * the constructor. Each entity is read and written as three columns: country, total and
 * sort_order.
 */
package com.zalsavex.app.data.dao;

import com.zalsavex.app.data.entity.GameGroupEntity;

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

public final class GameGroupDao_Impl implements GameGroupDao {
   private final RoomDatabase database;

   /**
    * Built once per DAO and reused by every insertGroups call; it binds entity fields to the three
    * placeholders of its INSERT OR REPLACE statement.
    */
   private final EntityInsertAdapter insertAdapter;

   public static final Companion Companion = new Companion(null);

   public GameGroupDao_Impl(RoomDatabase database) {
      // Calling getClass rejects a null database with a NullPointerException before any field is
      // set.
      database.getClass();
      this.database = database;
      this.insertAdapter = new EntityInsertAdapter() {
         // Placeholder positions follow the column list in createQuery, with 1 for country, 2 for
         // total and 3 for sort_order; reordering either side would store values in the wrong
         // columns.
         public void bind(SQLiteStatement statement, GameGroupEntity gameGroupEntity) {
            statement.getClass();
            gameGroupEntity.getClass();
            statement.bindText(1, gameGroupEntity.getCountry());
            statement.bindLong(2, gameGroupEntity.getTotal());
            statement.bindLong(3, gameGroupEntity.getSort_order());
         }

         @Override // androidx.room.EntityInsertAdapter
         public String createQuery() {
            // With OR REPLACE, a row that collides on a unique or primary key is deleted and the
            // new row takes its place, so writing the same group again does not fail.
            return "INSERT OR REPLACE INTO `game_groups` (`country`,`total`,`sort_order`) VALUES (?,?,?)";
         }

         @Override // androidx.room.EntityInsertAdapter
         public void bind(SQLiteStatement statement, Object o) {
            bind(statement, (GameGroupEntity) o);
         }
      };
   }

   // Entry points invoked by the query lambdas; each binds its SQL text to the matching body below.
   public static GameGroupEntity runGroupByCountry(String country, SQLiteConnection connection) {
      // LIMIT 1 keeps at most one row, so several rows matching the country still yield a single
      // entity.
      return getGroupByCountry$lambda$0("SELECT * FROM game_groups WHERE country = ? LIMIT 1", country, connection);
   }

   public static List<GameGroupEntity> runAllGroupsOrdered(SQLiteConnection connection) {
      return getAllGroupsOrdered$lambda$0("SELECT * FROM game_groups ORDER BY sort_order ASC", connection);
   }

   public static kotlin.Unit runInsertGroups(GameGroupDao_Impl gameGroupDao_Impl, List list, SQLiteConnection connection) {
      return insertGroups$lambda$0(gameGroupDao_Impl, list, connection);
   }

   public static kotlin.Unit runClearAllGroups(SQLiteConnection connection) {
      return clearAllGroups$lambda$0("DELETE FROM game_groups", connection);
   }

   public static int runMaxSortOrder(SQLiteConnection connection) {
      // On an empty table MAX returns NULL, which COALESCE replaces with -1; with sort orders 0, 3
      // and 5 stored, the result is 5.
      return maxSortOrder$lambda$0("SELECT COALESCE(MAX(sort_order), -1) FROM game_groups", connection);
   }

   public static kotlin.Unit runUpdateTotal(String country, int total, SQLiteConnection connection) {
      // The argument order changes here: the body receives total before country because it binds
      // total to the first placeholder and country to the second.
      return updateTotal$lambda$0("UPDATE game_groups SET total = ? WHERE country = ?", total, country, connection);
   }

   private static final kotlin.Unit clearAllGroups$lambda$0(String str, SQLiteConnection connection) {
      connection.getClass();
      // The statement is closed in finally, so it is released even when step throws.
      SQLiteStatement statement = connection.prepare(str);
      try {
         // One step runs the DELETE; it yields no rows, so the boolean result is ignored.
         statement.step();
         return kotlin.Unit.INSTANCE;
      } finally {
         statement.close();
      }
   }

   private static final List<GameGroupEntity> getAllGroupsOrdered$lambda$0(String str, SQLiteConnection connection) {
      connection.getClass();
      SQLiteStatement statement = connection.prepare(str);
      try {
         // Column indexes are resolved from the SELECT * result once, before the loop, so a
         // missing column throws here rather than partway through reading.
         int countryIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "country");
         int totalIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "total");
         int sortOrderIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "sort_order");
         ArrayList<GameGroupEntity> arrayList = new ArrayList<>();
         // Each step advances one row in ascending sort_order; an empty table leaves the list
         // empty rather than null.
         while (statement.step()) {
            String country = statement.getText(countryIndex);
            // The stored integer is narrowed to int, so values outside the int range wrap.
            int total = (int) statement.getLong(totalIndex);
            int sort_order = (int) statement.getLong(sortOrderIndex);
            arrayList.add(new GameGroupEntity(country, total, sort_order));
         }
         return arrayList;
      } finally {
         statement.close();
      }
   }

   private static final GameGroupEntity getGroupByCountry$lambda$0(String str, String str2, SQLiteConnection connection) {
      connection.getClass();
      SQLiteStatement statement = connection.prepare(str);
      try {
         // The country is bound before the first step; index 1 matches the single placeholder in
         // the WHERE clause.
         statement.bindText(1, str2);
         int countryIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "country");
         int totalIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "total");
         int sortOrderIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "sort_order");
         // Stays null when step finds no row, and that null is how a missing country reaches the
         // caller.
         GameGroupEntity gameGroupEntity = null;
         if (statement.step()) {
            String country = statement.getText(countryIndex);
            int total = (int) statement.getLong(totalIndex);
            int sort_order = (int) statement.getLong(sortOrderIndex);
            gameGroupEntity = new GameGroupEntity(country, total, sort_order);
         }
         return gameGroupEntity;
      } finally {
         statement.close();
      }
   }

   private static final kotlin.Unit insertGroups$lambda$0(GameGroupDao_Impl gameGroupDao_Impl, List list, SQLiteConnection connection) {
      connection.getClass();
      // The adapter writes each entity in the list through its INSERT OR REPLACE statement on this
      // connection, inside the transaction opened by insertGroups.
      gameGroupDao_Impl.insertAdapter.insert(connection, list);
      return kotlin.Unit.INSTANCE;
   }

   private static final int maxSortOrder$lambda$0(String str, SQLiteConnection connection) {
      connection.getClass();
      SQLiteStatement statement = connection.prepare(str);
      try {
         // The aggregate query returns one row, read from column 0; the fallback of 0 applies only
         // if step reports no row.
         return statement.step() ? (int) statement.getLong(0) : 0;
      } finally {
         statement.close();
      }
   }

   private static final kotlin.Unit updateTotal$lambda$0(String str, int i, String str2, SQLiteConnection connection) {
      connection.getClass();
      SQLiteStatement statement = connection.prepare(str);
      try {
         // Binding order mirrors the UPDATE text, with total in the SET placeholder and country in
         // the WHERE one; an unknown country updates no rows and raises no error.
         statement.bindLong(1, i);
         statement.bindText(2, str2);
         statement.step();
         return kotlin.Unit.INSTANCE;
      } finally {
         statement.close();
      }
   }

   @Override // com.zalsavex.app.data.dao.GameGroupDao
   public Object clearAllGroups(kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
      // The arguments false, true mark this call as a write run inside a transaction, so the
      // DELETE commits as one unit.
      Object result = DBUtil.performSuspending(this.database, false, true, GameGroupDao_Impl::runClearAllGroups, continuation);
      // The suspension marker must pass through unchanged so the caller suspends. A completed
      // result is replaced by kotlin.Unit.INSTANCE.
      return result == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? result : kotlin.Unit.INSTANCE;
   }

   @Override // com.zalsavex.app.data.dao.GameGroupDao
   public Object getAllGroupsOrdered(kotlin.coroutines.Continuation<? super List<GameGroupEntity>> continuation) {
      // The arguments true, false open the read as read-only without a transaction; the list
      // itself is the result, so it is returned without remapping.
      return DBUtil.performSuspending(this.database, true, false, GameGroupDao_Impl::runAllGroupsOrdered, continuation);
   }

   @Override // com.zalsavex.app.data.dao.GameGroupDao
   public Object getGroupByCountry(String str, kotlin.coroutines.Continuation<? super GameGroupEntity> continuation) {
      // The lambda captures the country so the static body can bind it; a null result means no row
      // matched.
      return DBUtil.performSuspending(this.database, true, false, connection -> runGroupByCountry(str, connection), continuation);
   }

   @Override // com.zalsavex.app.data.dao.GameGroupDao
   public Object insertGroups(List<GameGroupEntity> list, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
      Object result = DBUtil.performSuspending(this.database, false, true, connection -> runInsertGroups(this, list, connection), continuation);
      // The suspension marker is returned as is. Otherwise kotlin.Unit.INSTANCE is returned whatever the write
      // produced.
      return result == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? result : kotlin.Unit.INSTANCE;
   }

   @Override // com.zalsavex.app.data.dao.GameGroupDao
   public Object maxSortOrder(kotlin.coroutines.Continuation<? super Integer> continuation) {
      return DBUtil.performSuspending(this.database, true, false, GameGroupDao_Impl::runMaxSortOrder, continuation);
   }

   @Override // com.zalsavex.app.data.dao.GameGroupDao
   public Object replaceAllGroups(List<GameGroupEntity> list, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
      // The default replaceAllGroups body from GameGroupDao runs inside one transaction here, so
      // every statement it issues commits or rolls back together.
      Object result = DBUtil.performInTransactionSuspending(this.database, c -> GameGroupDao.super.replaceAllGroups(list, (kotlin.coroutines.Continuation) c), continuation);
      return result == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? result : kotlin.Unit.INSTANCE;
   }

   @Override // com.zalsavex.app.data.dao.GameGroupDao
   public Object updateTotal(String str, int i, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
      Object result = DBUtil.performSuspending(this.database, false, true, connection -> runUpdateTotal(str, i, connection), continuation);
      // The same suspension pass-through applies here. A finished update yields kotlin.Unit.INSTANCE.
      return result == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? result : kotlin.Unit.INSTANCE;
   }

   public static final class Companion {
      private Companion() {
      }

      /**
       * The returned list is empty, so this DAO needs no Room type converters.
       */
      public final List<KClass<?>> getRequiredConverters() {
         return CollectionsKt.emptyList();
      }

      /**
       * Takes the marker only to reach the private constructor; the static Companion field passes
       * null for it.
       */
      public /* synthetic */ Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
         this();
      }
   }
}
