/*
 * Stores and reads rows of the SQLite table autoUpload through Room, turning each row into an
 * AutoUploadBean built from fifteen columns and back again. The constructor builds one insert
 * adapter, one update adapter and four reusable update or delete statements, all tied to the same
 * RoomDatabase. Each write method binds its arguments, runs inside a transaction and commits only
 * if the statement does not throw. Each read method takes a pooled query, binds filters on
 * user_id, package_name, file_state or file_id, walks the cursor and rebuilds beans column by
 * column. Cursors and pooled statements are handed back in finally blocks, so a failure while
 * reading still frees them.
 */
package com.zenlavo.nbox.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zenlavo.nbox.entity.AutoUploadBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implements AutoUploadDao. The fifteen columns are listed by hand in the INSERT and UPDATE SQL,
 * in both bind methods and in every cursor reader. A column rename must therefore be made in all
 * of them: a missed spot either binds a value to the wrong position or throws from
 * getColumnIndexOrThrow.
 */
public final class AutoUploadDaoImpl implements AutoUploadDao {
   /**
    * The one database that every adapter and statement here is bound to; it also supplies the
    * transaction calls that wrap each write.
    */
   private final RoomDatabase database;

   /**
    * Writes a whole bean with INSERT OR REPLACE. A new row that clashes with an existing one on a
    * unique or primary key constraint replaces that row instead of failing.
    */
   private final EntityInsertionAdapter<AutoUploadBean> insertAdapter;

   /**
    * Rewrites every column of the row whose file_id equals the bean's file id; on a constraint
    * violation it aborts instead of replacing.
    */
   private final EntityDeletionOrUpdateAdapter<AutoUploadBean> updateAdapter;

   /**
    * Reusable statement that changes only file_state and error_des for one pair of file id and
    * user id, leaving progress and the other columns as they are.
    */
   private final SharedSQLiteStatement updateStateAndErrorStatement;

   /**
    * Reusable statement that changes only file_state and file_progress for one pair of file id and
    * user id.
    */
   private final SharedSQLiteStatement updateStateAndProgressStatement;

   /**
    * Reusable statement that changes only file_md5 for one pair of file id and user id.
    */
   private final SharedSQLiteStatement updateMd5Statement;

   /**
    * Reusable statement that deletes by file_id alone, with no user_id filter, so rows with that
    * file id are removed for every user.
    */
   private final SharedSQLiteStatement deleteByFileIdStatement;

   /**
    * Only creates the adapter and statement holders. Each holder turns its createQuery text into a
    * compiled statement when it is first acquired, so building this object does not yet touch the
    * autoUpload table.
    */
   public AutoUploadDaoImpl(RoomDatabase __db) {
      this.database = __db;
      // Each adapter overrides createQuery to supply its SQL text and bind to fill the
      // placeholders from one bean; Room calls both when the adapter runs.
      this.insertAdapter = new EntityInsertionAdapter<AutoUploadBean>(__db) {
         @Override
         public String createQuery() {
            // Placeholder positions 1 to 15 follow this column list, and bind must fill them in
            // exactly this order; for example, position 7 is file_state and position 8 is
            // file_progress. Because every column is supplied, a replaced row keeps nothing from
            // the row it displaced.
            return "INSERT OR REPLACE INTO `autoUpload` (`file_id`,`user_id`,`package_name`,`path`,`file_name`,`file_md5`,`file_state`,`file_progress`,`project_id`,`project_name`,`placement_id`,`placement_name`,`error_des`,`object_id`,`file_size`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
         }

         @Override
         public void bind(SupportSQLiteStatement statement, AutoUploadBean entity) {
            // Each nullable text field is checked first and written as SQL NULL when absent,
            // because bindString does not accept a null value.
            if (entity.getFileId() == null) {
               statement.bindNull(1);
            } else {
               statement.bindString(1, entity.getFileId());
            }
            // The user id is bound as a number with no null branch. The same holds for state,
            // progress and size at positions 7, 8 and 15.
            statement.bindLong(2, entity.getUserId());
            if (entity.getPackageName() == null) {
               statement.bindNull(3);
            } else {
               statement.bindString(3, entity.getPackageName());
            }
            if (entity.getPath() == null) {
               statement.bindNull(4);
            } else {
               statement.bindString(4, entity.getPath());
            }
            if (entity.getFileName() == null) {
               statement.bindNull(5);
            } else {
               statement.bindString(5, entity.getFileName());
            }
            if (entity.getFileMd5() == null) {
               statement.bindNull(6);
            } else {
               statement.bindString(6, entity.getFileMd5());
            }
            statement.bindLong(7, entity.getFileState());
            statement.bindLong(8, entity.getFileProgress());
            if (entity.getProjectId() == null) {
               statement.bindNull(9);
            } else {
               statement.bindString(9, entity.getProjectId());
            }
            if (entity.getProjectName() == null) {
               statement.bindNull(10);
            } else {
               statement.bindString(10, entity.getProjectName());
            }
            if (entity.getPlacementId() == null) {
               statement.bindNull(11);
            } else {
               statement.bindString(11, entity.getPlacementId());
            }
            if (entity.getPlacementName() == null) {
               statement.bindNull(12);
            } else {
               statement.bindString(12, entity.getPlacementName());
            }
            if (entity.getErrorDes() == null) {
               statement.bindNull(13);
            } else {
               statement.bindString(13, entity.getErrorDes());
            }
            if (entity.getObjectId() == null) {
               statement.bindNull(14);
            } else {
               statement.bindString(14, entity.getObjectId());
            }
            // File size fills the last slot, 15, matching the final column named in createQuery.
            statement.bindLong(15, entity.getFileSize());
         }
      };
      // Room drives this adapter through handle, which binds one bean and runs the UPDATE once.
      this.updateAdapter = new EntityDeletionOrUpdateAdapter<AutoUploadBean>(__db) {
         @Override
         public String createQuery() {
            // Sixteen placeholders: fifteen for the SET list and one for the WHERE clause, which
            // is why bind writes the file id twice. Under OR ABORT, a constraint violation stops
            // the statement, undoes its changes and surfaces as an exception. That exception also
            // rolls back the transaction opened in update.
            return "UPDATE OR ABORT `autoUpload` SET `file_id` = ?,`user_id` = ?,`package_name` = ?,`path` = ?,`file_name` = ?,`file_md5` = ?,`file_state` = ?,`file_progress` = ?,`project_id` = ?,`project_name` = ?,`placement_id` = ?,`placement_name` = ?,`error_des` = ?,`object_id` = ?,`file_size` = ? WHERE `file_id` = ?";
         }

         @Override
         public void bind(SupportSQLiteStatement statement, AutoUploadBean entity) {
            // Positions 1 to 15 are filled in the same order the insert adapter uses, so the two
            // bind methods must be kept in step when a column is added or moved.
            if (entity.getFileId() == null) {
               statement.bindNull(1);
            } else {
               statement.bindString(1, entity.getFileId());
            }
            statement.bindLong(2, entity.getUserId());
            if (entity.getPackageName() == null) {
               statement.bindNull(3);
            } else {
               statement.bindString(3, entity.getPackageName());
            }
            if (entity.getPath() == null) {
               statement.bindNull(4);
            } else {
               statement.bindString(4, entity.getPath());
            }
            if (entity.getFileName() == null) {
               statement.bindNull(5);
            } else {
               statement.bindString(5, entity.getFileName());
            }
            if (entity.getFileMd5() == null) {
               statement.bindNull(6);
            } else {
               statement.bindString(6, entity.getFileMd5());
            }
            statement.bindLong(7, entity.getFileState());
            statement.bindLong(8, entity.getFileProgress());
            if (entity.getProjectId() == null) {
               statement.bindNull(9);
            } else {
               statement.bindString(9, entity.getProjectId());
            }
            if (entity.getProjectName() == null) {
               statement.bindNull(10);
            } else {
               statement.bindString(10, entity.getProjectName());
            }
            if (entity.getPlacementId() == null) {
               statement.bindNull(11);
            } else {
               statement.bindString(11, entity.getPlacementId());
            }
            if (entity.getPlacementName() == null) {
               statement.bindNull(12);
            } else {
               statement.bindString(12, entity.getPlacementName());
            }
            if (entity.getErrorDes() == null) {
               statement.bindNull(13);
            } else {
               statement.bindString(13, entity.getErrorDes());
            }
            if (entity.getObjectId() == null) {
               statement.bindNull(14);
            } else {
               statement.bindString(14, entity.getObjectId());
            }
            statement.bindLong(15, entity.getFileSize());
            // Slot 16 is the WHERE key. Binding the same file id here as in slot 1 means the
            // matched row keeps its key. A null file id binds NULL, and since file_id = NULL is
            // never true in SQL, no row is updated.
            if (entity.getFileId() == null) {
               statement.bindNull(16);
            } else {
               statement.bindString(16, entity.getFileId());
            }
         }
      };
      // These holders supply only SQL text. Each calling method binds every placeholder itself
      // after acquire.
      this.updateStateAndErrorStatement = new SharedSQLiteStatement(__db) {
         @Override
         public String createQuery() {
            // The placeholder order is state, error text, file id, user id. This differs from the
            // Java parameter order of updateStateAndError, and the method body maps one onto the
            // other.
            return "update autoUpload set file_state=?, error_des=? where file_id= ? and user_id= ?";
         }
      };
      this.updateStateAndProgressStatement = new SharedSQLiteStatement(__db) {
         @Override
         public String createQuery() {
            // Same shape as the error statement, except that the second placeholder takes the
            // progress value instead of an error text.
            return "update autoUpload set file_state=?, file_progress=? where file_id= ? and user_id= ?";
         }
      };
      this.updateMd5Statement = new SharedSQLiteStatement(__db) {
         @Override
         public String createQuery() {
            // Three placeholders: the md5 text, then the file id, then the user id.
            return "update autoUpload set file_md5=? where file_id=? and user_id=?";
         }
      };
      this.deleteByFileIdStatement = new SharedSQLiteStatement(__db) {
         @Override
         public String createQuery() {
            // One placeholder; only file_id is compared.
            return "delete from autoUpload where file_id= ?";
         }
      };
   }

   /**
    * Inserts or replaces one bean inside its own transaction. If the insert throws,
    * setTransactionSuccessful is skipped, so endTransaction in the finally block rolls the change
    * back and the exception still reaches the caller.
    */
   @Override
   public void insert(AutoUploadBean autoUploadBean) {
      // Room check that throws if a suspending transaction is open on this database and the
      // current thread is not part of it, because this blocking call would then have to wait on
      // that transaction.
      this.database.assertNotSuspendingTransaction();
      this.database.beginTransaction();
      try {
         // insert on the adapter returns nothing, so this method cannot report the new row id to
         // its caller.
         this.insertAdapter.insert(autoUploadBean);
         // Marking success before endTransaction is what makes the insert permanent; reaching this
         // line means the adapter did not throw.
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
      }
   }

   /**
    * Overwrites an existing row matched by file_id inside a transaction. When no row matches,
    * nothing changes and no error is raised, so callers cannot tell a missing row from a
    * successful update.
    */
   @Override
   public void update(AutoUploadBean autoUploadBean) {
      this.database.assertNotSuspendingTransaction();
      this.database.beginTransaction();
      try {
         // handle returns the number of rows changed, but that value is dropped here.
         this.updateAdapter.handle(autoUploadBean);
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
      }
   }

   /**
    * Sets state and error text on rows that match both the file id and the user id. Example:
    * updateStateAndError("f1", 3, 7, "timeout") binds 3 to slot 1, "timeout" to slot 2, "f1" to
    * slot 3 and 7 to slot 4. The result is file_state=3, error_des='timeout' where file_id='f1'
    * and user_id=7.
    */
   @Override
   public void updateStateAndError(String fileId, int fileState, int userId, String errorDes) {
      this.database.assertNotSuspendingTransaction();
      // acquire returns the shared compiled statement when no other caller holds it, and a new one
      // otherwise. The matching release in the finally block is what lets the next call reuse it.
      SupportSQLiteStatement _stmt = this.updateStateAndErrorStatement.acquire();
      _stmt.bindLong(1, fileState);
      // A null error text clears error_des to NULL rather than leaving the old value in place.
      if (errorDes == null) {
         _stmt.bindNull(2);
      } else {
         _stmt.bindString(2, errorDes);
      }
      // A null file id makes the WHERE clause compare against NULL, which matches no rows, so the
      // call changes nothing.
      if (fileId == null) {
         _stmt.bindNull(3);
      } else {
         _stmt.bindString(3, fileId);
      }
      _stmt.bindLong(4, userId);
      // Binding happens before the transaction opens; only the execution is wrapped, so a failure
      // rolls back just this statement's effect.
      this.database.beginTransaction();
      try {
         // executeUpdateDelete returns the number of affected rows, which is ignored, so updating
         // a missing row passes silently.
         _stmt.executeUpdateDelete();
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
         // Released after endTransaction in the same finally block, so the statement goes back to
         // its holder whether the update succeeded or threw.
         this.updateStateAndErrorStatement.release(_stmt);
      }
   }

   /**
    * Sets state and progress together for one file and user. Example: updateStateAndProgress("f1",
    * 1, 7, 512L) writes file_state=1 and file_progress=512 to the row where file_id='f1' and
    * user_id=7, and leaves error_des untouched.
    */
   @Override
   public void updateStateAndProgress(String fileId, int fileState, int userId, long fileProgress) {
      this.database.assertNotSuspendingTransaction();
      SupportSQLiteStatement _stmt = this.updateStateAndProgressStatement.acquire();
      _stmt.bindLong(1, fileState);
      // Progress is a long bound as a 64-bit integer, so values beyond the int range are kept
      // intact.
      _stmt.bindLong(2, fileProgress);
      if (fileId == null) {
         _stmt.bindNull(3);
      } else {
         _stmt.bindString(3, fileId);
      }
      _stmt.bindLong(4, userId);
      this.database.beginTransaction();
      try {
         _stmt.executeUpdateDelete();
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
         this.updateStateAndProgressStatement.release(_stmt);
      }
   }

   /**
    * Replaces the stored md5 for one file and user; a null Md5 writes NULL to file_md5. The
    * parameters arrive in the same order as the placeholders: md5, then file id, then user id.
    */
   @Override
   public void updateMd5(String Md5, String fileId, int userId) {
      this.database.assertNotSuspendingTransaction();
      SupportSQLiteStatement _stmt = this.updateMd5Statement.acquire();
      if (Md5 == null) {
         _stmt.bindNull(1);
      } else {
         _stmt.bindString(1, Md5);
      }
      if (fileId == null) {
         _stmt.bindNull(2);
      } else {
         _stmt.bindString(2, fileId);
      }
      // user_id is the last filter; a wrong user id leaves the row unchanged and raises no error.
      _stmt.bindLong(3, userId);
      this.database.beginTransaction();
      try {
         _stmt.executeUpdateDelete();
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
         this.updateMd5Statement.release(_stmt);
      }
   }

   /**
    * Deletes every row whose file_id matches, whatever its user_id. A null file id deletes
    * nothing, since file_id = NULL never matches.
    */
   @Override
   public void deleteByFileId(String fileId) {
      this.database.assertNotSuspendingTransaction();
      SupportSQLiteStatement _stmt = this.deleteByFileIdStatement.acquire();
      if (fileId == null) {
         _stmt.bindNull(1);
      } else {
         _stmt.bindString(1, fileId);
      }
      this.database.beginTransaction();
      try {
         // The count of deleted rows is dropped, so deleting an id that is not present passes
         // silently.
         _stmt.executeUpdateDelete();
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
         this.deleteByFileIdStatement.release(_stmt);
      }
   }

   /**
    * Returns all rows for one package and user. There is no ORDER BY, so they come in whatever
    * order SQLite yields. The list is never null: with no match it is empty.
    */
   @Override
   public List<AutoUploadBean> listByPackageAndUser(String packageName, int userId) {
      final String _sql = "select * from autoUpload where package_name= ? and user_id= ?";
      // Takes a query object from Room's shared pool, sized for two arguments; the release in the
      // finally block returns it to the pool.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
      // A null package name binds NULL, and package_name = NULL never matches. The result is then
      // an empty list, not the rows whose package name is NULL.
      if (packageName == null) {
         _statement.bindNull(1);
      } else {
         _statement.bindString(1, packageName);
      }
      _statement.bindLong(2, userId);
      this.database.assertNotSuspendingTransaction();
      // false means the cursor is not copied into memory first, and null means no cancellation
      // signal, so the query runs to completion on the calling thread.
      final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
      try {
         // Column positions are looked up by name once per query instead of being assumed from
         // select *, so the reader does not depend on the table's column order. A missing column
         // throws IllegalArgumentException before any row is read.
         final int _cursorIndexOfFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "file_id");
         final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
         final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "package_name");
         final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
         final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "file_name");
         final int _cursorIndexOfFileMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "file_md5");
         final int _cursorIndexOfFileState = CursorUtil.getColumnIndexOrThrow(_cursor, "file_state");
         final int _cursorIndexOfFileProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "file_progress");
         final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "project_id");
         final int _cursorIndexOfProjectName = CursorUtil.getColumnIndexOrThrow(_cursor, "project_name");
         final int _cursorIndexOfPlacementId = CursorUtil.getColumnIndexOrThrow(_cursor, "placement_id");
         final int _cursorIndexOfPlacementName = CursorUtil.getColumnIndexOrThrow(_cursor, "placement_name");
         final int _cursorIndexOfErrorDes = CursorUtil.getColumnIndexOrThrow(_cursor, "error_des");
         final int _cursorIndexOfObjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "object_id");
         final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "file_size");
         // getCount sizes the list up front so it does not grow during the loop.
         final List<AutoUploadBean> _result = new ArrayList<AutoUploadBean>(_cursor.getCount());
         // The cursor starts before the first row, so an empty cursor skips the loop and the empty
         // list is returned.
         while (_cursor.moveToNext()) {
            final AutoUploadBean _item;
            final String _tmpFileId;
            // Text columns are checked with isNull first, so a stored NULL is carried into the
            // bean as a Java null.
            if (_cursor.isNull(_cursorIndexOfFileId)) {
               _tmpFileId = null;
            } else {
               _tmpFileId = _cursor.getString(_cursorIndexOfFileId);
            }
            final int _tmpUserId;
            // user_id, file_state, file_progress and file_size are read without a null check, so
            // the bean gets a plain number for each of them.
            _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
            final String _tmpPackageName;
            if (_cursor.isNull(_cursorIndexOfPackageName)) {
               _tmpPackageName = null;
            } else {
               _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
            }
            final String _tmpPath;
            if (_cursor.isNull(_cursorIndexOfPath)) {
               _tmpPath = null;
            } else {
               _tmpPath = _cursor.getString(_cursorIndexOfPath);
            }
            final String _tmpFileName;
            if (_cursor.isNull(_cursorIndexOfFileName)) {
               _tmpFileName = null;
            } else {
               _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
            }
            final String _tmpFileMd5;
            if (_cursor.isNull(_cursorIndexOfFileMd5)) {
               _tmpFileMd5 = null;
            } else {
               _tmpFileMd5 = _cursor.getString(_cursorIndexOfFileMd5);
            }
            final int _tmpFileState;
            _tmpFileState = _cursor.getInt(_cursorIndexOfFileState);
            final long _tmpFileProgress;
            _tmpFileProgress = _cursor.getLong(_cursorIndexOfFileProgress);
            final String _tmpProjectId;
            if (_cursor.isNull(_cursorIndexOfProjectId)) {
               _tmpProjectId = null;
            } else {
               _tmpProjectId = _cursor.getString(_cursorIndexOfProjectId);
            }
            final String _tmpProjectName;
            if (_cursor.isNull(_cursorIndexOfProjectName)) {
               _tmpProjectName = null;
            } else {
               _tmpProjectName = _cursor.getString(_cursorIndexOfProjectName);
            }
            final String _tmpPlacementId;
            if (_cursor.isNull(_cursorIndexOfPlacementId)) {
               _tmpPlacementId = null;
            } else {
               _tmpPlacementId = _cursor.getString(_cursorIndexOfPlacementId);
            }
            final String _tmpPlacementName;
            if (_cursor.isNull(_cursorIndexOfPlacementName)) {
               _tmpPlacementName = null;
            } else {
               _tmpPlacementName = _cursor.getString(_cursorIndexOfPlacementName);
            }
            final String _tmpErrorDes;
            if (_cursor.isNull(_cursorIndexOfErrorDes)) {
               _tmpErrorDes = null;
            } else {
               _tmpErrorDes = _cursor.getString(_cursorIndexOfErrorDes);
            }
            final String _tmpObjectId;
            if (_cursor.isNull(_cursorIndexOfObjectId)) {
               _tmpObjectId = null;
            } else {
               _tmpObjectId = _cursor.getString(_cursorIndexOfObjectId);
            }
            final long _tmpFileSize;
            _tmpFileSize = _cursor.getLong(_cursorIndexOfFileSize);
            // The constructor arguments follow the same fifteen-column order as the bind methods.
            // Reordering the bean's constructor would silently swap values of the same type, such
            // as path and file name.
            _item = new AutoUploadBean(_tmpFileId,_tmpUserId,_tmpPackageName,_tmpPath,_tmpFileName,_tmpFileMd5,_tmpFileState,_tmpFileProgress,_tmpProjectId,_tmpProjectName,_tmpPlacementId,_tmpPlacementName,_tmpErrorDes,_tmpObjectId,_tmpFileSize);
            _result.add(_item);
         }
         return _result;
      } finally {
         // Closing the cursor and then releasing the pooled query in finally keeps both from
         // leaking when a column lookup or a row read throws.
         _cursor.close();
         _statement.release();
      }
   }

   /**
    * Returns the user's rows in every package whose state is anything but fileState. Rows whose
    * file_state is NULL are left out as well, because NULL != value is not true in SQL.
    */
   @Override
   public List<AutoUploadBean> listByUserAndNotState(int userId, int fileState) {
      final String _sql = "select * from autoUpload where user_id= ? and file_state != ?";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
      // Both arguments are integers, so there is no null case to bind here.
      _statement.bindLong(1, userId);
      _statement.bindLong(2, fileState);
      this.database.assertNotSuspendingTransaction();
      final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
      try {
         final int _cursorIndexOfFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "file_id");
         final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
         final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "package_name");
         final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
         final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "file_name");
         final int _cursorIndexOfFileMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "file_md5");
         final int _cursorIndexOfFileState = CursorUtil.getColumnIndexOrThrow(_cursor, "file_state");
         final int _cursorIndexOfFileProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "file_progress");
         final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "project_id");
         final int _cursorIndexOfProjectName = CursorUtil.getColumnIndexOrThrow(_cursor, "project_name");
         final int _cursorIndexOfPlacementId = CursorUtil.getColumnIndexOrThrow(_cursor, "placement_id");
         final int _cursorIndexOfPlacementName = CursorUtil.getColumnIndexOrThrow(_cursor, "placement_name");
         final int _cursorIndexOfErrorDes = CursorUtil.getColumnIndexOrThrow(_cursor, "error_des");
         final int _cursorIndexOfObjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "object_id");
         final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "file_size");
         final List<AutoUploadBean> _result = new ArrayList<AutoUploadBean>(_cursor.getCount());
         while (_cursor.moveToNext()) {
            final AutoUploadBean _item;
            final String _tmpFileId;
            if (_cursor.isNull(_cursorIndexOfFileId)) {
               _tmpFileId = null;
            } else {
               _tmpFileId = _cursor.getString(_cursorIndexOfFileId);
            }
            final int _tmpUserId;
            _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
            final String _tmpPackageName;
            if (_cursor.isNull(_cursorIndexOfPackageName)) {
               _tmpPackageName = null;
            } else {
               _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
            }
            final String _tmpPath;
            if (_cursor.isNull(_cursorIndexOfPath)) {
               _tmpPath = null;
            } else {
               _tmpPath = _cursor.getString(_cursorIndexOfPath);
            }
            final String _tmpFileName;
            if (_cursor.isNull(_cursorIndexOfFileName)) {
               _tmpFileName = null;
            } else {
               _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
            }
            final String _tmpFileMd5;
            if (_cursor.isNull(_cursorIndexOfFileMd5)) {
               _tmpFileMd5 = null;
            } else {
               _tmpFileMd5 = _cursor.getString(_cursorIndexOfFileMd5);
            }
            final int _tmpFileState;
            _tmpFileState = _cursor.getInt(_cursorIndexOfFileState);
            final long _tmpFileProgress;
            _tmpFileProgress = _cursor.getLong(_cursorIndexOfFileProgress);
            final String _tmpProjectId;
            if (_cursor.isNull(_cursorIndexOfProjectId)) {
               _tmpProjectId = null;
            } else {
               _tmpProjectId = _cursor.getString(_cursorIndexOfProjectId);
            }
            final String _tmpProjectName;
            if (_cursor.isNull(_cursorIndexOfProjectName)) {
               _tmpProjectName = null;
            } else {
               _tmpProjectName = _cursor.getString(_cursorIndexOfProjectName);
            }
            final String _tmpPlacementId;
            if (_cursor.isNull(_cursorIndexOfPlacementId)) {
               _tmpPlacementId = null;
            } else {
               _tmpPlacementId = _cursor.getString(_cursorIndexOfPlacementId);
            }
            final String _tmpPlacementName;
            if (_cursor.isNull(_cursorIndexOfPlacementName)) {
               _tmpPlacementName = null;
            } else {
               _tmpPlacementName = _cursor.getString(_cursorIndexOfPlacementName);
            }
            final String _tmpErrorDes;
            if (_cursor.isNull(_cursorIndexOfErrorDes)) {
               _tmpErrorDes = null;
            } else {
               _tmpErrorDes = _cursor.getString(_cursorIndexOfErrorDes);
            }
            final String _tmpObjectId;
            if (_cursor.isNull(_cursorIndexOfObjectId)) {
               _tmpObjectId = null;
            } else {
               _tmpObjectId = _cursor.getString(_cursorIndexOfObjectId);
            }
            final long _tmpFileSize;
            _tmpFileSize = _cursor.getLong(_cursorIndexOfFileSize);
            _item = new AutoUploadBean(_tmpFileId,_tmpUserId,_tmpPackageName,_tmpPath,_tmpFileName,_tmpFileMd5,_tmpFileState,_tmpFileProgress,_tmpProjectId,_tmpProjectName,_tmpPlacementId,_tmpPlacementName,_tmpErrorDes,_tmpObjectId,_tmpFileSize);
            _result.add(_item);
         }
         return _result;
      } finally {
         _cursor.close();
         _statement.release();
      }
   }

   /**
    * Counts a user's rows in one package whose state differs from fileState. Example: user 7 has
    * three rows in package "p" with states 1, 2 and 2. A call with fileState 2 returns 1,
    * countByUserPackageAndState(7, "p", 2) returns 2, and the two add up to 3.
    */
   @Override
   public Integer countByUserPackageExcludingState(int userId, String packageName,
         int fileState) {
      // The SQL filters in the order user, state, package, and the binds below follow that order,
      // while the Java parameters arrive as user, package, state.
      final String _sql = "select count(*) from autoUpload where user_id= ? and file_state != ? and package_name= ?";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
      _statement.bindLong(1, userId);
      _statement.bindLong(2, fileState);
      if (packageName == null) {
         // A null package binds NULL and matches nothing, so the count comes back as 0.
         _statement.bindNull(3);
      } else {
         _statement.bindString(3, packageName);
      }
      database.assertNotSuspendingTransaction();
      final Cursor _cursor = DBUtil.query(database, _statement, false, null);
      try {
         // null when there is no row or the count column is null
         final Integer _result;
         // count(*) without GROUP BY yields exactly one row holding a number, so the first row is
         // present and no matches produce 0 rather than the null branch.
         if (_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
               _tmp = null;
            } else {
               _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
         } else {
            _result = null;
         }
         return _result;
      } finally {
         _cursor.close();
         _statement.release();
      }
   }

   /**
    * Counts a user's rows in one package that are exactly in fileState; the example on the
    * excluding count shows how the two counts relate.
    */
   @Override
   public Integer countByUserPackageAndState(int userId, String packageName, int fileState) {
      final String _sql = "select count(*) from autoUpload where user_id= ? and file_state = ? and package_name= ?";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
      _statement.bindLong(1, userId);
      _statement.bindLong(2, fileState);
      if (packageName == null) {
         _statement.bindNull(3);
      } else {
         _statement.bindString(3, packageName);
      }
      database.assertNotSuspendingTransaction();
      final Cursor _cursor = DBUtil.query(database, _statement, false, null);
      try {
         // null when there is no row or the count column is null
         final Integer _result;
         if (_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
               _tmp = null;
            } else {
               _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
         } else {
            _result = null;
         }
         return _result;
      } finally {
         _cursor.close();
         _statement.release();
      }
   }

   /**
    * Lists rows that match user, package and exact state. The arguments bind as user, package,
    * state, which is the same order as in the SQL here.
    */
   @Override
   public List<AutoUploadBean> listByUserPackageAndState(int userId, String packageName,
         int fileState) {
      final String _sql = "select * from autoUpload where user_id= ? and package_name= ? and file_state= ?";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
      _statement.bindLong(1, userId);
      if (packageName == null) {
         _statement.bindNull(2);
      } else {
         _statement.bindString(2, packageName);
      }
      _statement.bindLong(3, fileState);
      this.database.assertNotSuspendingTransaction();
      final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
      try {
         final int _cursorIndexOfFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "file_id");
         final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
         final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "package_name");
         final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
         final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "file_name");
         final int _cursorIndexOfFileMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "file_md5");
         final int _cursorIndexOfFileState = CursorUtil.getColumnIndexOrThrow(_cursor, "file_state");
         final int _cursorIndexOfFileProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "file_progress");
         final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "project_id");
         final int _cursorIndexOfProjectName = CursorUtil.getColumnIndexOrThrow(_cursor, "project_name");
         final int _cursorIndexOfPlacementId = CursorUtil.getColumnIndexOrThrow(_cursor, "placement_id");
         final int _cursorIndexOfPlacementName = CursorUtil.getColumnIndexOrThrow(_cursor, "placement_name");
         final int _cursorIndexOfErrorDes = CursorUtil.getColumnIndexOrThrow(_cursor, "error_des");
         final int _cursorIndexOfObjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "object_id");
         final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "file_size");
         final List<AutoUploadBean> _result = new ArrayList<AutoUploadBean>(_cursor.getCount());
         while (_cursor.moveToNext()) {
            final AutoUploadBean _item;
            final String _tmpFileId;
            if (_cursor.isNull(_cursorIndexOfFileId)) {
               _tmpFileId = null;
            } else {
               _tmpFileId = _cursor.getString(_cursorIndexOfFileId);
            }
            final int _tmpUserId;
            _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
            final String _tmpPackageName;
            if (_cursor.isNull(_cursorIndexOfPackageName)) {
               _tmpPackageName = null;
            } else {
               _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
            }
            final String _tmpPath;
            if (_cursor.isNull(_cursorIndexOfPath)) {
               _tmpPath = null;
            } else {
               _tmpPath = _cursor.getString(_cursorIndexOfPath);
            }
            final String _tmpFileName;
            if (_cursor.isNull(_cursorIndexOfFileName)) {
               _tmpFileName = null;
            } else {
               _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
            }
            final String _tmpFileMd5;
            if (_cursor.isNull(_cursorIndexOfFileMd5)) {
               _tmpFileMd5 = null;
            } else {
               _tmpFileMd5 = _cursor.getString(_cursorIndexOfFileMd5);
            }
            final int _tmpFileState;
            _tmpFileState = _cursor.getInt(_cursorIndexOfFileState);
            final long _tmpFileProgress;
            _tmpFileProgress = _cursor.getLong(_cursorIndexOfFileProgress);
            final String _tmpProjectId;
            if (_cursor.isNull(_cursorIndexOfProjectId)) {
               _tmpProjectId = null;
            } else {
               _tmpProjectId = _cursor.getString(_cursorIndexOfProjectId);
            }
            final String _tmpProjectName;
            if (_cursor.isNull(_cursorIndexOfProjectName)) {
               _tmpProjectName = null;
            } else {
               _tmpProjectName = _cursor.getString(_cursorIndexOfProjectName);
            }
            final String _tmpPlacementId;
            if (_cursor.isNull(_cursorIndexOfPlacementId)) {
               _tmpPlacementId = null;
            } else {
               _tmpPlacementId = _cursor.getString(_cursorIndexOfPlacementId);
            }
            final String _tmpPlacementName;
            if (_cursor.isNull(_cursorIndexOfPlacementName)) {
               _tmpPlacementName = null;
            } else {
               _tmpPlacementName = _cursor.getString(_cursorIndexOfPlacementName);
            }
            final String _tmpErrorDes;
            if (_cursor.isNull(_cursorIndexOfErrorDes)) {
               _tmpErrorDes = null;
            } else {
               _tmpErrorDes = _cursor.getString(_cursorIndexOfErrorDes);
            }
            final String _tmpObjectId;
            if (_cursor.isNull(_cursorIndexOfObjectId)) {
               _tmpObjectId = null;
            } else {
               _tmpObjectId = _cursor.getString(_cursorIndexOfObjectId);
            }
            final long _tmpFileSize;
            _tmpFileSize = _cursor.getLong(_cursorIndexOfFileSize);
            _item = new AutoUploadBean(_tmpFileId,_tmpUserId,_tmpPackageName,_tmpPath,_tmpFileName,_tmpFileMd5,_tmpFileState,_tmpFileProgress,_tmpProjectId,_tmpProjectName,_tmpPlacementId,_tmpPlacementName,_tmpErrorDes,_tmpObjectId,_tmpFileSize);
            _result.add(_item);
         }
         return _result;
      } finally {
         _cursor.close();
         _statement.release();
      }
   }

   /**
    * Lists a user's rows in one package whose state is anything but fileState. NULL states are
    * left out as well, and a null package gives an empty list.
    */
   @Override
   public List<AutoUploadBean> listByUserPackageExcludingState(int userId, String packageName,
         int fileState) {
      // Placeholder order is user, package, state, and the binds below follow it; the state is
      // compared with != rather than =.
      final String _sql = "select * from autoUpload where user_id= ? and package_name= ? and file_state!= ?";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
      _statement.bindLong(1, userId);
      if (packageName == null) {
         _statement.bindNull(2);
      } else {
         _statement.bindString(2, packageName);
      }
      _statement.bindLong(3, fileState);
      this.database.assertNotSuspendingTransaction();
      final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
      try {
         final int _cursorIndexOfFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "file_id");
         final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
         final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "package_name");
         final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
         final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "file_name");
         final int _cursorIndexOfFileMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "file_md5");
         final int _cursorIndexOfFileState = CursorUtil.getColumnIndexOrThrow(_cursor, "file_state");
         final int _cursorIndexOfFileProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "file_progress");
         final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "project_id");
         final int _cursorIndexOfProjectName = CursorUtil.getColumnIndexOrThrow(_cursor, "project_name");
         final int _cursorIndexOfPlacementId = CursorUtil.getColumnIndexOrThrow(_cursor, "placement_id");
         final int _cursorIndexOfPlacementName = CursorUtil.getColumnIndexOrThrow(_cursor, "placement_name");
         final int _cursorIndexOfErrorDes = CursorUtil.getColumnIndexOrThrow(_cursor, "error_des");
         final int _cursorIndexOfObjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "object_id");
         final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "file_size");
         final List<AutoUploadBean> _result = new ArrayList<AutoUploadBean>(_cursor.getCount());
         while (_cursor.moveToNext()) {
            final AutoUploadBean _item;
            final String _tmpFileId;
            if (_cursor.isNull(_cursorIndexOfFileId)) {
               _tmpFileId = null;
            } else {
               _tmpFileId = _cursor.getString(_cursorIndexOfFileId);
            }
            final int _tmpUserId;
            _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
            final String _tmpPackageName;
            if (_cursor.isNull(_cursorIndexOfPackageName)) {
               _tmpPackageName = null;
            } else {
               _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
            }
            final String _tmpPath;
            if (_cursor.isNull(_cursorIndexOfPath)) {
               _tmpPath = null;
            } else {
               _tmpPath = _cursor.getString(_cursorIndexOfPath);
            }
            final String _tmpFileName;
            if (_cursor.isNull(_cursorIndexOfFileName)) {
               _tmpFileName = null;
            } else {
               _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
            }
            final String _tmpFileMd5;
            if (_cursor.isNull(_cursorIndexOfFileMd5)) {
               _tmpFileMd5 = null;
            } else {
               _tmpFileMd5 = _cursor.getString(_cursorIndexOfFileMd5);
            }
            final int _tmpFileState;
            _tmpFileState = _cursor.getInt(_cursorIndexOfFileState);
            final long _tmpFileProgress;
            _tmpFileProgress = _cursor.getLong(_cursorIndexOfFileProgress);
            final String _tmpProjectId;
            if (_cursor.isNull(_cursorIndexOfProjectId)) {
               _tmpProjectId = null;
            } else {
               _tmpProjectId = _cursor.getString(_cursorIndexOfProjectId);
            }
            final String _tmpProjectName;
            if (_cursor.isNull(_cursorIndexOfProjectName)) {
               _tmpProjectName = null;
            } else {
               _tmpProjectName = _cursor.getString(_cursorIndexOfProjectName);
            }
            final String _tmpPlacementId;
            if (_cursor.isNull(_cursorIndexOfPlacementId)) {
               _tmpPlacementId = null;
            } else {
               _tmpPlacementId = _cursor.getString(_cursorIndexOfPlacementId);
            }
            final String _tmpPlacementName;
            if (_cursor.isNull(_cursorIndexOfPlacementName)) {
               _tmpPlacementName = null;
            } else {
               _tmpPlacementName = _cursor.getString(_cursorIndexOfPlacementName);
            }
            final String _tmpErrorDes;
            if (_cursor.isNull(_cursorIndexOfErrorDes)) {
               _tmpErrorDes = null;
            } else {
               _tmpErrorDes = _cursor.getString(_cursorIndexOfErrorDes);
            }
            final String _tmpObjectId;
            if (_cursor.isNull(_cursorIndexOfObjectId)) {
               _tmpObjectId = null;
            } else {
               _tmpObjectId = _cursor.getString(_cursorIndexOfObjectId);
            }
            final long _tmpFileSize;
            _tmpFileSize = _cursor.getLong(_cursorIndexOfFileSize);
            _item = new AutoUploadBean(_tmpFileId,_tmpUserId,_tmpPackageName,_tmpPath,_tmpFileName,_tmpFileMd5,_tmpFileState,_tmpFileProgress,_tmpProjectId,_tmpProjectName,_tmpPlacementId,_tmpPlacementName,_tmpErrorDes,_tmpObjectId,_tmpFileSize);
            _result.add(_item);
         }
         return _result;
      } finally {
         _cursor.close();
         _statement.release();
      }
   }

   /**
    * Uses the same filter as listByUserPackageAndState, but with state before package in both the
    * parameters and the SQL, so callers must follow this method's own order. Example:
    * listByUserStateAndPackage(7, 2, "p") and listByUserPackageAndState(7, "p", 2) select the same
    * rows.
    */
   @Override
   public List<AutoUploadBean> listByUserStateAndPackage(int userId, int fileState,
         String packageName) {
      final String _sql = "select * from autoUpload where user_id= ? and file_state=? and package_name=?";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
      _statement.bindLong(1, userId);
      _statement.bindLong(2, fileState);
      if (packageName == null) {
         _statement.bindNull(3);
      } else {
         _statement.bindString(3, packageName);
      }
      this.database.assertNotSuspendingTransaction();
      final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
      try {
         final int _cursorIndexOfFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "file_id");
         final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
         final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "package_name");
         final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
         final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "file_name");
         final int _cursorIndexOfFileMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "file_md5");
         final int _cursorIndexOfFileState = CursorUtil.getColumnIndexOrThrow(_cursor, "file_state");
         final int _cursorIndexOfFileProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "file_progress");
         final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "project_id");
         final int _cursorIndexOfProjectName = CursorUtil.getColumnIndexOrThrow(_cursor, "project_name");
         final int _cursorIndexOfPlacementId = CursorUtil.getColumnIndexOrThrow(_cursor, "placement_id");
         final int _cursorIndexOfPlacementName = CursorUtil.getColumnIndexOrThrow(_cursor, "placement_name");
         final int _cursorIndexOfErrorDes = CursorUtil.getColumnIndexOrThrow(_cursor, "error_des");
         final int _cursorIndexOfObjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "object_id");
         final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "file_size");
         final List<AutoUploadBean> _result = new ArrayList<AutoUploadBean>(_cursor.getCount());
         while (_cursor.moveToNext()) {
            final AutoUploadBean _item;
            final String _tmpFileId;
            if (_cursor.isNull(_cursorIndexOfFileId)) {
               _tmpFileId = null;
            } else {
               _tmpFileId = _cursor.getString(_cursorIndexOfFileId);
            }
            final int _tmpUserId;
            _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
            final String _tmpPackageName;
            if (_cursor.isNull(_cursorIndexOfPackageName)) {
               _tmpPackageName = null;
            } else {
               _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
            }
            final String _tmpPath;
            if (_cursor.isNull(_cursorIndexOfPath)) {
               _tmpPath = null;
            } else {
               _tmpPath = _cursor.getString(_cursorIndexOfPath);
            }
            final String _tmpFileName;
            if (_cursor.isNull(_cursorIndexOfFileName)) {
               _tmpFileName = null;
            } else {
               _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
            }
            final String _tmpFileMd5;
            if (_cursor.isNull(_cursorIndexOfFileMd5)) {
               _tmpFileMd5 = null;
            } else {
               _tmpFileMd5 = _cursor.getString(_cursorIndexOfFileMd5);
            }
            final int _tmpFileState;
            _tmpFileState = _cursor.getInt(_cursorIndexOfFileState);
            final long _tmpFileProgress;
            _tmpFileProgress = _cursor.getLong(_cursorIndexOfFileProgress);
            final String _tmpProjectId;
            if (_cursor.isNull(_cursorIndexOfProjectId)) {
               _tmpProjectId = null;
            } else {
               _tmpProjectId = _cursor.getString(_cursorIndexOfProjectId);
            }
            final String _tmpProjectName;
            if (_cursor.isNull(_cursorIndexOfProjectName)) {
               _tmpProjectName = null;
            } else {
               _tmpProjectName = _cursor.getString(_cursorIndexOfProjectName);
            }
            final String _tmpPlacementId;
            if (_cursor.isNull(_cursorIndexOfPlacementId)) {
               _tmpPlacementId = null;
            } else {
               _tmpPlacementId = _cursor.getString(_cursorIndexOfPlacementId);
            }
            final String _tmpPlacementName;
            if (_cursor.isNull(_cursorIndexOfPlacementName)) {
               _tmpPlacementName = null;
            } else {
               _tmpPlacementName = _cursor.getString(_cursorIndexOfPlacementName);
            }
            final String _tmpErrorDes;
            if (_cursor.isNull(_cursorIndexOfErrorDes)) {
               _tmpErrorDes = null;
            } else {
               _tmpErrorDes = _cursor.getString(_cursorIndexOfErrorDes);
            }
            final String _tmpObjectId;
            if (_cursor.isNull(_cursorIndexOfObjectId)) {
               _tmpObjectId = null;
            } else {
               _tmpObjectId = _cursor.getString(_cursorIndexOfObjectId);
            }
            final long _tmpFileSize;
            _tmpFileSize = _cursor.getLong(_cursorIndexOfFileSize);
            _item = new AutoUploadBean(_tmpFileId,_tmpUserId,_tmpPackageName,_tmpPath,_tmpFileName,_tmpFileMd5,_tmpFileState,_tmpFileProgress,_tmpProjectId,_tmpProjectName,_tmpPlacementId,_tmpPlacementName,_tmpErrorDes,_tmpObjectId,_tmpFileSize);
            _result.add(_item);
         }
         return _result;
      } finally {
         _cursor.close();
         _statement.release();
      }
   }

   /**
    * Returns the first row matching the user and file id, or null when none match. There is no
    * ORDER BY, so if several rows share the pair, which one comes first is up to SQLite.
    */
   @Override
   public AutoUploadBean getByUserAndFileId(int userId, String fileId) {
      final String _sql = "select * from autoUpload  where user_id= ? and file_id= ?";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
      _statement.bindLong(1, userId);
      if (fileId == null) {
         _statement.bindNull(2);
      } else {
         _statement.bindString(2, fileId);
      }
      this.database.assertNotSuspendingTransaction();
      final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
      try {
         final int _cursorIndexOfFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "file_id");
         final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
         final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "package_name");
         final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
         final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "file_name");
         final int _cursorIndexOfFileMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "file_md5");
         final int _cursorIndexOfFileState = CursorUtil.getColumnIndexOrThrow(_cursor, "file_state");
         final int _cursorIndexOfFileProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "file_progress");
         final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "project_id");
         final int _cursorIndexOfProjectName = CursorUtil.getColumnIndexOrThrow(_cursor, "project_name");
         final int _cursorIndexOfPlacementId = CursorUtil.getColumnIndexOrThrow(_cursor, "placement_id");
         final int _cursorIndexOfPlacementName = CursorUtil.getColumnIndexOrThrow(_cursor, "placement_name");
         final int _cursorIndexOfErrorDes = CursorUtil.getColumnIndexOrThrow(_cursor, "error_des");
         final int _cursorIndexOfObjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "object_id");
         final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "file_size");
         final AutoUploadBean _result;
         // Only the first row is read. moveToFirst returns false on an empty cursor, which sends
         // control to the null branch.
         if (_cursor.moveToFirst()) {
            final String _tmpFileId;
            if (_cursor.isNull(_cursorIndexOfFileId)) {
               _tmpFileId = null;
            } else {
               _tmpFileId = _cursor.getString(_cursorIndexOfFileId);
            }
            final int _tmpUserId;
            _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
            final String _tmpPackageName;
            if (_cursor.isNull(_cursorIndexOfPackageName)) {
               _tmpPackageName = null;
            } else {
               _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
            }
            final String _tmpPath;
            if (_cursor.isNull(_cursorIndexOfPath)) {
               _tmpPath = null;
            } else {
               _tmpPath = _cursor.getString(_cursorIndexOfPath);
            }
            final String _tmpFileName;
            if (_cursor.isNull(_cursorIndexOfFileName)) {
               _tmpFileName = null;
            } else {
               _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
            }
            final String _tmpFileMd5;
            if (_cursor.isNull(_cursorIndexOfFileMd5)) {
               _tmpFileMd5 = null;
            } else {
               _tmpFileMd5 = _cursor.getString(_cursorIndexOfFileMd5);
            }
            final int _tmpFileState;
            _tmpFileState = _cursor.getInt(_cursorIndexOfFileState);
            final long _tmpFileProgress;
            _tmpFileProgress = _cursor.getLong(_cursorIndexOfFileProgress);
            final String _tmpProjectId;
            if (_cursor.isNull(_cursorIndexOfProjectId)) {
               _tmpProjectId = null;
            } else {
               _tmpProjectId = _cursor.getString(_cursorIndexOfProjectId);
            }
            final String _tmpProjectName;
            if (_cursor.isNull(_cursorIndexOfProjectName)) {
               _tmpProjectName = null;
            } else {
               _tmpProjectName = _cursor.getString(_cursorIndexOfProjectName);
            }
            final String _tmpPlacementId;
            if (_cursor.isNull(_cursorIndexOfPlacementId)) {
               _tmpPlacementId = null;
            } else {
               _tmpPlacementId = _cursor.getString(_cursorIndexOfPlacementId);
            }
            final String _tmpPlacementName;
            if (_cursor.isNull(_cursorIndexOfPlacementName)) {
               _tmpPlacementName = null;
            } else {
               _tmpPlacementName = _cursor.getString(_cursorIndexOfPlacementName);
            }
            final String _tmpErrorDes;
            if (_cursor.isNull(_cursorIndexOfErrorDes)) {
               _tmpErrorDes = null;
            } else {
               _tmpErrorDes = _cursor.getString(_cursorIndexOfErrorDes);
            }
            final String _tmpObjectId;
            if (_cursor.isNull(_cursorIndexOfObjectId)) {
               _tmpObjectId = null;
            } else {
               _tmpObjectId = _cursor.getString(_cursorIndexOfObjectId);
            }
            final long _tmpFileSize;
            _tmpFileSize = _cursor.getLong(_cursorIndexOfFileSize);
            // The bean is built only when a row exists; _result is final and is assigned exactly
            // once on either branch.
            _result = new AutoUploadBean(_tmpFileId,_tmpUserId,_tmpPackageName,_tmpPath,_tmpFileName,_tmpFileMd5,_tmpFileState,_tmpFileProgress,_tmpProjectId,_tmpProjectName,_tmpPlacementId,_tmpPlacementName,_tmpErrorDes,_tmpObjectId,_tmpFileSize);
         } else {
            _result = null;
         }
         return _result;
      } finally {
         _cursor.close();
         _statement.release();
      }
   }

   /**
    * Looks up a row by file id alone, ignoring user_id. If several users hold the same file id,
    * the row returned is whichever SQLite yields first; if none match, the result is null.
    */
   @Override
   public AutoUploadBean getByFileId(String fileId) {
      final String _sql = "select * from autoUpload where file_id= ?";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
      // A null file id binds NULL and never matches, so the method then returns null.
      if (fileId == null) {
         _statement.bindNull(1);
      } else {
         _statement.bindString(1, fileId);
      }
      this.database.assertNotSuspendingTransaction();
      final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
      try {
         final int _cursorIndexOfFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "file_id");
         final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
         final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "package_name");
         final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
         final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "file_name");
         final int _cursorIndexOfFileMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "file_md5");
         final int _cursorIndexOfFileState = CursorUtil.getColumnIndexOrThrow(_cursor, "file_state");
         final int _cursorIndexOfFileProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "file_progress");
         final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "project_id");
         final int _cursorIndexOfProjectName = CursorUtil.getColumnIndexOrThrow(_cursor, "project_name");
         final int _cursorIndexOfPlacementId = CursorUtil.getColumnIndexOrThrow(_cursor, "placement_id");
         final int _cursorIndexOfPlacementName = CursorUtil.getColumnIndexOrThrow(_cursor, "placement_name");
         final int _cursorIndexOfErrorDes = CursorUtil.getColumnIndexOrThrow(_cursor, "error_des");
         final int _cursorIndexOfObjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "object_id");
         final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "file_size");
         final AutoUploadBean _result;
         if (_cursor.moveToFirst()) {
            final String _tmpFileId;
            if (_cursor.isNull(_cursorIndexOfFileId)) {
               _tmpFileId = null;
            } else {
               _tmpFileId = _cursor.getString(_cursorIndexOfFileId);
            }
            final int _tmpUserId;
            _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
            final String _tmpPackageName;
            if (_cursor.isNull(_cursorIndexOfPackageName)) {
               _tmpPackageName = null;
            } else {
               _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
            }
            final String _tmpPath;
            if (_cursor.isNull(_cursorIndexOfPath)) {
               _tmpPath = null;
            } else {
               _tmpPath = _cursor.getString(_cursorIndexOfPath);
            }
            final String _tmpFileName;
            if (_cursor.isNull(_cursorIndexOfFileName)) {
               _tmpFileName = null;
            } else {
               _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
            }
            final String _tmpFileMd5;
            if (_cursor.isNull(_cursorIndexOfFileMd5)) {
               _tmpFileMd5 = null;
            } else {
               _tmpFileMd5 = _cursor.getString(_cursorIndexOfFileMd5);
            }
            final int _tmpFileState;
            _tmpFileState = _cursor.getInt(_cursorIndexOfFileState);
            final long _tmpFileProgress;
            _tmpFileProgress = _cursor.getLong(_cursorIndexOfFileProgress);
            final String _tmpProjectId;
            if (_cursor.isNull(_cursorIndexOfProjectId)) {
               _tmpProjectId = null;
            } else {
               _tmpProjectId = _cursor.getString(_cursorIndexOfProjectId);
            }
            final String _tmpProjectName;
            if (_cursor.isNull(_cursorIndexOfProjectName)) {
               _tmpProjectName = null;
            } else {
               _tmpProjectName = _cursor.getString(_cursorIndexOfProjectName);
            }
            final String _tmpPlacementId;
            if (_cursor.isNull(_cursorIndexOfPlacementId)) {
               _tmpPlacementId = null;
            } else {
               _tmpPlacementId = _cursor.getString(_cursorIndexOfPlacementId);
            }
            final String _tmpPlacementName;
            if (_cursor.isNull(_cursorIndexOfPlacementName)) {
               _tmpPlacementName = null;
            } else {
               _tmpPlacementName = _cursor.getString(_cursorIndexOfPlacementName);
            }
            final String _tmpErrorDes;
            if (_cursor.isNull(_cursorIndexOfErrorDes)) {
               _tmpErrorDes = null;
            } else {
               _tmpErrorDes = _cursor.getString(_cursorIndexOfErrorDes);
            }
            final String _tmpObjectId;
            if (_cursor.isNull(_cursorIndexOfObjectId)) {
               _tmpObjectId = null;
            } else {
               _tmpObjectId = _cursor.getString(_cursorIndexOfObjectId);
            }
            final long _tmpFileSize;
            _tmpFileSize = _cursor.getLong(_cursorIndexOfFileSize);
            _result = new AutoUploadBean(_tmpFileId,_tmpUserId,_tmpPackageName,_tmpPath,_tmpFileName,_tmpFileMd5,_tmpFileState,_tmpFileProgress,_tmpProjectId,_tmpProjectName,_tmpPlacementId,_tmpPlacementName,_tmpErrorDes,_tmpObjectId,_tmpFileSize);
         } else {
            _result = null;
         }
         return _result;
      } finally {
         _cursor.close();
         _statement.release();
      }
   }

   /**
    * Returns an immutable empty list; any attempt to add to it throws
    * UnsupportedOperationException.
    */
   public static List<Class<?>> getEntityClasses() {
      return Collections.emptyList();
   }
}
