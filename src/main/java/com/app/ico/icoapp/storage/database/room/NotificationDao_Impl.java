/*
 * Maps Notification objects to and from the notification table through Room. The constructor
 * builds three reusable statements on the shared RoomDatabase: an insert of all five columns, a
 * delete by id and a delete by ico_id. Each write method runs inside a transaction that rolls back
 * unless setTransactionSuccessful is reached. The two read methods run a SELECT, look up column
 * positions once and copy every row into a new Notification, closing the cursor and returning the
 * pooled query object in finally blocks.
 */
package com.app.ico.icoapp.storage.database.room;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.app.ico.icoapp.data.Notification;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public class NotificationDao_Impl implements NotificationDao{

    /**
     * Shared database handle; every method opens its transactions and queries on it.
     */
    private final RoomDatabase db;

    private final EntityInsertionAdapter insertionAdapter;

    private final EntityDeletionOrUpdateAdapter deletionAdapter;

    private final SharedSQLiteStatement preparedStmtDelete;

    public NotificationDao_Impl(RoomDatabase db) {

        this.db = db;
        // Binds all five Notification fields in the column order of the INSERT. With OR ABORT, a
        // row that breaks a table constraint fails the statement with an exception instead of
        // being replaced or skipped.
        this.insertionAdapter = new EntityInsertionAdapter<Notification>(db) {
            @Override
            public String createQuery() {
                return "INSERT OR ABORT INTO `notification`(`id`,`message`,`ico_id`,`ico_name`,`date`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Notification value) {
                // A null getter result is bound as SQL NULL rather than passed to bindString; the
                // same pattern repeats for positions 2 to 5.
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getId());
                }
                if (value.getMessage() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getMessage());
                }
                if (value.getIcoId() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getIcoId());
                }
                if (value.getIcoName() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getIcoName());
                }
                if (value.getDate() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getDate());
                }
            }
        };
        // Deletes the row that matches a Notification's id and ignores its other fields. A null id
        // binds NULL, which no `id = ?` comparison matches, so nothing is deleted.
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter<Notification>(db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `notification` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Notification value) {
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getId());
                }
            }
        };
        // Compiled once and reused through acquire and release. With a single placeholder, IN (?)
        // acts as ico_id = ?, so it removes every notification for one ico_id.
        this.preparedStmtDelete = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                String _query = "DELETE FROM notification WHERE ico_id IN (?)";
                return _query;
            }
        };
    }

    @Override
    public void insertAll(List<Notification> notifications) {
        // The whole list goes in one transaction. If any row throws, setTransactionSuccessful is
        // skipped and endTransaction rolls back the rows already inserted, so the list is stored
        // all or nothing. An empty list commits with no change.
        db.beginTransaction();
        try {
            insertionAdapter.insert(notifications);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public void insert(Notification notification) {
        // Same commit-or-roll-back wrapping as insertAll, applied to a single row.
        db.beginTransaction();
        try {
            insertionAdapter.insert(notification);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public void delete(Notification notification) {
        db.beginTransaction();
        try {
            // handle binds the id and runs the DELETE; zero matching rows is not an error.
            deletionAdapter.handle(notification);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public void delete(String icoId) {
        // The statement comes from the shared pool before the transaction begins. The finally
        // block hands it back after endTransaction, so it is returned even when the delete throws.
        final SupportSQLiteStatement _stmt = preparedStmtDelete.acquire();
        db.beginTransaction();
        try {
            int _argIndex = 1;
            // A null icoId binds NULL; ico_id IN (NULL) is never true, so no rows are removed.
            if (icoId == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, icoId);
            }
            _stmt.executeUpdateDelete();
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            preparedStmtDelete.release(_stmt);
        }
    }

    @Override
    public List<Notification> getAll() {
        final String _sql = "SELECT * FROM notification";
        // The query takes zero bind arguments. The pooled query object must be released once the
        // cursor is closed, which the finally block does.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final Cursor _cursor = db.query(_statement);
        try {
            // Column positions are looked up once by name so the loop can read by index. A missing
            // column throws IllegalArgumentException before any row is read.
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfMessage = _cursor.getColumnIndexOrThrow("message");
            final int _cursorIndexOfIcoId = _cursor.getColumnIndexOrThrow("ico_id");
            final int _cursorIndexOfIcoName = _cursor.getColumnIndexOrThrow("ico_name");
            final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
            // Sized to the row count; an empty table yields an empty list, never null.
            final List<Notification> _result = new ArrayList<Notification>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final Notification _item;
                _item = new Notification();
                final String _tmpId;
                // getString returns null for a NULL column, so any field of the returned
                // Notification may be null.
                _tmpId = _cursor.getString(_cursorIndexOfId);
                _item.setId(_tmpId);
                final String _tmpMessage;
                _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
                _item.setMessage(_tmpMessage);
                final String _tmpIcoId;
                _tmpIcoId = _cursor.getString(_cursorIndexOfIcoId);
                _item.setIcoId(_tmpIcoId);
                final String _tmpIcoName;
                _tmpIcoName = _cursor.getString(_cursorIndexOfIcoName);
                _item.setIcoName(_tmpIcoName);
                final String _tmpDate;
                _tmpDate = _cursor.getString(_cursorIndexOfDate);
                _item.setDate(_tmpDate);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<Notification> getAllById(String icoId) {
        final String _sql = "SELECT * FROM notification WHERE ico_id IN (?)";
        // One bind argument for the single placeholder. The SQL has no ORDER BY, so row order is
        // not guaranteed.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null icoId binds NULL, and the query then returns an empty list.
        if (icoId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, icoId);
        }
        // From here on, the row mapping is the same as in getAll.
        final Cursor _cursor = db.query(_statement);
        try {
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfMessage = _cursor.getColumnIndexOrThrow("message");
            final int _cursorIndexOfIcoId = _cursor.getColumnIndexOrThrow("ico_id");
            final int _cursorIndexOfIcoName = _cursor.getColumnIndexOrThrow("ico_name");
            final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
            final List<Notification> _result = new ArrayList<Notification>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final Notification _item;
                _item = new Notification();
                final String _tmpId;
                _tmpId = _cursor.getString(_cursorIndexOfId);
                _item.setId(_tmpId);
                final String _tmpMessage;
                _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
                _item.setMessage(_tmpMessage);
                final String _tmpIcoId;
                _tmpIcoId = _cursor.getString(_cursorIndexOfIcoId);
                _item.setIcoId(_tmpIcoId);
                final String _tmpIcoName;
                _tmpIcoName = _cursor.getString(_cursorIndexOfIcoName);
                _item.setIcoName(_tmpIcoName);
                final String _tmpDate;
                _tmpDate = _cursor.getString(_cursorIndexOfDate);
                _item.setDate(_tmpDate);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
