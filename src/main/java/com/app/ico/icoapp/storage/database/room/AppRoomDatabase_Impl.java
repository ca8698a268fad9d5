/*
 * Room implementation of the app database. It supplies the open helper that creates, drops and
 * checks the ico and notification tables, an invalidation tracker over those tables, and lazily
 * built DAOs. Room calls createOpenHelper and createInvalidationTracker while the database is
 * being built. onOpen then stores the live connection and starts the tracker. The two DAO getters
 * both lock on this object, and each caches its DAO in a volatile field.
 */
package com.app.ico.icoapp.storage.database.room;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import java.util.HashMap;
import java.util.HashSet;

public class AppRoomDatabase_Impl extends AppRoomDatabase {
  /**
   * Null until first requested. The field is volatile so that a DAO assigned under the lock is
   * seen fully built by threads that read it without locking.
   */
  private volatile IcoDao _icoDao;

  private volatile NotificationDao _notificationDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The open helper calls this delegate: createAllTables on a fresh file, onOpen on every open,
    // and validateMigration after an upgrade. The hash string passed at the end is compared with
    // the one stored in room_master_table to detect a schema that differs from this code.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Both id columns are TEXT primary keys, so ids are stored as strings, and inserting a
        // second row with an existing id violates the key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ico` (`id` TEXT, `name` TEXT, `platform` TEXT, `where_to_buy` TEXT, `whitePaper` TEXT, `description` TEXT, `short_description` TEXT, `release_date` TEXT, `bonus_info` TEXT, `photo` TEXT, `is_following` INTEGER, `criteriaid` TEXT, `criterianame` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `notification` (`id` TEXT, `message` TEXT, `ico_id` TEXT, `ico_name` TEXT, `date` TEXT, PRIMARY KEY(`id`))");
        // room_master_table keeps a single row under the fixed key 42. INSERT OR REPLACE
        // overwrites that row instead of adding another when the tables are recreated.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"b5c99e5b9169e55375f4bfb3d0d7ac0b\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the two entity tables are dropped; room_master_table survives and is rewritten by
        // createAllTables.
        _db.execSQL("DROP TABLE IF EXISTS `ico`");
        _db.execSQL("DROP TABLE IF EXISTS `notification`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Keeps the open connection for later queries, then sets up change tracking on the same
        // connection so that DAO writes can notify observers.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Runs after a migration. Any difference in column name, type or primary-key position
        // throws, showing expected and found layouts. The last Column argument is the primary-key
        // position: 1 for id, 0 for every other column.
        final HashMap<String, TableInfo.Column> _columnsIco = new HashMap<String, TableInfo.Column>(13);
        _columnsIco.put("id", new TableInfo.Column("id", "TEXT", false, 1));
        _columnsIco.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsIco.put("platform", new TableInfo.Column("platform", "TEXT", false, 0));
        _columnsIco.put("where_to_buy", new TableInfo.Column("where_to_buy", "TEXT", false, 0));
        _columnsIco.put("whitePaper", new TableInfo.Column("whitePaper", "TEXT", false, 0));
        _columnsIco.put("description", new TableInfo.Column("description", "TEXT", false, 0));
        _columnsIco.put("short_description", new TableInfo.Column("short_description", "TEXT", false, 0));
        _columnsIco.put("release_date", new TableInfo.Column("release_date", "TEXT", false, 0));
        _columnsIco.put("bonus_info", new TableInfo.Column("bonus_info", "TEXT", false, 0));
        _columnsIco.put("photo", new TableInfo.Column("photo", "TEXT", false, 0));
        _columnsIco.put("is_following", new TableInfo.Column("is_following", "INTEGER", false, 0));
        _columnsIco.put("criteriaid", new TableInfo.Column("criteriaid", "TEXT", false, 0));
        _columnsIco.put("criterianame", new TableInfo.Column("criterianame", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysIco = new HashSet<TableInfo.ForeignKey>(0);
        final TableInfo _infoIco = new TableInfo("ico", _columnsIco, _foreignKeysIco);
        final TableInfo _existingIco = TableInfo.read(_db, "ico");
        if (! _infoIco.equals(_existingIco)) {
          throw new IllegalStateException("Migration didn't properly handle ico(com.app.ico.icoapp.data.Ico).\n"
                  + " Expected:\n" + _infoIco + "\n"
                  + " Found:\n" + _existingIco);
        }
        // The same check for notification: five TEXT columns, with id at primary-key position 1.
        final HashMap<String, TableInfo.Column> _columnsNotification = new HashMap<String, TableInfo.Column>(5);
        _columnsNotification.put("id", new TableInfo.Column("id", "TEXT", false, 1));
        _columnsNotification.put("message", new TableInfo.Column("message", "TEXT", false, 0));
        _columnsNotification.put("ico_id", new TableInfo.Column("ico_id", "TEXT", false, 0));
        _columnsNotification.put("ico_name", new TableInfo.Column("ico_name", "TEXT", false, 0));
        _columnsNotification.put("date", new TableInfo.Column("date", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNotification = new HashSet<TableInfo.ForeignKey>(0);
        final TableInfo _infoNotification = new TableInfo("notification", _columnsNotification, _foreignKeysNotification);
        final TableInfo _existingNotification = TableInfo.read(_db, "notification");
        if (! _infoNotification.equals(_existingNotification)) {
          throw new IllegalStateException("Migration didn't properly handle notification(com.app.ico.icoapp.data.Notification).\n"
                  + " Expected:\n" + _infoNotification + "\n"
                  + " Found:\n" + _existingNotification);
        }
      }
    }, "b5c99e5b9169e55375f4bfb3d0d7ac0b");
    // Delegate(1) above must match the @Database version; the open helper decides between create
    // and upgrade from it.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
            .name(configuration.name)
            .callback(_openCallback)
            .build();
    // The factory taken from the Room configuration chooses the concrete SQLite helper; this
    // method only supplies the name and the callback.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Lists the tables whose writes are tracked; a table left out here would not notify observers
    // when it changes.
    return new InvalidationTracker(this, "ico","notification");
  }

  @Override
  public IcoDao getIcoDao() {
    // Double-checked locking: once the field is set, the unlocked read is the fast path. The
    // second check under the lock stops two threads that both saw null from each building a DAO.
    if (_icoDao != null) {
      return _icoDao;
    } else {
      synchronized(this) {
        if(_icoDao == null) {
          _icoDao = new IcoDao_Impl(this);
        }
        return _icoDao;
      }
    }
  }

  @Override
  public NotificationDao getNotificationDao() {
    // Same lazy pattern as the ico DAO, using this instance as the lock.
    if (_notificationDao != null) {
      return _notificationDao;
    } else {
      synchronized(this) {
        if(_notificationDao == null) {
          _notificationDao = new NotificationDao_Impl(this);
        }
        return _notificationDao;
      }
    }
  }
}
