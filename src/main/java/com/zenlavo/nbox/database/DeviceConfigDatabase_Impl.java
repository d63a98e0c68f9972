/*
 * Opens the SQLite file behind DeviceConfigDatabase and keeps its one table, deviceConfig, in the
 * shape DeviceConfigDao's SQL expects. createOpenHelper wraps a Room delegate that creates, drops
 * and checks the table and stores the identity hash, then hands it to the configured open-helper
 * factory. Room calls the delegate on create, open and migration. onOpen keeps the connection and
 * starts the invalidation tracker on deviceConfig. clearAllTables empties the table and compacts
 * the file, and deviceConfigDao hands out the single DeviceConfigDao_Impl.
 */
package com.zenlavo.nbox.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.zenlavo.nbox.dao.DeviceConfigDao;
import com.zenlavo.nbox.dao.DeviceConfigDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room database with the single deviceConfig table at schema version 1. The DAO is created lazily
 * and then shared.
 */
public final class DeviceConfigDatabase_Impl extends DeviceConfigDatabase {
  /**
   * Volatile because deviceConfigDao reads it outside the lock; without it a thread could see the
   * reference before the object behind it is fully built.
   */
  private volatile DeviceConfigDao deviceConfigDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 1 is the schema version, the one DeviceConfigDatabase declares.
    final RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // id is the primary key that INSERT OR REPLACE and the by-id statements match on. The columns
        // the DAO binds from primitives are NOT NULL, the String ones accept NULL. upload_speed is
        // TEXT: the int the DAO writes there is stored and read back as text. Types and
        // nullability must stay identical to the expected columns in onValidateSchema.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `deviceConfig` (`id` TEXT NOT NULL, `user_id` INTEGER NOT NULL, `sn_code` TEXT, `wifi_ip` TEXT, `cookie` TEXT, `img` TEXT, `other_device` INTEGER NOT NULL, `upload_state` TEXT, `upload_switch` INTEGER NOT NULL, `sdi_code` INTEGER NOT NULL, `device_name` TEXT, `device_pwd` TEXT, `net_name` TEXT, `net_pwd` TEXT, `device_address` TEXT, `rec_clarity` INTEGER NOT NULL, `rec_bit` INTEGER NOT NULL, `rec_interval` INTEGER NOT NULL, `live_clarity` INTEGER NOT NULL, `live_bit` INTEGER NOT NULL, `project_name` TEXT, `project_id` TEXT, `placement_name` TEXT, `placement_id` TEXT, `device_type` TEXT, `net_state` TEXT, `upload_speed` TEXT, `live_time` INTEGER NOT NULL, `rec_time` INTEGER NOT NULL, `is_live` INTEGER NOT NULL, `is_rec` INTEGER NOT NULL, `is_running` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // room_master_table holds one row, id 42, with the identity hash; if a file's stored hash
        // differs from the expected one, Room will not use it.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // This hash must equal the first hash passed to RoomOpenHelper below.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'f6eb6c0e5e962016f9dc81dfbdcd6881')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Runs on a destructive migration, which DeviceConfigDatabase's builder enables with
        // fallbackToDestructiveMigration: every stored device is dropped before the callbacks are
        // told.
        _db.execSQL("DROP TABLE IF EXISTS `deviceConfig`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // Fires once, when the file is first created, after createAllTables.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Room runs its queries on this connection; the tracker then installs its change tracking
        // on it before the callbacks run.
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
        // Drops Room's FTS content-sync triggers, if any, before migrations alter tables.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Room calls this after creating or migrating the file; a false result makes opening fail
      // with the message below, which lists the expected and found tables.
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // 32 is the column count; every column of the CREATE TABLE above needs a matching entry
        // here.
        final HashMap<String, TableInfo.Column> _columnsDeviceConfig = new HashMap<String, TableInfo.Column>(32);
        // id is the only key column (position 1) and is NOT NULL, matching PRIMARY KEY(`id`)
        // above.
        _columnsDeviceConfig.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceConfig.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceConfig.put("sn_code", new TableInfo.Column("sn_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceConfig.put("wifi_ip", new TableInfo.Column("wifi_ip", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceConfig.put("cookie", new TableInfo.Column("cookie", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceConfig.put("img", new TableInfo.Column("img", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Boolean fields such as other_device are expected as NOT NULL INTEGER columns holding 1
        // or 0.
        _columnsDeviceConfig.put("other_device", new TableInfo.Column("other_device", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceConfig.put("upload_state", new TableInfo.Column("upload_state", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceConfig.put("upload_switch", new TableInfo.Column("upload_switch", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceConfig.put("sdi_code", new TableInfo.Column("sdi_code", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceConfig.put("device_name", new TableInfo.Column("device_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceConfig.put("device_pwd", new TableInfo.Column("device_pwd", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceConfig.put("net_name", new TableInfo.Column("net_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceConfig.put("net_pwd", new TableInfo.Column("net_pwd", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceConfig.put("device_address", new TableInfo.Column("device_address", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceConfig.put("rec_clarity", new TableInfo.Column("rec_clarity", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceConfig.put("rec_bit", new TableInfo.Column("rec_bit", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceConfig.put("rec_interval", new TableInfo.Column("rec_interval", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceConfig.put("live_clarity", new TableInfo.Column("live_clarity", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceConfig.put("live_bit", new TableInfo.Column("live_bit", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceConfig.put("project_name", new TableInfo.Column("project_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceConfig.put("project_id", new TableInfo.Column("project_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceConfig.put("placement_name", new TableInfo.Column("placement_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceConfig.put("placement_id", new TableInfo.Column("placement_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceConfig.put("device_type", new TableInfo.Column("device_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceConfig.put("net_state", new TableInfo.Column("net_state", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceConfig.put("upload_speed", new TableInfo.Column("upload_speed", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // live_time and rec_time hold the Long values that setRecLiveTime writes.
        _columnsDeviceConfig.put("live_time", new TableInfo.Column("live_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceConfig.put("rec_time", new TableInfo.Column("rec_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceConfig.put("is_live", new TableInfo.Column("is_live", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceConfig.put("is_rec", new TableInfo.Column("is_rec", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceConfig.put("is_running", new TableInfo.Column("is_running", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // No foreign keys or indices are expected; an index on deviceConfig would make the
        // comparison below fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysDeviceConfig = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDeviceConfig = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDeviceConfig = new TableInfo("deviceConfig", _columnsDeviceConfig, _foreignKeysDeviceConfig, _indicesDeviceConfig);
        final TableInfo _existingDeviceConfig = TableInfo.read(_db, "deviceConfig");
        // equals compares the table name, columns, foreign keys and indices; a single changed type
        // or nullability is enough to fail.
        if (! _infoDeviceConfig.equals(_existingDeviceConfig)) {
          return new RoomOpenHelper.ValidationResult(false, "deviceConfig(com.zenlavo.nbox.entity.DeviceConfigBean).\n"
                  + " Expected:\n" + _infoDeviceConfig + "\n"
                  + " Found:\n" + _existingDeviceConfig);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "f6eb6c0e5e962016f9dc81dfbdcd6881", "18ed94e88a9db32dec4ef969305337a2");
    // The helper is built for the file name the builder received
    // (Constant.Keys.deviceConfigDbName) and sends its events to openHelper.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(openHelper).build();
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Observers are notified only of writes to deviceConfig; there are no shadow tables or views.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "deviceConfig");
  }

  @Override
  public void clearAllTables() {
    // DeviceConfigDatabase's builder calls allowMainThreadQueries, so this check passes on the
    // main thread too.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // Runs inside the transaction, so the rows either all go or all stay.
      _db.execSQL("DELETE FROM `deviceConfig`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The full checkpoint moves the write-ahead log into the main file so that VACUUM can return
      // the freed pages.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is left out while a caller's outer
      // transaction is still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // emptyClassList means this DAO needs no type converters, so nothing has to be supplied to the
    // builder.
    _typeConvertersMap.put(DeviceConfigDao.class, DeviceConfigDao_Impl.emptyClassList());
    return _typeConvertersMap;
  }

  @Override
  public DeviceConfigDao deviceConfigDao() {
    // Fast path: once set, the DAO is returned without taking the lock.
    if (deviceConfigDao != null) {
      return deviceConfigDao;
    } else {
      synchronized(this) {
        // Checked again under the lock so two threads racing past the fast path build one
        // DeviceConfigDao_Impl, not two.
        if(deviceConfigDao == null) {
          deviceConfigDao = new DeviceConfigDao_Impl(this);
        }
        return deviceConfigDao;
      }
    }
  }
}
