/*
 * Stores and reads Ico records in the ico table through a RoomDatabase, flattening each Ico and
 * its optional Criteria into thirteen columns. The constructor builds four reusable statements: an
 * insert adapter and an update adapter that bind an Ico's fields by position, and two delete
 * statements. The write methods run these inside a database transaction that is rolled back unless
 * every step succeeds. Reads run a query, map column names to cursor indexes once, and rebuild Ico
 * objects row by row, turning is_following back into a boolean and leaving Criteria null when both
 * criteria columns are null.
 */
package com.app.ico.icoapp.storage.database.room;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.app.ico.icoapp.data.Criteria;
import com.app.ico.icoapp.data.Ico;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public class IcoDao_Impl implements IcoDao {

  /**
   * Database that every statement and query runs against; its beginTransaction,
   * setTransactionSuccessful and endTransaction calls give the write methods their all-or-nothing
   * behaviour.
   */
  private final RoomDatabase __db;

  /**
   * Binds one Ico into the INSERT statement; both insert and insertAll use it.
   */
  private final EntityInsertionAdapter __insertionAdapterOfIco;

  /**
   * Binds one Ico into the UPDATE statement, whose last placeholder selects the row by id.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfIco;

  /**
   * Pooled statement for deleting by id; each use acquires it, binds the id, and releases it when
   * done.
   */
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public IcoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfIco = new EntityInsertionAdapter<Ico>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes any constraint conflict fail the statement with an exception, so the
        // enclosing transaction in insert or insertAll is rolled back.
        return "INSERT OR ABORT INTO `ico`(`id`,`name`,`platform`,`where_to_buy`,`whitePaper`,`description`,`short_description`,`release_date`,`bonus_info`,`photo`,`is_following`,`criteriaid`,`criterianame`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Placeholder numbers follow the column order in createQuery, from 1 for id to 13 for
      // criterianame, so adding or reordering a column means changing both together. Null strings
      // are bound as SQL NULL.
      @Override
      public void bind(SupportSQLiteStatement stmt, Ico value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getPlatform() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPlatform());
        }
        if (value.getWhereToBuy() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getWhereToBuy());
        }
        if (value.getWhitePaper() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getWhitePaper());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDescription());
        }
        if (value.getShortDescription() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getShortDescription());
        }
        if (value.getReleaseDate() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getReleaseDate());
        }
        if (value.getBonusInfo() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getBonusInfo());
        }
        if (value.getPhoto() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getPhoto());
        }
        // is_following is stored as an integer: true binds 1 and false binds 0.
        final int _tmp;
        _tmp = value.isFollowing() ? 1 : 0;
        stmt.bindLong(11, _tmp);
        // Criteria is flattened into criteriaid and criterianame. A null Criteria binds NULL to
        // both columns, which is the same as a Criteria whose id and name are both null, so the
        // two cases cannot be told apart when read back.
        final Criteria _tmpCriteria = value.getCriteria();
        if (_tmpCriteria != null) {
          if (_tmpCriteria.getId() == null) {
            stmt.bindNull(12);
          } else {
            stmt.bindString(12, _tmpCriteria.getId());
          }
          if (_tmpCriteria.getName() == null) {
            stmt.bindNull(13);
          } else {
            stmt.bindString(13, _tmpCriteria.getName());
          }
        } else {
          stmt.bindNull(12);
          stmt.bindNull(13);
        }
      }
    };
    this.__updateAdapterOfIco = new EntityDeletionOrUpdateAdapter<Ico>(__db) {
      @Override
      public String createQuery() {
        // The fourteenth placeholder, in the WHERE clause, picks the row to change. It is bound
        // from the same getId() as the first placeholder, so the id column is rewritten with its
        // current value and an id cannot be changed through update.
        return "UPDATE OR ABORT `ico` SET `id` = ?,`name` = ?,`platform` = ?,`where_to_buy` = ?,`whitePaper` = ?,`description` = ?,`short_description` = ?,`release_date` = ?,`bonus_info` = ?,`photo` = ?,`is_following` = ?,`criteriaid` = ?,`criterianame` = ? WHERE `id` = ?";
      }

      // Binds positions 1 to 13 exactly as the insert adapter does, then repeats the id at 14 for
      // the WHERE clause.
      @Override
      public void bind(SupportSQLiteStatement stmt, Ico value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getPlatform() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPlatform());
        }
        if (value.getWhereToBuy() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getWhereToBuy());
        }
        if (value.getWhitePaper() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getWhitePaper());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDescription());
        }
        if (value.getShortDescription() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getShortDescription());
        }
        if (value.getReleaseDate() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getReleaseDate());
        }
        if (value.getBonusInfo() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getBonusInfo());
        }
        if (value.getPhoto() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getPhoto());
        }
        final int _tmp;
        _tmp = value.isFollowing() ? 1 : 0;
        stmt.bindLong(11, _tmp);
        final Criteria _tmpCriteria = value.getCriteria();
        if (_tmpCriteria != null) {
          if (_tmpCriteria.getId() == null) {
            stmt.bindNull(12);
          } else {
            stmt.bindString(12, _tmpCriteria.getId());
          }
          if (_tmpCriteria.getName() == null) {
            stmt.bindNull(13);
          } else {
            stmt.bindString(13, _tmpCriteria.getName());
          }
        } else {
          stmt.bindNull(12);
          stmt.bindNull(13);
        }
        // With a null id the WHERE clause compares against NULL, which is never true in SQL, so no
        // row is updated.
        if (value.getId() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getId());
        }
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // IN with a single placeholder matches the same rows as id = ?.
        final String _query = "DELETE FROM ico WHERE id IN (?)";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM ico";
        return _query;
      }
    };
  }

  /**
   * Inserts every Ico inside one transaction. If any row fails, the exception skips
   * setTransactionSuccessful and endTransaction rolls back the rows already inserted, so the list
   * is stored all or nothing.
   */
  @Override
  public void insertAll(List<Ico> icos) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfIco.insert(icos);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Uses the same transaction pattern as insertAll, for a single Ico.
   */
  @Override
  public void insert(Ico ico) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfIco.insert(ico);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Updates the row whose id equals ico.getId(). If no such row exists, nothing changes and no
   * error is raised.
   */
  @Override
  public void update(Ico ico) {
    __db.beginTransaction();
    try {
      __updateAdapterOfIco.handle(ico);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Removes the row whose id equals icoId. A null icoId is bound as NULL, and because id IN (NULL)
   * matches nothing, no row is deleted.
   */
  @Override
  public void delete(String icoId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      if (icoId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, icoId);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release comes after endTransaction and runs even on failure, returning the shared
      // statement so later calls can reuse it.
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  /**
   * Empties the ico table in one transaction; the statement is acquired and released the same way
   * as in delete.
   */
  @Override
  public void deleteAll() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  /**
   * Returns one Ico per row, in the order SQLite yields them. An empty table gives an empty list,
   * never null.
   */
  @Override
  public List<Ico> getAll() {
    final String _sql = "SELECT * FROM ico";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Each column index is looked up once before the loop. getColumnIndexOrThrow throws if the
      // result lacks a column, so a schema mismatch surfaces before any row is read.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfPlatform = _cursor.getColumnIndexOrThrow("platform");
      final int _cursorIndexOfWhereToBuy = _cursor.getColumnIndexOrThrow("where_to_buy");
      final int _cursorIndexOfWhitePaper = _cursor.getColumnIndexOrThrow("whitePaper");
      final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
      final int _cursorIndexOfShortDescription = _cursor.getColumnIndexOrThrow("short_description");
      final int _cursorIndexOfReleaseDate = _cursor.getColumnIndexOrThrow("release_date");
      final int _cursorIndexOfBonusInfo = _cursor.getColumnIndexOrThrow("bonus_info");
      final int _cursorIndexOfPhoto = _cursor.getColumnIndexOrThrow("photo");
      final int _cursorIndexOfIsFollowing = _cursor.getColumnIndexOrThrow("is_following");
      final int _cursorIndexOfId_1 = _cursor.getColumnIndexOrThrow("criteriaid");
      final int _cursorIndexOfName_1 = _cursor.getColumnIndexOrThrow("criterianame");
      // Sized from the row count so the list does not grow while rows are added.
      final List<Ico> _result = new ArrayList<Ico>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Criteria _tmpCriteria;
        // A Criteria is created when at least one of its two columns holds a value. For example,
        // criteriaid "c1" with a NULL criterianame gives a Criteria with id "c1" and name null,
        // while two NULLs give a null Criteria.
        if (! (_cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfName_1))) {
          _tmpCriteria = new Criteria();
          final String _tmpId;
          _tmpId = _cursor.getString(_cursorIndexOfId_1);
          _tmpCriteria.setId(_tmpId);
          final String _tmpName;
          _tmpName = _cursor.getString(_cursorIndexOfName_1);
          _tmpCriteria.setName(_tmpName);
        }  else  {
          _tmpCriteria = null;
        }
        final Ico _item;
        _item = new Ico();
        final String _tmpId_1;
        _tmpId_1 = _cursor.getString(_cursorIndexOfId);
        _item.setId(_tmpId_1);
        final String _tmpName_1;
        _tmpName_1 = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName_1);
        final String _tmpPlatform;
        _tmpPlatform = _cursor.getString(_cursorIndexOfPlatform);
        _item.setPlatform(_tmpPlatform);
        final String _tmpWhereToBuy;
        _tmpWhereToBuy = _cursor.getString(_cursorIndexOfWhereToBuy);
        _item.setWhereToBuy(_tmpWhereToBuy);
        final String _tmpWhitePaper;
        _tmpWhitePaper = _cursor.getString(_cursorIndexOfWhitePaper);
        _item.setWhitePaper(_tmpWhitePaper);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        _item.setDescription(_tmpDescription);
        final String _tmpShortDescription;
        _tmpShortDescription = _cursor.getString(_cursorIndexOfShortDescription);
        _item.setShortDescription(_tmpShortDescription);
        final String _tmpReleaseDate;
        _tmpReleaseDate = _cursor.getString(_cursorIndexOfReleaseDate);
        _item.setReleaseDate(_tmpReleaseDate);
        final String _tmpBonusInfo;
        _tmpBonusInfo = _cursor.getString(_cursorIndexOfBonusInfo);
        _item.setBonusInfo(_tmpBonusInfo);
        final String _tmpPhoto;
        _tmpPhoto = _cursor.getString(_cursorIndexOfPhoto);
        _item.setPhoto(_tmpPhoto);
        final boolean _tmpIsFollowing;
        // Any non-zero integer reads as true, so a stored 2 would also count as following.
        _tmpIsFollowing = _cursor.getInt(_cursorIndexOfIsFollowing) != 0;
        _item.setFollowing(_tmpIsFollowing);
        _item.setCriteria(_tmpCriteria);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query is returned to Room's pool even when mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the first row whose id equals icoId, or null when none match or icoId is null; any
   * further rows are ignored.
   */
  @Override
  public Ico getById(String icoId) {
    // The id is bound as text, as the id column is written with bindString.
    final String _sql = "SELECT * FROM ico WHERE id IN (?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (icoId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, icoId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfPlatform = _cursor.getColumnIndexOrThrow("platform");
      final int _cursorIndexOfWhereToBuy = _cursor.getColumnIndexOrThrow("where_to_buy");
      final int _cursorIndexOfWhitePaper = _cursor.getColumnIndexOrThrow("whitePaper");
      final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
      final int _cursorIndexOfShortDescription = _cursor.getColumnIndexOrThrow("short_description");
      final int _cursorIndexOfReleaseDate = _cursor.getColumnIndexOrThrow("release_date");
      final int _cursorIndexOfBonusInfo = _cursor.getColumnIndexOrThrow("bonus_info");
      final int _cursorIndexOfPhoto = _cursor.getColumnIndexOrThrow("photo");
      final int _cursorIndexOfIsFollowing = _cursor.getColumnIndexOrThrow("is_following");
      final int _cursorIndexOfId_1 = _cursor.getColumnIndexOrThrow("criteriaid");
      final int _cursorIndexOfName_1 = _cursor.getColumnIndexOrThrow("criterianame");
      final Ico _result;
      // moveToFirst returns false on an empty result, which is the only path to the null return.
      if(_cursor.moveToFirst()) {
        final Criteria _tmpCriteria;
        if (! (_cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfName_1))) {
          _tmpCriteria = new Criteria();
          final String _tmpId;
          _tmpId = _cursor.getString(_cursorIndexOfId_1);
          _tmpCriteria.setId(_tmpId);
          final String _tmpName;
          _tmpName = _cursor.getString(_cursorIndexOfName_1);
          _tmpCriteria.setName(_tmpName);
        }  else  {
          _tmpCriteria = null;
        }
        _result = new Ico();
        final String _tmpId_1;
        _tmpId_1 = _cursor.getString(_cursorIndexOfId);
        _result.setId(_tmpId_1);
        final String _tmpName_1;
        _tmpName_1 = _cursor.getString(_cursorIndexOfName);
        _result.setName(_tmpName_1);
        final String _tmpPlatform;
        _tmpPlatform = _cursor.getString(_cursorIndexOfPlatform);
        _result.setPlatform(_tmpPlatform);
        final String _tmpWhereToBuy;
        _tmpWhereToBuy = _cursor.getString(_cursorIndexOfWhereToBuy);
        _result.setWhereToBuy(_tmpWhereToBuy);
        final String _tmpWhitePaper;
        _tmpWhitePaper = _cursor.getString(_cursorIndexOfWhitePaper);
        _result.setWhitePaper(_tmpWhitePaper);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        _result.setDescription(_tmpDescription);
        final String _tmpShortDescription;
        _tmpShortDescription = _cursor.getString(_cursorIndexOfShortDescription);
        _result.setShortDescription(_tmpShortDescription);
        final String _tmpReleaseDate;
        _tmpReleaseDate = _cursor.getString(_cursorIndexOfReleaseDate);
        _result.setReleaseDate(_tmpReleaseDate);
        final String _tmpBonusInfo;
        _tmpBonusInfo = _cursor.getString(_cursorIndexOfBonusInfo);
        _result.setBonusInfo(_tmpBonusInfo);
        final String _tmpPhoto;
        _tmpPhoto = _cursor.getString(_cursorIndexOfPhoto);
        _result.setPhoto(_tmpPhoto);
        final boolean _tmpIsFollowing;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsFollowing);
        _tmpIsFollowing = _tmp != 0;
        _result.setFollowing(_tmpIsFollowing);
        _result.setCriteria(_tmpCriteria);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
