/*
 * Implements FavoriteNameDao against the FavoriteName table of one RoomDatabase. Insert and delete
 * go through statement adapters built once in the constructor, and each call runs inside its own
 * transaction. getAll runs a pooled query and maps each row to a FavoriteName.
 */
package com.zennelin.babynames.persistence;

import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

public class FavoriteNameDao_Impl implements FavoriteNameDao {
  private final android.arch.persistence.room.RoomDatabase __db;

  private final android.arch.persistence.room.EntityInsertionAdapter __insertionAdapterOfFavoriteName;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfFavoriteName;

  public FavoriteNameDao_Impl(android.arch.persistence.room.RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFavoriteName = new android.arch.persistence.room.EntityInsertionAdapter<FavoriteName>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a name already in the table fail the statement, since NAME is the primary
        // key.
        return "INSERT OR ABORT INTO `FavoriteName`(`NAME`) VALUES (?)";
      }

      @Override
      public void bind(android.arch.persistence.db.SupportSQLiteStatement stmt, FavoriteName value) {
        // getName is null only after setName(null), and binding null then breaks the NOT NULL
        // constraint on NAME.
        if (value.getName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getName());
        }
      }
    };
    this.__deletionAdapterOfFavoriteName = new EntityDeletionOrUpdateAdapter<FavoriteName>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `FavoriteName` WHERE `NAME` = ?";
      }

      @Override
      public void bind(android.arch.persistence.db.SupportSQLiteStatement stmt, FavoriteName value) {
        if (value.getName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getName());
        }
      }
    };
  }

  @Override
  public List<FavoriteName> getAll() {
    // SQLite matches table names without regard to case, so FAVORITENAME reaches the FavoriteName
    // table.
    final String _sql = "SELECT * FROM FAVORITENAME";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("NAME");
      final List<FavoriteName> _result = new ArrayList<FavoriteName>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FavoriteName _item;
        _item = new FavoriteName();
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released even if mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void delete(FavoriteName name) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfFavoriteName.handle(name);
      __db.setTransactionSuccessful();
    } finally {
      // If handle throws, setTransactionSuccessful is skipped and endTransaction rolls the delete
      // back. Deleting a name that is absent changes no rows.
      __db.endTransaction();
    }
  }

  @Override
  public void insert(FavoriteName... names) {
    __db.beginTransaction();
    try {
      // All names go in one transaction. With three names where the second already exists, the
      // abort exception skips setTransactionSuccessful, and the first insert is rolled back as
      // well.
      __insertionAdapterOfFavoriteName.insert(names);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
