/*
 * Backs NameDatabase with schema version 1 and one Name table keyed by NAME, which holds a
 * required SEX and four optional meaning columns. Its delegate creates, drops, opens and validates
 * that table, an invalidation tracker watches it, and getNameDao builds the DAO lazily once.
 * NameRepository opens it under the file name names, the same file DatabaseCopier fills from the
 * asset. That copy must therefore already match this schema and identity string.
 */
package com.zennelin.babynames.persistence;

import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.RoomOpenHelper;

import java.util.HashMap;
import java.util.HashSet;

public class NameDatabase_Impl extends NameDatabase {
  /**
   * volatile, so the unlocked first read in getNameDao sees a fully built DAO.
   */
  private volatile NameDao nameDao;

  @Override
  protected android.arch.persistence.db.SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void dropAllTables(android.arch.persistence.db.SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `Name`");
      }

      @Override
      public void createAllTables(android.arch.persistence.db.SupportSQLiteDatabase db) {
        // Column names, types and nullability here must match validateMigration below, since a
        // table created by this statement is checked against that description.
        db.execSQL("CREATE TABLE IF NOT EXISTS `Name` (`NAME` TEXT NOT NULL, `SEX` TEXT NOT NULL, `MEANING_GER` TEXT, `MEANING_EN` TEXT, `MEANING_KRD` TEXT, `MEANING_TR` TEXT, PRIMARY KEY(`NAME`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps one row at the fixed id, so recreating the tables overwrites the
        // stored identity string instead of adding a second row.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"2dc4a10c11315dfa67a4cf8123260d44\")");
      }

      @Override
      public void onOpen(android.arch.persistence.db.SupportSQLiteDatabase db) {
        // The database is stored and the tracker initialised before the callbacks run, so any
        // query a callback makes goes to a ready database.
        NameDatabase_Impl.this.mDatabase = db;
        NameDatabase_Impl.this.internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int i = 0, size = mCallbacks.size(); i < size; i++) {
            mCallbacks.get(i).onOpen(db);
          }
        }
      }

      @Override
      protected void onCreate(android.arch.persistence.db.SupportSQLiteDatabase db) {
        // Runs only when the file has no schema version yet, after createAllTables has made the
        // tables.
        if (mCallbacks != null) {
          for (int i = 0, size = mCallbacks.size(); i < size; i++) {
            mCallbacks.get(i).onCreate(db);
          }
        }
      }

      @Override
      protected void validateMigration(android.arch.persistence.db.SupportSQLiteDatabase db) {
        final HashMap<String, android.arch.persistence.room.util.TableInfo.Column> _columnsName = new HashMap<String, android.arch.persistence.room.util.TableInfo.Column>(6);
        // The Column arguments are name, type, NOT NULL flag and primary-key position, so NAME is
        // the required first key column and SEX is required but not a key.
        _columnsName.put("NAME", new android.arch.persistence.room.util.TableInfo.Column("NAME", "TEXT", true, 1));
        _columnsName.put("SEX", new android.arch.persistence.room.util.TableInfo.Column("SEX", "TEXT", true, 0));
        // The four meaning columns may hold NULL.
        _columnsName.put("MEANING_GER", new android.arch.persistence.room.util.TableInfo.Column("MEANING_GER", "TEXT", false, 0));
        _columnsName.put("MEANING_EN", new android.arch.persistence.room.util.TableInfo.Column("MEANING_EN", "TEXT", false, 0));
        _columnsName.put("MEANING_KRD", new android.arch.persistence.room.util.TableInfo.Column("MEANING_KRD", "TEXT", false, 0));
        _columnsName.put("MEANING_TR", new android.arch.persistence.room.util.TableInfo.Column("MEANING_TR", "TEXT", false, 0));
        final HashSet<android.arch.persistence.room.util.TableInfo.ForeignKey> _foreignKeysName = new HashSet<android.arch.persistence.room.util.TableInfo.ForeignKey>(0);
        final HashSet<android.arch.persistence.room.util.TableInfo.Index> _indicesName = new HashSet<android.arch.persistence.room.util.TableInfo.Index>(0);
        final android.arch.persistence.room.util.TableInfo _infoName = new android.arch.persistence.room.util.TableInfo("Name", _columnsName, _foreignKeysName, _indicesName);
        final android.arch.persistence.room.util.TableInfo _existingName = android.arch.persistence.room.util.TableInfo.read(db, "Name");
        // Any mismatch with the table actually in the file, including a missing table, throws
        // IllegalStateException and stops the open.
        if (! _infoName.equals(_existingName)) {
          throw new IllegalStateException("Migration didn't properly handle Name(com.zennelin.babynames.persistence.BabyName).\n"
                  + " Expected:\n" + _infoName + "\n"
                  + " Found:\n" + _existingName);
        }
      }
    }, "2dc4a10c11315dfa67a4cf8123260d44", "27d753c6bea7f44f559004e4dcde582f");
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
    getOpenHelper().getWritableDatabase().execSQL("DELETE FROM `Name`");
  }

  @Override
  protected android.arch.persistence.room.InvalidationTracker createInvalidationTracker() {
    // Only Name is watched, the single table in this schema.
    return new android.arch.persistence.room.InvalidationTracker(this, "Name");
  }

  @Override
  public NameDao getNameDao() {
    if (nameDao != null) {
      return nameDao;
    } else {
      synchronized(this) {
        if(nameDao == null) {
          nameDao = new NameDaoImpl(this);
        }
        return nameDao;
      }
    }
  }
}
