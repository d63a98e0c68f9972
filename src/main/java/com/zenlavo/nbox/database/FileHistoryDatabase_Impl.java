/*
 * Implements Room's database for FileHistoryBean rows. createOpenHelper supplies a delegate that
 * creates the fileHistory and room_master_table tables, forwards create, open and
 * destructive-migration events to the registered callbacks, and on open checks the live
 * fileHistory schema against the expected columns. The invalidation tracker watches fileHistory so
 * that observers see changes. clearAllTables empties the table inside a transaction, then
 * checkpoints and vacuums the file. The DAO is created on first request using double-checked
 * locking.
 */
package com.zenlavo.nbox.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.zenlavo.nbox.dao.FileHistoryDao;
import com.zenlavo.nbox.dao.FileHistoryDaoImpl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room database with the single fileHistory table at schema version 7. The DAO is created lazily
 * and then shared.
 */
public final class FileHistoryDatabase_Impl extends FileHistoryDatabase {
  /**
   * Volatile so that the unlocked fast-path read in fileHistoryDao sees a reference another thread
   * published in full.
   */
  private volatile FileHistoryDao fileHistoryDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 7 is the schema version, the one FileHistoryDatabase declares. Opening a file stored at
    // another version goes through migration.
    final RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(7) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Every column is NOT NULL except file_upload_state and file_upload_time, and file_id is
        // the sole primary key. onValidateSchema must describe exactly these columns, or databases
        // opened later fail validation.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `fileHistory` (`file_id` TEXT NOT NULL, `placement_name` TEXT NOT NULL, `placement_id` TEXT NOT NULL, `project_id` TEXT NOT NULL, `user_id` INTEGER NOT NULL, `file_name` TEXT NOT NULL, `file_md5` TEXT NOT NULL, `file_speed` INTEGER NOT NULL, `file_path` TEXT NOT NULL, `file_size` INTEGER NOT NULL, `file_upload_state` INTEGER, `file_is_pause` INTEGER NOT NULL, `file_upload_time` TEXT, `oss_objectKey` TEXT NOT NULL, `err_des` TEXT NOT NULL, PRIMARY KEY(`file_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 holds the identity hash, which is the same string given as the open helper's
        // identity hash. Room compares the two when the file is opened.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'fb25dedd1e072cd644cc4200529cd6e3')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // After dropping the table, each callback's onDestructiveMigration runs, so callbacks
        // learn that the data was discarded.
        _db.execSQL("DROP TABLE IF EXISTS `fileHistory`");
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
        // mDatabase is set first so that the invalidation tracker and the callbacks below work
        // against the opened database.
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
        // Removes the triggers Room uses to keep FTS tables in sync, so that migration steps run
        // without them.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Each Column takes a name, a type affinity, a not-null flag, a primary-key position (0
        // means not in the key) and a default. Only file_id has position 1.
        final HashMap<String, TableInfo.Column> _columnsFileHistory = new HashMap<String, TableInfo.Column>(15);
        _columnsFileHistory.put("file_id", new TableInfo.Column("file_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFileHistory.put("placement_name", new TableInfo.Column("placement_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFileHistory.put("placement_id", new TableInfo.Column("placement_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFileHistory.put("project_id", new TableInfo.Column("project_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFileHistory.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFileHistory.put("file_name", new TableInfo.Column("file_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFileHistory.put("file_md5", new TableInfo.Column("file_md5", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFileHistory.put("file_speed", new TableInfo.Column("file_speed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFileHistory.put("file_path", new TableInfo.Column("file_path", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFileHistory.put("file_size", new TableInfo.Column("file_size", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFileHistory.put("file_upload_state", new TableInfo.Column("file_upload_state", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFileHistory.put("file_is_pause", new TableInfo.Column("file_is_pause", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFileHistory.put("file_upload_time", new TableInfo.Column("file_upload_time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFileHistory.put("oss_objectKey", new TableInfo.Column("oss_objectKey", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFileHistory.put("err_des", new TableInfo.Column("err_des", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFileHistory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFileHistory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFileHistory = new TableInfo("fileHistory", _columnsFileHistory, _foreignKeysFileHistory, _indicesFileHistory);
        final TableInfo _existingFileHistory = TableInfo.read(_db, "fileHistory");
        // TableInfo equality compares columns, foreign keys and indices. For example, if a stored
        // file declared file_upload_state NOT NULL, its Column would differ from the false flag
        // above, and the message would list both descriptions.
        if (! _infoFileHistory.equals(_existingFileHistory)) {
          return new RoomOpenHelper.ValidationResult(false, "fileHistory(com.zenlavo.nbox.entity.FileHistoryBean).\n"
                  + " Expected:\n" + _infoFileHistory + "\n"
                  + " Found:\n" + _existingFileHistory);
        }
        // A valid result lets opening proceed; an invalid one stops Room from using the file.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "fb25dedd1e072cd644cc4200529cd6e3", "0c72e752bcd6171007887caa132ee64b");
    // Wraps the Room open helper as the SQLite callback. The database name comes from the
    // configuration, and the configured factory builds the real helper.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(openHelper).build();
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because this schema has no FTS shadow tables and no views, so the
    // tracker watches fileHistory alone.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "fileHistory");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, unless the configuration allows it.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The delete runs in a transaction; the finally block ends it whether or not the delete
      // succeeded.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `fileHistory`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The full WAL checkpoint moves logged pages into the main file before VACUUM. VACUUM runs
      // only outside a transaction, because SQLite rejects it inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Registers the converters the DAO needs, keyed by the DAO interface, so Room can check that
    // they were supplied.
    _typeConvertersMap.put(FileHistoryDao.class, FileHistoryDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public FileHistoryDao fileHistoryDao() {
    // The fast path skips locking once the DAO exists. Inside the lock the null check repeats, so
    // two threads racing on the first call still share one instance.
    if (fileHistoryDao != null) {
      return fileHistoryDao;
    } else {
      synchronized(this) {
        if(fileHistoryDao == null) {
          fileHistoryDao = new FileHistoryDaoImpl(this);
        }
        return fileHistoryDao;
      }
    }
  }
}
