package com.zennelin.babynames.persistence;

import android.arch.b.b.a_2;
import android.arch.b.b.h;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Schema code for the Name table. The table inside the bundled asset must match the expected
 * columns below exactly, or opening fails.
 */
public class NameDatabase_Impl extends NameDatabase {
  private volatile NameDao nameDao;

  @Override
  protected android.arch.b.a.c b(a_2 configuration) {
    final h _openCallback = new h(configuration, new h.a(1) {
      @Override
      public void a(android.arch.b.a.b db) {
        // Clears all bundled names from this file.
        db.c("DROP TABLE IF EXISTS `Name`");
      }

      @Override
      public void b(android.arch.b.a.b db) {
        // The copied file must already hold a table of exactly this layout. IF NOT EXISTS leaves
        // an existing table untouched.
        db.c("CREATE TABLE IF NOT EXISTS `Name` (`NAME` TEXT NOT NULL, `SEX` TEXT NOT NULL, `MEANING_GER` TEXT, `MEANING_EN` TEXT, `MEANING_KRD` TEXT, `MEANING_TR` TEXT, PRIMARY KEY(`NAME`))");
        db.c("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Must equal the first hash passed at the end of this callback.
        db.c("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"2dc4a10c11315dfa67a4cf8123260d44\")");
      }

      @Override
      public void c(android.arch.b.a.b db) {
        NameDatabase_Impl.this.a_4 = db;
        NameDatabase_Impl.this.a(db);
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
        // Six columns. NAME and SEX are NOT NULL, and NAME is the sole primary-key column
        // (position 1). The four meaning columns may be null.
        final HashMap<String, android.arch.b.b.b.a.a_2> _columnsName = new HashMap<String, android.arch.b.b.b.a.a_2>(6);
        _columnsName.put("NAME", new android.arch.b.b.b.a.a_2("NAME", "TEXT", true, 1));
        _columnsName.put("SEX", new android.arch.b.b.b.a.a_2("SEX", "TEXT", true, 0));
        _columnsName.put("MEANING_GER", new android.arch.b.b.b.a.a_2("MEANING_GER", "TEXT", false, 0));
        _columnsName.put("MEANING_EN", new android.arch.b.b.b.a.a_2("MEANING_EN", "TEXT", false, 0));
        _columnsName.put("MEANING_KRD", new android.arch.b.b.b.a.a_2("MEANING_KRD", "TEXT", false, 0));
        _columnsName.put("MEANING_TR", new android.arch.b.b.b.a.a_2("MEANING_TR", "TEXT", false, 0));
        final HashSet<android.arch.b.b.b.a.b> _foreignKeysName = new HashSet<android.arch.b.b.b.a.b>(0);
        final HashSet<android.arch.b.b.b.a.d> _indicesName = new HashSet<android.arch.b.b.b.a.d>(0);
        final android.arch.b.b.b.a _infoName = new android.arch.b.b.b.a("Name", _columnsName, _foreignKeysName, _indicesName);
        final android.arch.b.b.b.a _existingName = android.arch.b.b.b.a.a(db, "Name");
        // A mismatch stops opening with both layouts in the message. Examples are a missing
        // MEANING_TR or a nullable SEX in the asset.
        if (! _infoName.equals(_existingName)) {
          throw new IllegalStateException("Migration didn't properly handle Name(com.zennelin.babynames.persistence.Name).\n"
                  + " Expected:\n" + _infoName + "\n"
                  + " Found:\n" + _existingName);
        }
      }
    }, "2dc4a10c11315dfa67a4cf8123260d44", "27d753c6bea7f44f559004e4dcde582f");
    final android.arch.b.a.c.b _sqliteConfig = android.arch.b.a.c.b.a(configuration.b)
        .a(configuration.c)
        .a(_openCallback)
        .a();
    final android.arch.b.a.c _helper = configuration.a.a(_sqliteConfig);
    return _helper;
  }

  @Override
  protected android.arch.b.b.d c() {
    return new android.arch.b.b.d(this, "Name");
  }

  @Override
  public NameDao getNameDao() {
    // Same double-checked lazy creation as the favorite database: an unlocked volatile read, and
    // creation under the lock at most once.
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
