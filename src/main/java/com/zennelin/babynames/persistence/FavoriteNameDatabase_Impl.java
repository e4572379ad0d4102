/*
 * Backs FavoriteNameDatabase. createOpenHelper builds a RoomOpenHelper for schema version 1 with
 * one FavoriteName table and hands it to the configured SQLite helper factory. Its delegate
 * creates, drops, opens and validates that table. Table changes are reported through an
 * invalidation tracker that watches FavoriteName, and the DAO is built lazily once and then
 * shared.
 */
package com.zennelin.babynames.persistence;

import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.RoomOpenHelper;

import java.util.HashMap;
import java.util.HashSet;

public class FavoriteNameDatabase_Impl extends FavoriteNameDatabase {
  /**
   * volatile, so the unlocked first check in getFavoriteNameDao sees a fully built DAO published
   * by another thread.
   */
  private volatile FavoriteNameDao favoriteDao;

  @Override
  protected android.arch.persistence.db.SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 1 is the schema version that RoomOpenHelper compares with the file on open.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void dropAllTables(android.arch.persistence.db.SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `FavoriteName`");
      }

      @Override
      public void createAllTables(android.arch.persistence.db.SupportSQLiteDatabase db) {
        // The identity string written to room_master_table here must equal the first string passed
        // to RoomOpenHelper below, or the check on open fails.
        db.execSQL("CREATE TABLE IF NOT EXISTS `FavoriteName` (`NAME` TEXT NOT NULL, PRIMARY KEY(`NAME`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"13efd6220e90d0d6f18fbb1271b65ff6\")");
      }

      @Override
      public void onOpen(android.arch.persistence.db.SupportSQLiteDatabase db) {
        // The database reference and the invalidation tracker are set before the registered
        // callbacks run, so those callbacks get an initialised database.
        FavoriteNameDatabase_Impl.this.mDatabase = db;
        FavoriteNameDatabase_Impl.this.internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int i = 0, size = mCallbacks.size(); i < size; i++) {
            mCallbacks.get(i).onOpen(db);
          }
        }
      }

      @Override
      protected void onCreate(android.arch.persistence.db.SupportSQLiteDatabase db) {
        if (mCallbacks != null) {
          for (int i = 0, size = mCallbacks.size(); i < size; i++) {
            mCallbacks.get(i).onCreate(db);
          }
        }
      }

      // Compares the live table with the expected shape: a NOT NULL TEXT column NAME at
      // primary-key position 1, with no foreign keys and no indices. Any difference throws
      // IllegalStateException.
      @Override
      protected void validateMigration(android.arch.persistence.db.SupportSQLiteDatabase db) {
        final HashMap<String, android.arch.persistence.room.util.TableInfo.Column> _columnsFavoriteName = new HashMap<String, android.arch.persistence.room.util.TableInfo.Column>(1);
        _columnsFavoriteName.put("NAME", new android.arch.persistence.room.util.TableInfo.Column("NAME", "TEXT", true, 1));
        final HashSet<android.arch.persistence.room.util.TableInfo.ForeignKey> _foreignKeysFavoriteName = new HashSet<android.arch.persistence.room.util.TableInfo.ForeignKey>(0);
        final HashSet<android.arch.persistence.room.util.TableInfo.Index> _indicesFavoriteName = new HashSet<android.arch.persistence.room.util.TableInfo.Index>(0);
        final android.arch.persistence.room.util.TableInfo _infoFavoriteName = new android.arch.persistence.room.util.TableInfo("FavoriteName", _columnsFavoriteName, _foreignKeysFavoriteName, _indicesFavoriteName);
        final android.arch.persistence.room.util.TableInfo _existingFavoriteName = android.arch.persistence.room.util.TableInfo.read(db, "FavoriteName");
        if (! _infoFavoriteName.equals(_existingFavoriteName)) {
          throw new IllegalStateException("Migration didn't properly handle FavoriteName(com.zennelin.babynames.persistence.FavoriteName).\n"
                  + " Expected:\n" + _infoFavoriteName + "\n"
                  + " Found:\n" + _existingFavoriteName);
        }
      }
    }, "13efd6220e90d0d6f18fbb1271b65ff6", "342679b14c1eae9ce54d5c684968e3a9");
    // The helper takes its file name from the configuration, which NameRepository sets to
    // favorite_names.
    final android.arch.persistence.db.SupportSQLiteOpenHelper.Configuration _sqliteConfig = android.arch.persistence.db.SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final android.arch.persistence.db.SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public void clearAllTables() {
    // Room 1.1.1 asks every database for it; the app itself never clears the table.
    getOpenHelper().getWritableDatabase().execSQL("DELETE FROM `FavoriteName`");
  }

  @Override
  protected android.arch.persistence.room.InvalidationTracker createInvalidationTracker() {
    // Only FavoriteName is tracked, matching the single table this schema creates.
    return new android.arch.persistence.room.InvalidationTracker(this, "FavoriteName");
  }

  @Override
  public FavoriteNameDao getFavoriteNameDao() {
    if (favoriteDao != null) {
      return favoriteDao;
    } else {
      // Double-checked locking: the second null test stops two threads that both saw null from
      // each building a DAO.
      synchronized(this) {
        if(favoriteDao == null) {
          favoriteDao = new FavoriteNameDao_Impl(this);
        }
        return favoriteDao;
      }
    }
  }
}
