package com.zennelin.babynames.persistence;

import android.arch.b.b.a_2;
import android.arch.b.b.h;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Schema code for FavoriteName. The SQL, the expected columns and the hashes must stay in step
 * with that class.
 */
public class FavoriteNameDatabase_Impl extends FavoriteNameDatabase {
  private volatile FavoriteNameDao favoriteDao;

  @Override
  protected android.arch.b.a.c b(a_2 configuration) {
    final h _openCallback = new h(configuration, new h.a(1) {
      @Override
      public void a(android.arch.b.a.b db) {
        // Dropping the table discards every stored favorite.
        db.c("DROP TABLE IF EXISTS `FavoriteName`");
      }

      @Override
      public void b(android.arch.b.a.b db) {
        // NAME is the primary key, so each name is stored at most once.
        db.c("CREATE TABLE IF NOT EXISTS `FavoriteName` (`NAME` TEXT NOT NULL, PRIMARY KEY(`NAME`))");
        db.c("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // This hash must equal the first hash passed at the end of this callback, or the stored
        // schema counts as changed.
        db.c("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"13efd6220e90d0d6f18fbb1271b65ff6\")");
      }

      @Override
      public void c(android.arch.b.a.b db) {
        FavoriteNameDatabase_Impl.this.a_4 = db;
        FavoriteNameDatabase_Impl.this.a(db);
        if (c_3 != null) {
          for (int i = 0, size = c_3.size(); i < size; i++) {
            c_3.get(i).b(db);
          }
        }
      }

      @Override
      protected void d(android.arch.b.a.b db) {
        if (c_3 != null) {
          for (int i = 0, size = c_3.size(); i < size; i++) {
            c_3.get(i).a(db);
          }
        }
      }

      @Override
      protected void e(android.arch.b.a.b db) {
        // Expected shape: one TEXT column NAME, not null, primary-key position 1, with no foreign
        // keys or indices.
        final HashMap<String, android.arch.b.b.b.a.a_2> _columnsFavoriteName = new HashMap<String, android.arch.b.b.b.a.a_2>(1);
        _columnsFavoriteName.put("NAME", new android.arch.b.b.b.a.a_2("NAME", "TEXT", true, 1));
        final HashSet<android.arch.b.b.b.a.b> _foreignKeysFavoriteName = new HashSet<android.arch.b.b.b.a.b>(0);
        final HashSet<android.arch.b.b.b.a.d> _indicesFavoriteName = new HashSet<android.arch.b.b.b.a.d>(0);
        final android.arch.b.b.b.a _infoFavoriteName = new android.arch.b.b.b.a("FavoriteName", _columnsFavoriteName, _foreignKeysFavoriteName, _indicesFavoriteName);
        final android.arch.b.b.b.a _existingFavoriteName = android.arch.b.b.b.a.a(db, "FavoriteName");
        // Any difference from the table on disk stops opening with this exception instead of
        // running on a mismatched schema.
        if (! _infoFavoriteName.equals(_existingFavoriteName)) {
          throw new IllegalStateException("Migration didn't properly handle FavoriteName(com.zennelin.babynames.persistence.FavoriteName).\n"
                  + " Expected:\n" + _infoFavoriteName + "\n"
                  + " Found:\n" + _existingFavoriteName);
        }
      }
    }, "13efd6220e90d0d6f18fbb1271b65ff6", "342679b14c1eae9ce54d5c684968e3a9");
    final android.arch.b.a.c.b _sqliteConfig = android.arch.b.a.c.b.a(configuration.b)
        .a(configuration.c)
        .a(_openCallback)
        .a();
    final android.arch.b.a.c _helper = configuration.a.a(_sqliteConfig);
    return _helper;
  }

  @Override
  protected android.arch.b.b.d c() {
    return new android.arch.b.b.d(this, "FavoriteName");
  }

  @Override
  public FavoriteNameDao getFavoriteNameDao() {
    // Double-checked lazy creation. The volatile field lets the unlocked read see a fully built
    // DAO, and the lock creates at most one.
    if (favoriteDao != null) {
      return favoriteDao;
    } else {
      synchronized(this) {
        if(favoriteDao == null) {
          favoriteDao = new FavoriteNameDao_Impl(this);
        }
        return favoriteDao;
      }
    }
  }
}
