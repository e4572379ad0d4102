package com.zennelin.babynames.persistence;

import android.arch.b.b.b_2;
import android.arch.b.b.i;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

public class FavoriteNameDao_Impl implements FavoriteNameDao {
  private final android.arch.b.b.f __db;

  private final android.arch.b.b.c __insertionAdapterOfFavoriteName;

  private final b_2 __deletionAdapterOfFavoriteName;

  public FavoriteNameDao_Impl(android.arch.b.b.f __db) {
    this.__db = __db;
    this.__insertionAdapterOfFavoriteName = new android.arch.b.b.c<FavoriteName>(__db) {
      @Override
      public String a() {
        // OR ABORT makes a duplicate NAME fail the insert rather than replace or skip it.
        return "INSERT OR ABORT INTO `FavoriteName`(`NAME`) VALUES (?)";
      }

      @Override
      public void a(android.arch.b.a.f stmt, FavoriteName value) {
        // A null name binds SQL NULL. The NOT NULL column rejects it on insert.
        if (value.getName() == null) {
          stmt.a(1);
        } else {
          stmt.a(1, value.getName());
        }
      }
    };
    this.__deletionAdapterOfFavoriteName = new b_2<FavoriteName>(__db) {
      @Override
      public String a() {
        return "DELETE FROM `FavoriteName` WHERE `NAME` = ?";
      }

      @Override
      public void a(android.arch.b.a.f stmt, FavoriteName value) {
        if (value.getName() == null) {
          // NULL never equals a stored NAME, so a null name deletes nothing.
          stmt.a(1);
        } else {
          stmt.a(1, value.getName());
        }
      }
    };
  }

  @Override
  public List<FavoriteName> getAll() {
    // SQLite table names are case-insensitive, so this reads the FavoriteName table.
    final String _sql = "SELECT * FROM FAVORITENAME";
    final i _statement = i.a(_sql, 0);
    final Cursor _cursor = __db.a(_statement);
    try {
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("NAME");
      // An empty table gives an empty list, never null.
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
      _cursor.close();
      _statement.b();
    }
  }

  @Override
  public void delete(FavoriteName name) {
    __db.f();
    try {
      __deletionAdapterOfFavoriteName.a(name);
      __db.h();
    } finally {
      __db.g();
    }
  }

  @Override
  public void insert(FavoriteName... names) {
    __db.f();
    try {
      // All names in one call use the same statement, and any duplicate among them fails the call.
      __insertionAdapterOfFavoriteName.a(names);
      __db.h();
    } finally {
      __db.g();
    }
  }
}
