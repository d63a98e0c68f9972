/*
 * Creates and opens the SQLite file behind AutoUploadDatabase. createOpenHelper gives Room a
 * delegate that creates, drops and validates the autoUpload table and writes the identity hash
 * into room_master_table. It then builds the platform open helper from the configured factory.
 * Room calls the delegate when the file is new, opened or migrated; onOpen keeps the handle in
 * mDatabase and starts the invalidation tracker on autoUpload. clearAllTables deletes every row
 * inside a transaction, then checkpoints the write-ahead log and vacuums the file.
 */
package com.zenlavo.nbox.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.zenlavo.nbox.dao.AutoUploadDao;
import com.zenlavo.nbox.dao.AutoUploadDaoImpl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room database with the single autoUpload table at schema version 8. The DAO is created lazily
 * and then shared.
 */
public final class AutoUploadDatabase_Impl extends AutoUploadDatabase {
  /**
   * Read without a lock in autoUploadDao; volatile makes a reference written inside the lock
   * visible to threads taking that fast path.
   */
  private volatile AutoUploadDao autoUploadDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 8 is the schema version, the one AutoUploadDatabase declares.
    final RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(8) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // file_id is the primary key that INSERT OR REPLACE and the updates match on. The columns the
        // DAO binds from primitives are NOT NULL, the String ones accept NULL. Types and nullability
        // must stay identical to the expected columns in onValidateSchema.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `autoUpload` (`file_id` TEXT NOT NULL, `user_id` INTEGER NOT NULL, `package_name` TEXT, `path` TEXT, `file_name` TEXT, `file_md5` TEXT, `file_state` INTEGER NOT NULL, `file_progress` INTEGER NOT NULL, `project_id` TEXT, `project_name` TEXT, `placement_id` TEXT, `placement_name` TEXT, `error_des` TEXT, `object_id` TEXT, `file_size` INTEGER NOT NULL, PRIMARY KEY(`file_id`))");
        // One row, id 42, holds the identity hash that Room compares when opening the file to
        // decide whether it matches this schema.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // This hash must equal the first hash passed to RoomOpenHelper below.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '13e9e112a33a0e8f2fc33995e70facc6')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Runs on a destructive migration: the table and its data are dropped, and the listeners
        // are told afterwards.
        _db.execSQL("DROP TABLE IF EXISTS `autoUpload`");
        // mCallbacks stays null when no callback was added to the builder.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Keeps this connection as the one Room uses, then lets the invalidation tracker set up
        // its change tracking on it before any callback runs.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes Room's FTS content-sync triggers, if any, before migrations change tables.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Compares the table Room expects with the one read from the file. On a mismatch, the false
      // result and its message, which prints both, make Room refuse to open the database.
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsAutoUpload = new HashMap<String, TableInfo.Column>(15);
        // The 1 marks file_id as the first and only primary-key column; 0 on the others means not
        // part of the key. The third argument is NOT NULL.
        _columnsAutoUpload.put("file_id", new TableInfo.Column("file_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAutoUpload.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAutoUpload.put("package_name", new TableInfo.Column("package_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAutoUpload.put("path", new TableInfo.Column("path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAutoUpload.put("file_name", new TableInfo.Column("file_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAutoUpload.put("file_md5", new TableInfo.Column("file_md5", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAutoUpload.put("file_state", new TableInfo.Column("file_state", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAutoUpload.put("file_progress", new TableInfo.Column("file_progress", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAutoUpload.put("project_id", new TableInfo.Column("project_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAutoUpload.put("project_name", new TableInfo.Column("project_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAutoUpload.put("placement_id", new TableInfo.Column("placement_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAutoUpload.put("placement_name", new TableInfo.Column("placement_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAutoUpload.put("error_des", new TableInfo.Column("error_des", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAutoUpload.put("object_id", new TableInfo.Column("object_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAutoUpload.put("file_size", new TableInfo.Column("file_size", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // No foreign keys or indices are expected, so an index created on the table by other means
        // fails validation.
        final HashSet<TableInfo.ForeignKey> _foreignKeysAutoUpload = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAutoUpload = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAutoUpload = new TableInfo("autoUpload", _columnsAutoUpload, _foreignKeysAutoUpload, _indicesAutoUpload);
        final TableInfo _existingAutoUpload = TableInfo.read(_db, "autoUpload");
        if (! _infoAutoUpload.equals(_existingAutoUpload)) {
          return new RoomOpenHelper.ValidationResult(false, "autoUpload(com.zenlavo.nbox.entity.AutoUploadBean).\n"
                  + " Expected:\n" + _infoAutoUpload + "\n"
                  + " Found:\n" + _existingAutoUpload);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "13e9e112a33a0e8f2fc33995e70facc6", "366909d07f781d2ae1c80db75986a610");
    // The file name comes from the configuration; the built helper routes create, open and upgrade
    // events to openHelper.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(openHelper).build();
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // There are no shadow tables or views, so only writes to autoUpload notify observers.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "autoUpload");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `autoUpload`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // A full checkpoint copies the write-ahead log back into the main file so the VACUUM below
      // can shrink it.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM fails inside a transaction, so it is skipped when a caller's outer transaction is
      // still open after endTransaction.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Registers the listed classes as the converters this DAO requires; when the database is
    // initialised, Room checks that each one was supplied to the builder.
    _typeConvertersMap.put(AutoUploadDao.class, AutoUploadDaoImpl.getEntityClasses());
    return _typeConvertersMap;
  }

  @Override
  public AutoUploadDao autoUploadDao() {
    if (autoUploadDao != null) {
      return autoUploadDao;
    } else {
      synchronized(this) {
        // Checked again under the lock so two threads that both missed the fast path create only
        // one AutoUploadDaoImpl.
        if(autoUploadDao == null) {
          autoUploadDao = new AutoUploadDaoImpl(this);
        }
        return autoUploadDao;
      }
    }
  }
}
