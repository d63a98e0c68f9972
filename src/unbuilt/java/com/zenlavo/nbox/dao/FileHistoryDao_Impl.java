/*
 * Keeps a per-user history of file uploads in the SQLite table fileHistory, implementing
 * FileHistoryDao on a Room database. Writes take three paths: a whole-bean insert-or-replace, a
 * whole-bean update matched on file_md5, and shared single-purpose statements that change one
 * column or clear the table; each runs in its own transaction on __db. Reads bind their filters to
 * a pooled RoomSQLiteQuery, walk the cursor and rebuild FileHistoryBean objects column by column,
 * then close the cursor and return the query to the pool in a finally block. The insert, the
 * update and every reader use one fixed eleven-column order, so all of them must change together
 * when the table changes.
 */
package com.zenlavo.nbox.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zenlavo.nbox.entity.FileHistoryBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements every FileHistoryDao method with hand-bound SQL; the unchecked suppression covers the
 * raw adapter field types below, which are only ever used with FileHistoryBean.
 */
@SuppressWarnings("unchecked")
public final class FileHistoryDao_Impl implements FileHistoryDao {
  /**
   * Database that owns every statement and transaction in this class; each adapter and shared
   * statement below is built against this same instance.
   */
  private final RoomDatabase __db;

  /**
   * Writes a whole bean with INSERT OR REPLACE, so a row that collides with an existing key
   * replaces the old row instead of failing the insert.
   */
  private final EntityInsertionAdapter __insertionAdapterOfFileHistoryBean;

  /**
   * Rewrites all eleven columns of an existing row, located by its file_md5 value.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfFileHistoryBean;

  /**
   * Shared statements are compiled once and handed out by acquire(); every caller pairs acquire()
   * with release() in a finally block so the statement returns for reuse even when execution
   * throws.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateFileUploadState;

  private final SharedSQLiteStatement __preparedStmtOfUpdateFileUploadTime;

  /**
   * Holds an unfiltered delete, so running it empties the table for every user and app at once.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteFileHistory;

  /**
   * The adapters and shared statements only define SQL text and how to bind a bean; nothing is
   * executed until one of the DAO methods below uses them.
   */
  public FileHistoryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFileHistoryBean = new EntityInsertionAdapter<FileHistoryBean>(__db) {
      @Override
      public String createQuery() {
        // Placeholders 1 to 11 follow the column list in this order, and bind() below must fill
        // them in exactly the same order or values land in the wrong columns.
        return "INSERT OR REPLACE INTO `fileHistory`(`file_id`,`app_name`,`user_id`,`file_name`,`file_md5`,`file_speed`,`file_path`,`file_size`,`file_upload_state`,`file_upload_time`,`oss_objectKey`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FileHistoryBean value) {
        // Nullable string fields are bound with bindNull when absent, which stores SQL NULL; the
        // primitive fields userId, fileSpeed and fileSize always bind a number, so they are never
        // NULL after an insert.
        if (value.getFileId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getFileId());
        }
        if (value.getAppName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAppName());
        }
        stmt.bindLong(3, value.getUserId());
        if (value.getFileName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getFileName());
        }
        if (value.getFileMd5() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getFileMd5());
        }
        stmt.bindLong(6, value.getFileSpeed());
        if (value.getFilePath() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getFilePath());
        }
        stmt.bindLong(8, value.getFileSize());
        // fileUploadState is an Integer, so a missing state is stored as NULL rather than 0; the
        // readers check isNull to keep that difference.
        if (value.getFileUploadState() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getFileUploadState());
        }
        if (value.getFileUploadTime() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getFileUploadTime());
        }
        if (value.getObjectKey() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getObjectKey());
        }
      }
    };
    this.__updateAdapterOfFileHistoryBean = new EntityDeletionOrUpdateAdapter<FileHistoryBean>(__db) {
      @Override
      public String createQuery() {
        // The WHERE clause uses file_md5, so a bean whose md5 does not match any stored row
        // updates nothing; OR ABORT stops this statement on a constraint conflict and undoes its
        // changes.
        return "UPDATE OR ABORT `fileHistory` SET `file_id` = ?,`app_name` = ?,`user_id` = ?,`file_name` = ?,`file_md5` = ?,`file_speed` = ?,`file_path` = ?,`file_size` = ?,`file_upload_state` = ?,`file_upload_time` = ?,`oss_objectKey` = ? WHERE `file_md5` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FileHistoryBean value) {
        if (value.getFileId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getFileId());
        }
        if (value.getAppName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAppName());
        }
        stmt.bindLong(3, value.getUserId());
        if (value.getFileName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getFileName());
        }
        if (value.getFileMd5() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getFileMd5());
        }
        stmt.bindLong(6, value.getFileSpeed());
        if (value.getFilePath() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getFilePath());
        }
        stmt.bindLong(8, value.getFileSize());
        if (value.getFileUploadState() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getFileUploadState());
        }
        if (value.getFileUploadTime() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getFileUploadTime());
        }
        if (value.getObjectKey() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getObjectKey());
        }
        // Placeholder 12 is the WHERE key and takes the same md5 as placeholder 5, so the md5
        // column is rewritten with its own value and only rows already holding that md5 change. A
        // null md5 binds NULL, which no equality test matches, so nothing is updated.
        if (value.getFileMd5() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getFileMd5());
        }
      }
    };
    this.__preparedStmtOfUpdateFileUploadState = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Matches by file name and user only, so one call sets the state on every row with that
        // name for that user, whatever its app or md5.
        final String _query = "update fileHistory set file_upload_state = ? where file_name = ? and user_id =? ";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateFileUploadTime = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Matches on md5 alone, so rows of every user that share this md5 get the same time.
        final String _query = "update fileHistory set file_upload_time = ? where file_md5 = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteFileHistory = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete  from fileHistory";
        return _query;
      }
    };
  }

  @Override
  public void addFile(FileHistoryBean fileHistoryBean) {
    // Wrapping the single insert in a transaction means a failure leaves nothing behind:
    // endTransaction without a prior setTransactionSuccessful rolls the work back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfFileHistoryBean.insert(fileHistoryBean);
      // Must run before endTransaction; if the insert throws, this line is skipped and
      // endTransaction in the finally block rolls back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateFileState(FileHistoryBean fileHistoryBean) {
    __db.beginTransaction();
    try {
      // handle() binds the bean through the update adapter and runs it; a bean with no matching
      // md5 row changes nothing and raises no error.
      __updateAdapterOfFileHistoryBean.handle(fileHistoryBean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateFileUploadState(int state, String fileName, int userId) {
    // Arguments are bound before the transaction starts; indices 1 to 3 follow the SQL
    // placeholders in state, name, user order, which matches the parameter order here.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateFileUploadState.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, state);
    _argIndex = 2;
    // A null fileName binds NULL, and since file_name = NULL is never true in SQL, the update then
    // touches no rows.
    if (fileName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, fileName);
    }
    _argIndex = 3;
    _stmt.bindLong(_argIndex, userId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after endTransaction inside finally, so the shared statement is handed back on
      // both success and failure.
      __preparedStmtOfUpdateFileUploadState.release(_stmt);
    }
  }

  @Override
  public void updateFileUploadTime(int time, String md5) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateFileUploadTime.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, time);
    _argIndex = 2;
    // A null md5 binds NULL, which matches no row, so the call changes nothing.
    if (md5 == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, md5);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateFileUploadTime.release(_stmt);
    }
  }

  @Override
  public void deleteFileHistory() {
    // No arguments are bound; the statement removes every row of the table for all users.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteFileHistory.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteFileHistory.release(_stmt);
    }
  }

  @Override
  public List<FileHistoryBean> getFileHistory() {
    // acquire(_sql, 0) takes a query object from Room's pool sized for zero arguments; the
    // release() in finally returns it to the pool.
    final String _sql = "select * from fileHistory";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The query runs outside a transaction and returns a cursor that must be closed, which the
    // finally block does.
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up by name once per query, not per row; getColumnIndexOrThrow
      // throws if the table lacks any of the listed columns, before any row is read.
      final int _cursorIndexOfFileId = _cursor.getColumnIndexOrThrow("file_id");
      final int _cursorIndexOfAppName = _cursor.getColumnIndexOrThrow("app_name");
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("user_id");
      final int _cursorIndexOfFileName = _cursor.getColumnIndexOrThrow("file_name");
      final int _cursorIndexOfFileMd5 = _cursor.getColumnIndexOrThrow("file_md5");
      final int _cursorIndexOfFileSpeed = _cursor.getColumnIndexOrThrow("file_speed");
      final int _cursorIndexOfFilePath = _cursor.getColumnIndexOrThrow("file_path");
      final int _cursorIndexOfFileSize = _cursor.getColumnIndexOrThrow("file_size");
      final int _cursorIndexOfFileUploadState = _cursor.getColumnIndexOrThrow("file_upload_state");
      final int _cursorIndexOfFileUploadTime = _cursor.getColumnIndexOrThrow("file_upload_time");
      final int _cursorIndexOfObjectKey = _cursor.getColumnIndexOrThrow("oss_objectKey");
      // getCount sizes the list up front; an empty table yields an empty list, never null.
      final List<FileHistoryBean> _result = new ArrayList<FileHistoryBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FileHistoryBean _item;
        final String _tmpFileId;
        _tmpFileId = _cursor.getString(_cursorIndexOfFileId);
        final String _tmpAppName;
        _tmpAppName = _cursor.getString(_cursorIndexOfAppName);
        final int _tmpUserId;
        _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
        final String _tmpFileName;
        _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
        final String _tmpFileMd5;
        _tmpFileMd5 = _cursor.getString(_cursorIndexOfFileMd5);
        final int _tmpFileSpeed;
        _tmpFileSpeed = _cursor.getInt(_cursorIndexOfFileSpeed);
        final String _tmpFilePath;
        _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
        final long _tmpFileSize;
        _tmpFileSize = _cursor.getLong(_cursorIndexOfFileSize);
        final Integer _tmpFileUploadState;
        // isNull is checked first so a stored NULL state reaches the bean as null instead of a
        // number; the other integer columns are read directly because the insert always binds
        // them.
        if (_cursor.isNull(_cursorIndexOfFileUploadState)) {
          _tmpFileUploadState = null;
        } else {
          _tmpFileUploadState = _cursor.getInt(_cursorIndexOfFileUploadState);
        }
        final String _tmpFileUploadTime;
        _tmpFileUploadTime = _cursor.getString(_cursorIndexOfFileUploadTime);
        final String _tmpObjectKey;
        _tmpObjectKey = _cursor.getString(_cursorIndexOfObjectKey);
        // Constructor arguments follow the same eleven-column order as the insert; swapping two
        // arguments of the same type would still compile but would put data in the wrong fields.
        _item = new FileHistoryBean(_tmpFileId,_tmpAppName,_tmpUserId,_tmpFileName,_tmpFileMd5,_tmpFileSpeed,_tmpFilePath,_tmpFileSize,_tmpFileUploadState,_tmpFileUploadTime,_tmpObjectKey);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and then releasing the pooled query in finally frees both on success
      // and when a column lookup or read throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<FileHistoryBean> getUploadList(int userId) {
    // Returns every row of one user across all apps, mapped exactly as in getFileHistory.
    final String _sql = "select * from fileHistory where user_id = ?";
    // The second argument is the number of placeholders in the SQL, here one for user_id.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfFileId = _cursor.getColumnIndexOrThrow("file_id");
      final int _cursorIndexOfAppName = _cursor.getColumnIndexOrThrow("app_name");
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("user_id");
      final int _cursorIndexOfFileName = _cursor.getColumnIndexOrThrow("file_name");
      final int _cursorIndexOfFileMd5 = _cursor.getColumnIndexOrThrow("file_md5");
      final int _cursorIndexOfFileSpeed = _cursor.getColumnIndexOrThrow("file_speed");
      final int _cursorIndexOfFilePath = _cursor.getColumnIndexOrThrow("file_path");
      final int _cursorIndexOfFileSize = _cursor.getColumnIndexOrThrow("file_size");
      final int _cursorIndexOfFileUploadState = _cursor.getColumnIndexOrThrow("file_upload_state");
      final int _cursorIndexOfFileUploadTime = _cursor.getColumnIndexOrThrow("file_upload_time");
      final int _cursorIndexOfObjectKey = _cursor.getColumnIndexOrThrow("oss_objectKey");
      final List<FileHistoryBean> _result = new ArrayList<FileHistoryBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FileHistoryBean _item;
        final String _tmpFileId;
        _tmpFileId = _cursor.getString(_cursorIndexOfFileId);
        final String _tmpAppName;
        _tmpAppName = _cursor.getString(_cursorIndexOfAppName);
        final int _tmpUserId;
        _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
        final String _tmpFileName;
        _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
        final String _tmpFileMd5;
        _tmpFileMd5 = _cursor.getString(_cursorIndexOfFileMd5);
        final int _tmpFileSpeed;
        _tmpFileSpeed = _cursor.getInt(_cursorIndexOfFileSpeed);
        final String _tmpFilePath;
        _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
        final long _tmpFileSize;
        _tmpFileSize = _cursor.getLong(_cursorIndexOfFileSize);
        final Integer _tmpFileUploadState;
        if (_cursor.isNull(_cursorIndexOfFileUploadState)) {
          _tmpFileUploadState = null;
        } else {
          _tmpFileUploadState = _cursor.getInt(_cursorIndexOfFileUploadState);
        }
        final String _tmpFileUploadTime;
        _tmpFileUploadTime = _cursor.getString(_cursorIndexOfFileUploadTime);
        final String _tmpObjectKey;
        _tmpObjectKey = _cursor.getString(_cursorIndexOfObjectKey);
        _item = new FileHistoryBean(_tmpFileId,_tmpAppName,_tmpUserId,_tmpFileName,_tmpFileMd5,_tmpFileSpeed,_tmpFilePath,_tmpFileSize,_tmpFileUploadState,_tmpFileUploadTime,_tmpObjectKey);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<FileHistoryBean> getAppUploadList(int userId, String appName) {
    // userId binds to the first placeholder and appName to the second; a null appName binds NULL,
    // and since app_name = NULL is never true the result is then an empty list.
    final String _sql = "select * from fileHistory where user_id = ? and app_name= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 2;
    if (appName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, appName);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfFileId = _cursor.getColumnIndexOrThrow("file_id");
      final int _cursorIndexOfAppName = _cursor.getColumnIndexOrThrow("app_name");
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("user_id");
      final int _cursorIndexOfFileName = _cursor.getColumnIndexOrThrow("file_name");
      final int _cursorIndexOfFileMd5 = _cursor.getColumnIndexOrThrow("file_md5");
      final int _cursorIndexOfFileSpeed = _cursor.getColumnIndexOrThrow("file_speed");
      final int _cursorIndexOfFilePath = _cursor.getColumnIndexOrThrow("file_path");
      final int _cursorIndexOfFileSize = _cursor.getColumnIndexOrThrow("file_size");
      final int _cursorIndexOfFileUploadState = _cursor.getColumnIndexOrThrow("file_upload_state");
      final int _cursorIndexOfFileUploadTime = _cursor.getColumnIndexOrThrow("file_upload_time");
      final int _cursorIndexOfObjectKey = _cursor.getColumnIndexOrThrow("oss_objectKey");
      final List<FileHistoryBean> _result = new ArrayList<FileHistoryBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FileHistoryBean _item;
        final String _tmpFileId;
        _tmpFileId = _cursor.getString(_cursorIndexOfFileId);
        final String _tmpAppName;
        _tmpAppName = _cursor.getString(_cursorIndexOfAppName);
        final int _tmpUserId;
        _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
        final String _tmpFileName;
        _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
        final String _tmpFileMd5;
        _tmpFileMd5 = _cursor.getString(_cursorIndexOfFileMd5);
        final int _tmpFileSpeed;
        _tmpFileSpeed = _cursor.getInt(_cursorIndexOfFileSpeed);
        final String _tmpFilePath;
        _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
        final long _tmpFileSize;
        _tmpFileSize = _cursor.getLong(_cursorIndexOfFileSize);
        final Integer _tmpFileUploadState;
        if (_cursor.isNull(_cursorIndexOfFileUploadState)) {
          _tmpFileUploadState = null;
        } else {
          _tmpFileUploadState = _cursor.getInt(_cursorIndexOfFileUploadState);
        }
        final String _tmpFileUploadTime;
        _tmpFileUploadTime = _cursor.getString(_cursorIndexOfFileUploadTime);
        final String _tmpObjectKey;
        _tmpObjectKey = _cursor.getString(_cursorIndexOfObjectKey);
        _item = new FileHistoryBean(_tmpFileId,_tmpAppName,_tmpUserId,_tmpFileName,_tmpFileMd5,_tmpFileSpeed,_tmpFilePath,_tmpFileSize,_tmpFileUploadState,_tmpFileUploadTime,_tmpObjectKey);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public FileHistoryBean getAppUploadState(int userId, String appName, String fileName,
      long fileSize) {
    // A row matches only when all four values are equal, including the exact size; for a stored
    // size of 2047, asking with 2048 under the same name finds nothing.
    final String _sql = "select * from fileHistory where user_id = ? and app_name = ? and file_name = ? and file_size = ?";
    // Four placeholders, bound below in the same user, app, name, size order as the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 2;
    if (appName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, appName);
    }
    _argIndex = 3;
    if (fileName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fileName);
    }
    _argIndex = 4;
    _statement.bindLong(_argIndex, fileSize);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfFileId = _cursor.getColumnIndexOrThrow("file_id");
      final int _cursorIndexOfAppName = _cursor.getColumnIndexOrThrow("app_name");
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("user_id");
      final int _cursorIndexOfFileName = _cursor.getColumnIndexOrThrow("file_name");
      final int _cursorIndexOfFileMd5 = _cursor.getColumnIndexOrThrow("file_md5");
      final int _cursorIndexOfFileSpeed = _cursor.getColumnIndexOrThrow("file_speed");
      final int _cursorIndexOfFilePath = _cursor.getColumnIndexOrThrow("file_path");
      final int _cursorIndexOfFileSize = _cursor.getColumnIndexOrThrow("file_size");
      final int _cursorIndexOfFileUploadState = _cursor.getColumnIndexOrThrow("file_upload_state");
      final int _cursorIndexOfFileUploadTime = _cursor.getColumnIndexOrThrow("file_upload_time");
      final int _cursorIndexOfObjectKey = _cursor.getColumnIndexOrThrow("oss_objectKey");
      final FileHistoryBean _result;
      // Only the first matching row is mapped; further matches are ignored, and no match returns
      // null, so callers must check for null.
      if(_cursor.moveToFirst()) {
        final String _tmpFileId;
        _tmpFileId = _cursor.getString(_cursorIndexOfFileId);
        final String _tmpAppName;
        _tmpAppName = _cursor.getString(_cursorIndexOfAppName);
        final int _tmpUserId;
        _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
        final String _tmpFileName;
        _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
        final String _tmpFileMd5;
        _tmpFileMd5 = _cursor.getString(_cursorIndexOfFileMd5);
        final int _tmpFileSpeed;
        _tmpFileSpeed = _cursor.getInt(_cursorIndexOfFileSpeed);
        final String _tmpFilePath;
        _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
        final long _tmpFileSize;
        _tmpFileSize = _cursor.getLong(_cursorIndexOfFileSize);
        final Integer _tmpFileUploadState;
        if (_cursor.isNull(_cursorIndexOfFileUploadState)) {
          _tmpFileUploadState = null;
        } else {
          _tmpFileUploadState = _cursor.getInt(_cursorIndexOfFileUploadState);
        }
        final String _tmpFileUploadTime;
        _tmpFileUploadTime = _cursor.getString(_cursorIndexOfFileUploadTime);
        final String _tmpObjectKey;
        _tmpObjectKey = _cursor.getString(_cursorIndexOfObjectKey);
        _result = new FileHistoryBean(_tmpFileId,_tmpAppName,_tmpUserId,_tmpFileName,_tmpFileMd5,_tmpFileSpeed,_tmpFilePath,_tmpFileSize,_tmpFileUploadState,_tmpFileUploadTime,_tmpObjectKey);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<FileHistoryBean> getAppUploadStateCount(int userId, String appName, int uploadState) {
    // Filters by user, app and state and returns the matching rows themselves; the count is the
    // size of the returned list, which is empty when nothing matches.
    final String _sql = "select * from fileHistory where user_id =? and app_name = ? and file_upload_state = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 2;
    if (appName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, appName);
    }
    _argIndex = 3;
    // uploadState is a plain int, so this query cannot select rows whose state is NULL.
    _statement.bindLong(_argIndex, uploadState);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfFileId = _cursor.getColumnIndexOrThrow("file_id");
      final int _cursorIndexOfAppName = _cursor.getColumnIndexOrThrow("app_name");
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("user_id");
      final int _cursorIndexOfFileName = _cursor.getColumnIndexOrThrow("file_name");
      final int _cursorIndexOfFileMd5 = _cursor.getColumnIndexOrThrow("file_md5");
      final int _cursorIndexOfFileSpeed = _cursor.getColumnIndexOrThrow("file_speed");
      final int _cursorIndexOfFilePath = _cursor.getColumnIndexOrThrow("file_path");
      final int _cursorIndexOfFileSize = _cursor.getColumnIndexOrThrow("file_size");
      final int _cursorIndexOfFileUploadState = _cursor.getColumnIndexOrThrow("file_upload_state");
      final int _cursorIndexOfFileUploadTime = _cursor.getColumnIndexOrThrow("file_upload_time");
      final int _cursorIndexOfObjectKey = _cursor.getColumnIndexOrThrow("oss_objectKey");
      final List<FileHistoryBean> _result = new ArrayList<FileHistoryBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FileHistoryBean _item;
        final String _tmpFileId;
        _tmpFileId = _cursor.getString(_cursorIndexOfFileId);
        final String _tmpAppName;
        _tmpAppName = _cursor.getString(_cursorIndexOfAppName);
        final int _tmpUserId;
        _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
        final String _tmpFileName;
        _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
        final String _tmpFileMd5;
        _tmpFileMd5 = _cursor.getString(_cursorIndexOfFileMd5);
        final int _tmpFileSpeed;
        _tmpFileSpeed = _cursor.getInt(_cursorIndexOfFileSpeed);
        final String _tmpFilePath;
        _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
        final long _tmpFileSize;
        _tmpFileSize = _cursor.getLong(_cursorIndexOfFileSize);
        final Integer _tmpFileUploadState;
        if (_cursor.isNull(_cursorIndexOfFileUploadState)) {
          _tmpFileUploadState = null;
        } else {
          _tmpFileUploadState = _cursor.getInt(_cursorIndexOfFileUploadState);
        }
        final String _tmpFileUploadTime;
        _tmpFileUploadTime = _cursor.getString(_cursorIndexOfFileUploadTime);
        final String _tmpObjectKey;
        _tmpObjectKey = _cursor.getString(_cursorIndexOfObjectKey);
        _item = new FileHistoryBean(_tmpFileId,_tmpAppName,_tmpUserId,_tmpFileName,_tmpFileMd5,_tmpFileSpeed,_tmpFilePath,_tmpFileSize,_tmpFileUploadState,_tmpFileUploadTime,_tmpObjectKey);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public FileHistoryBean getHistoryBean(int userId, String md5) {
    // Finds one user's row by md5; a null md5 binds NULL and therefore finds nothing.
    final String _sql = "select * from fileHistory where user_id= ? and file_md5 =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 2;
    if (md5 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, md5);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfFileId = _cursor.getColumnIndexOrThrow("file_id");
      final int _cursorIndexOfAppName = _cursor.getColumnIndexOrThrow("app_name");
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("user_id");
      final int _cursorIndexOfFileName = _cursor.getColumnIndexOrThrow("file_name");
      final int _cursorIndexOfFileMd5 = _cursor.getColumnIndexOrThrow("file_md5");
      final int _cursorIndexOfFileSpeed = _cursor.getColumnIndexOrThrow("file_speed");
      final int _cursorIndexOfFilePath = _cursor.getColumnIndexOrThrow("file_path");
      final int _cursorIndexOfFileSize = _cursor.getColumnIndexOrThrow("file_size");
      final int _cursorIndexOfFileUploadState = _cursor.getColumnIndexOrThrow("file_upload_state");
      final int _cursorIndexOfFileUploadTime = _cursor.getColumnIndexOrThrow("file_upload_time");
      final int _cursorIndexOfObjectKey = _cursor.getColumnIndexOrThrow("oss_objectKey");
      final FileHistoryBean _result;
      // The first matching row is mapped and any others are ignored; with no match the method
      // returns null.
      if(_cursor.moveToFirst()) {
        final String _tmpFileId;
        _tmpFileId = _cursor.getString(_cursorIndexOfFileId);
        final String _tmpAppName;
        _tmpAppName = _cursor.getString(_cursorIndexOfAppName);
        final int _tmpUserId;
        _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
        final String _tmpFileName;
        _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
        final String _tmpFileMd5;
        _tmpFileMd5 = _cursor.getString(_cursorIndexOfFileMd5);
        final int _tmpFileSpeed;
        _tmpFileSpeed = _cursor.getInt(_cursorIndexOfFileSpeed);
        final String _tmpFilePath;
        _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
        final long _tmpFileSize;
        _tmpFileSize = _cursor.getLong(_cursorIndexOfFileSize);
        final Integer _tmpFileUploadState;
        if (_cursor.isNull(_cursorIndexOfFileUploadState)) {
          _tmpFileUploadState = null;
        } else {
          _tmpFileUploadState = _cursor.getInt(_cursorIndexOfFileUploadState);
        }
        final String _tmpFileUploadTime;
        _tmpFileUploadTime = _cursor.getString(_cursorIndexOfFileUploadTime);
        final String _tmpObjectKey;
        _tmpObjectKey = _cursor.getString(_cursorIndexOfObjectKey);
        _result = new FileHistoryBean(_tmpFileId,_tmpAppName,_tmpUserId,_tmpFileName,_tmpFileMd5,_tmpFileSpeed,_tmpFilePath,_tmpFileSize,_tmpFileUploadState,_tmpFileUploadTime,_tmpObjectKey);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<FileHistoryBean> getTagAppHistoryBean(int userId, String appName) {
    // Same filter as getAppUploadList, but the placeholders are in the opposite order, so appName
    // binds at 1 and userId at 2; the binding below follows the SQL, not the method signature.
    final String _sql = "select * from fileHistory where app_name =? and user_id= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (appName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, appName);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, userId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfFileId = _cursor.getColumnIndexOrThrow("file_id");
      final int _cursorIndexOfAppName = _cursor.getColumnIndexOrThrow("app_name");
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("user_id");
      final int _cursorIndexOfFileName = _cursor.getColumnIndexOrThrow("file_name");
      final int _cursorIndexOfFileMd5 = _cursor.getColumnIndexOrThrow("file_md5");
      final int _cursorIndexOfFileSpeed = _cursor.getColumnIndexOrThrow("file_speed");
      final int _cursorIndexOfFilePath = _cursor.getColumnIndexOrThrow("file_path");
      final int _cursorIndexOfFileSize = _cursor.getColumnIndexOrThrow("file_size");
      final int _cursorIndexOfFileUploadState = _cursor.getColumnIndexOrThrow("file_upload_state");
      final int _cursorIndexOfFileUploadTime = _cursor.getColumnIndexOrThrow("file_upload_time");
      final int _cursorIndexOfObjectKey = _cursor.getColumnIndexOrThrow("oss_objectKey");
      final List<FileHistoryBean> _result = new ArrayList<FileHistoryBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FileHistoryBean _item;
        final String _tmpFileId;
        _tmpFileId = _cursor.getString(_cursorIndexOfFileId);
        final String _tmpAppName;
        _tmpAppName = _cursor.getString(_cursorIndexOfAppName);
        final int _tmpUserId;
        _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
        final String _tmpFileName;
        _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
        final String _tmpFileMd5;
        _tmpFileMd5 = _cursor.getString(_cursorIndexOfFileMd5);
        final int _tmpFileSpeed;
        _tmpFileSpeed = _cursor.getInt(_cursorIndexOfFileSpeed);
        final String _tmpFilePath;
        _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
        final long _tmpFileSize;
        _tmpFileSize = _cursor.getLong(_cursorIndexOfFileSize);
        final Integer _tmpFileUploadState;
        if (_cursor.isNull(_cursorIndexOfFileUploadState)) {
          _tmpFileUploadState = null;
        } else {
          _tmpFileUploadState = _cursor.getInt(_cursorIndexOfFileUploadState);
        }
        final String _tmpFileUploadTime;
        _tmpFileUploadTime = _cursor.getString(_cursorIndexOfFileUploadTime);
        final String _tmpObjectKey;
        _tmpObjectKey = _cursor.getString(_cursorIndexOfObjectKey);
        _item = new FileHistoryBean(_tmpFileId,_tmpAppName,_tmpUserId,_tmpFileName,_tmpFileMd5,_tmpFileSpeed,_tmpFilePath,_tmpFileSize,_tmpFileUploadState,_tmpFileUploadTime,_tmpObjectKey);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getFileUploadState(String fileName) {
    // Filters by file name alone, across all users and apps, and selects only the state column.
    final String _sql = "select file_upload_state from fileHistory where file_name = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (fileName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fileName);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        // Index 0 is correct because the query selects a single column; when several rows share
        // the name, the first row's state is returned.
        _result = _cursor.getInt(0);
      } else {
        // No matching row yields 0, which callers cannot tell apart from a stored state of 0.
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public String getFileUploadTime(String fileName) {
    // Filters by file name alone, across all users and apps, and selects only the time column.
    final String _sql = "select file_upload_time from fileHistory where file_name = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (fileName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fileName);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final String _result;
      if(_cursor.moveToFirst()) {
        // getString returns the stored text, or the digits of a number written by
        // updateFileUploadTime, or null when the column is NULL.
        _result = _cursor.getString(0);
      } else {
        // No matching row also yields null, the same result as a row whose time is NULL.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
