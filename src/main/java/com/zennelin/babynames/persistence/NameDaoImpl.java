/*
 * Reads name rows from a Room database through raw SQL and turns each row into a BabyName object,
 * or counts the rows. The two list queries share one mapping path: column indices are looked up
 * once, then each cursor row is copied field by field, with every meaning column cut into a list
 * by MeaningParser.splitMeanings. Each method opens a cursor from a pooled statement and closes
 * both in a finally block, so the cleanup also runs when a lookup or mapping step throws.
 */
package com.zennelin.babynames.persistence;

import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

public class NameDaoImpl implements NameDao {

  /**
   * Supplied by the caller; every query in this class runs against it.
   */
  private final RoomDatabase database;

  public NameDaoImpl(RoomDatabase database) {
    this.database = database;
  }

  @Override
  public List<BabyName> getBoys() {
    // Rows with SEX 'B' match here and in getGirls, so such a name appears in both lists.
    RoomSQLiteQuery _statement =  RoomSQLiteQuery.acquire("SELECT * FROM NAME WHERE SEX='M' OR SEX = 'B'", 0);
    Cursor _cursor = database.query(_statement);
    try {
      // Indices are resolved once, before the loop; a missing column makes getColumnIndexOrThrow
      // throw, and the finally block still runs.
      int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("NAME");
      int _cursorIndexOfSex = _cursor.getColumnIndexOrThrow("SEX");
      int _cursorIndexOfMeaningGer = _cursor.getColumnIndexOrThrow("MEANING_GER");
      int _cursorIndexOfMeaningEn = _cursor.getColumnIndexOrThrow("MEANING_EN");
      int _cursorIndexOfMeaningKrd = _cursor.getColumnIndexOrThrow("MEANING_KRD");
      int _cursorIndexOfMeaningTr = _cursor.getColumnIndexOrThrow("MEANING_TR");
      // Sized to the row count so the list does not need to grow while rows are added.
      final List<BabyName> _result = new ArrayList<BabyName>(_cursor.getCount());
      // The cursor starts before the first row, so the first moveToNext lands on row one; an empty
      // result returns an empty list.
      while (_cursor.moveToNext()) {
        final BabyName _item;
        _item = new BabyName();
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpSex;
        _tmpSex = _cursor.getString(_cursorIndexOfSex);
        _item.setSex(_tmpSex);
        final List<String> _tmpMeaningsGer;
        // The column text must not be null, since splitMeanings calls split on it. For
        // "brave|strong" the item gets ["brave", "strong"]; trailing empty parts are dropped, so
        // "brave|" gives ["brave"].
        _tmpMeaningsGer = MeaningParser.splitMeanings(_cursor.getString(_cursorIndexOfMeaningGer));
        _item.setMeaningsGer(_tmpMeaningsGer);
        final List<String> _tmpMeaningsEn;
        _tmpMeaningsEn = MeaningParser.splitMeanings(_cursor.getString(_cursorIndexOfMeaningEn));
        _item.setMeaningsEn(_tmpMeaningsEn);
        final List<String> _tmpMeaningsKrd;
        _tmpMeaningsKrd = MeaningParser.splitMeanings(_cursor.getString(_cursorIndexOfMeaningKrd));
        _item.setMeaningsKrd(_tmpMeaningsKrd);
        final List<String> _tmpMeaningsTr;
        _tmpMeaningsTr = MeaningParser.splitMeanings(_cursor.getString(_cursorIndexOfMeaningTr));
        _item.setMeaningsTr(_tmpMeaningsTr);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the statement is released, whether the method returns or
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<BabyName> getGirls() {
    // Same mapping as getBoys, with 'F' in place of 'M'; rows marked 'B' are returned by both
    // methods.
    final String _sql = "SELECT * FROM NAME WHERE SEX='F' OR SEX = 'B'";
    final RoomSQLiteQuery _statement =  RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = database.query(_statement);
    try {
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("NAME");
      final int _cursorIndexOfSex = _cursor.getColumnIndexOrThrow("SEX");
      final int _cursorIndexOfMeaningGer = _cursor.getColumnIndexOrThrow("MEANING_GER");
      final int _cursorIndexOfMeaningEn = _cursor.getColumnIndexOrThrow("MEANING_EN");
      final int _cursorIndexOfMeaningKrd = _cursor.getColumnIndexOrThrow("MEANING_KRD");
      final int _cursorIndexOfMeaningTr = _cursor.getColumnIndexOrThrow("MEANING_TR");
      final List<BabyName> _result = new ArrayList<BabyName>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final BabyName _item;
        _item = new BabyName();
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpSex;
        _tmpSex = _cursor.getString(_cursorIndexOfSex);
        _item.setSex(_tmpSex);
        final List<String> _tmpMeaningsGer;
        _tmpMeaningsGer = MeaningParser.splitMeanings(_cursor.getString(_cursorIndexOfMeaningGer));
        _item.setMeaningsGer(_tmpMeaningsGer);
        final List<String> _tmpMeaningsEn;
        _tmpMeaningsEn = MeaningParser.splitMeanings(_cursor.getString(_cursorIndexOfMeaningEn));
        _item.setMeaningsEn(_tmpMeaningsEn);
        final List<String> _tmpMeaningsKrd;
        _tmpMeaningsKrd = MeaningParser.splitMeanings(_cursor.getString(_cursorIndexOfMeaningKrd));
        _item.setMeaningsKrd(_tmpMeaningsKrd);
        final List<String> _tmpMeaningsTr;
        _tmpMeaningsTr = MeaningParser.splitMeanings(_cursor.getString(_cursorIndexOfMeaningTr));
        _item.setMeaningsTr(_tmpMeaningsTr);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int count() {
    final String _sql = "SELECT count(*) FROM NAME";
    final RoomSQLiteQuery _statement =  RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = database.query(_statement);
    try {
      final int _result;
      // count(*) yields one row, so moveToFirst normally succeeds; the else branch keeps the
      // result at 0 if the cursor is empty.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
