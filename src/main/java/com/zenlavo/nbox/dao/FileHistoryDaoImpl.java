/*
 * Maps rows of the fileHistory SQLite table to FileHistoryBean objects and back through Room. It
 * serves inserts, whole-row and narrow updates, deletes and reads, keyed mostly by user_id plus
 * file id, placement id, file name or upload state. The constructor builds one insertion adapter,
 * one whole-row update adapter and eight shared statements, all tied to the same RoomDatabase.
 * Each write binds its arguments, runs in its own transaction and hands its statement back in
 * finally. Each read binds a pooled query, resolves column indexes once, copies rows into new
 * beans, then closes the cursor and releases the query. Every instance method calls the
 * suspending-transaction assertion before it touches the database.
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

import com.zenlavo.nbox.entity.FileHistoryBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implements FileHistoryDao on top of one RoomDatabase. An instance holds no row data, only
 * reusable compiled statements, so all state lives in the database and several callers can share
 * one instance. The class is final, so the binding and mapping written here is the whole behaviour
 * of each interface method.
 */
public final class FileHistoryDaoImpl implements FileHistoryDao {
    /**
     * Database that every adapter and statement below is created against. All transactions begin
     * and end on it, and every read goes through it via DBUtil.query, so writes here and reads
     * here see the same data.
     */
    private final RoomDatabase __db;

    /**
     * Insert adapter used only by addFile. On each call it acquires its compiled statement, fills
     * it through bind below, executes it and releases it. Because its SQL is INSERT OR REPLACE, a
     * bean that collides with an existing key replaces that row instead of raising a constraint
     * error.
     */
    private final EntityInsertionAdapter<FileHistoryBean> __insertionAdapterOfFileHistoryBean;

    /**
     * Rewrites whole rows matched by file_id; it is used only by updateFileHistory.
     */
    private final EntityDeletionOrUpdateAdapter<FileHistoryBean> __updateAdapterOfFileHistoryBean;

    /**
     * Statement that changes only file_upload_state for one file of one user, leaving every other
     * column as it was; used by updateUploadState.
     */
    private final SharedSQLiteStatement __preparedStmtOfUpdateStateStatement;

    /**
     * Statement that writes state and err_des in one UPDATE, so the two columns change together in
     * a single step; used by updateErrFile.
     */
    private final SharedSQLiteStatement __preparedStmtOfUpdateStateAndErrorStatement;

    /**
     * Statement that writes file_upload_time on every row sharing a file_md5, with no user filter;
     * used by updateUploadTime.
     */
    private final SharedSQLiteStatement __preparedStmtOfUpdateUploadTimeStatement;

    /**
     * Statement that sets file_is_pause on all of one user's rows whose state is set and not 2;
     * used by setPauseOfUnfinished.
     */
    private final SharedSQLiteStatement __preparedStmtOfUpdatePauseStatement;

    /**
     * Statement that deletes one user's rows in a given state; used by deleteByState.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteByStateStatement;

    /**
     * Statement that deletes one user's rows whose state is set and not 2, the same rows the pause
     * statement changes; used by deleteUnfinished.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteUnfinishedStatement;

    /**
     * Statement that deletes rows only when user, file id and placement id all match; used by
     * deleteFile.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteByIdsStatement;

    /**
     * Statement that deletes every row of the table for all users; used by deleteUploadHistory.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAllStatement;

    /**
     * Creates all adapters and statements up front but compiles no SQL here. Each createQuery
     * string is compiled only when its statement is first acquired, so building this object is
     * cheap. Passing the same __db to each one means their executions join transactions begun on
     * that database.
     */
    public FileHistoryDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfFileHistoryBean = new EntityInsertionAdapter<FileHistoryBean>(__db) {
            @Override
            public String createQuery() {
                // The column list fixes the placeholder numbers: file_id is ?1 and err_des is ?15,
                // and bind below must use the same numbering. OR REPLACE removes a row that
                // conflicts on a key and inserts this one, so addFile acts as an upsert that
                // overwrites every column.
                return "INSERT OR REPLACE INTO `fileHistory` (`file_id`,`placement_name`,`placement_id`,`project_id`,`user_id`,`file_name`,`file_md5`,`file_speed`,`file_path`,`file_size`,`file_upload_state`,`file_is_pause`,`file_upload_time`,`oss_objectKey`,`err_des`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, FileHistoryBean value) {
                // A null String field gets bindNull, since bindString does not take null. The row
                // then stores SQL NULL, which the read methods turn back into a Java null.
                if (value.getFileId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getFileId());
                }
                if (value.getPlacementName() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getPlacementName());
                }
                if (value.getPlacementId() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getPlacementId());
                }
                if (value.getProjectId() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getProjectId());
                }
                // userId is a primitive int, so it is bound directly with no null branch. File
                // speed at index 8 and file size at index 10 are handled the same way.
                stmt.bindLong(5, value.getUserId());
                if (value.getFileName() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getFileName());
                }
                if (value.getFileMd5() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getFileMd5());
                }
                stmt.bindLong(8, value.getFileSpeed());
                if (value.getFilePath() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getFilePath());
                }
                stmt.bindLong(10, value.getFileSize());
                // The upload state is a boxed Integer and may be null, which stores SQL NULL. Such
                // a row fails both "= ?" and "!= 2" in the statements and queries below, because
                // any comparison with NULL is not true. Every state-filtered method therefore
                // skips it.
                if (value.getFileUploadState() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindLong(11, value.getFileUploadState());
                }
                final int _tmp;
                // Booleans are stored as 1 or 0. The readers map any nonzero value back to true,
                // so a true written here reads back as true.
                _tmp = value.getFileIsPause() ? 1 : 0;
                stmt.bindLong(12, _tmp);
                if (value.getFileUploadTime() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getFileUploadTime());
                }
                if (value.getObjectKey() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getObjectKey());
                }
                if (value.getErrDes() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.getErrDes());
                }
            }
        };
        // The update matches on file_id and also sets file_id to the bean's own value, so the key
        // cannot change through this path. A bean with no existing row changes nothing and inserts
        // nothing.
        this.__updateAdapterOfFileHistoryBean = new EntityDeletionOrUpdateAdapter<FileHistoryBean>(__db) {
            @Override
            public String createQuery() {
                // OR ABORT makes a constraint violation abort this one statement and throw.
                // updateFileHistory then skips setTransactionSuccessful, and endTransaction rolls
                // its transaction back.
                return "UPDATE OR ABORT `fileHistory` SET `file_id` = ?,`placement_name` = ?,`placement_id` = ?,`project_id` = ?,`user_id` = ?,`file_name` = ?,`file_md5` = ?,`file_speed` = ?,`file_path` = ?,`file_size` = ?,`file_upload_state` = ?,`file_is_pause` = ?,`file_upload_time` = ?,`oss_objectKey` = ?,`err_des` = ? WHERE `file_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, FileHistoryBean value) {
                // Indexes 1 to 15 mirror the insert binding exactly. Only the extra WHERE argument
                // at index 16 differs, so a new column must be added to both adapters at the same
                // position.
                if (value.getFileId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getFileId());
                }
                if (value.getPlacementName() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getPlacementName());
                }
                if (value.getPlacementId() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getPlacementId());
                }
                if (value.getProjectId() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getProjectId());
                }
                stmt.bindLong(5, value.getUserId());
                if (value.getFileName() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getFileName());
                }
                if (value.getFileMd5() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getFileMd5());
                }
                stmt.bindLong(8, value.getFileSpeed());
                if (value.getFilePath() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getFilePath());
                }
                stmt.bindLong(10, value.getFileSize());
                if (value.getFileUploadState() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindLong(11, value.getFileUploadState());
                }
                final int _tmp;
                _tmp = value.getFileIsPause() ? 1 : 0;
                stmt.bindLong(12, _tmp);
                if (value.getFileUploadTime() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getFileUploadTime());
                }
                if (value.getObjectKey() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getObjectKey());
                }
                if (value.getErrDes() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.getErrDes());
                }
                // Index 16 feeds the WHERE clause. A null file id binds NULL, and "file_id = NULL"
                // is never true in SQL, so such a bean updates no row.
                if (value.getFileId() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value.getFileId());
                }
            }
        };
        // Each SharedSQLiteStatement compiles its SQL once and hands the cached copy to whichever
        // caller acquires it while it is free. A caller that acquires while it is held gets a
        // freshly compiled one instead, so concurrent callers do not share bindings.
        this.__preparedStmtOfUpdateStateStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Placeholders run state, file_id, user_id. updateUploadState binds in exactly
                // that order, which differs from its own parameter order.
                final String _query = "update fileHistory set file_upload_state = ? where file_id = ? and user_id =? ";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateStateAndErrorStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Placeholders run state, err_des, file_id, user_id, while updateErrFile takes
                // (fileId, userId, state, errDes). That method maps each argument to its own index
                // explicitly.
                final String _query = "update fileHistory set file_upload_state = ?, err_des = ? where file_id = ? and user_id = ?";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateUploadTimeStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // The match is on file_md5 alone, so one call touches every row with that checksum
                // for any user. A null md5 matches no row.
                final String _query = "update fileHistory set file_upload_time = ? where file_md5 = ?";
                return _query;
            }
        };
        this.__preparedStmtOfUpdatePauseStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Rows whose state is 2, or NULL, keep whatever pause flag they had, because the
                // filter leaves them out.
                final String _query = "update fileHistory set file_is_pause = ? where user_id = ? and file_upload_state != 2";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteByStateStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Placeholders run state, then user_id, the reverse of deleteByState's parameter
                // order.
                final String _query = "delete from fileHistory where file_upload_state = ? and user_id = ?";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteUnfinishedStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Only user_id is bound. The 2 is written into the SQL, so changing that literal
                // means editing this string, the pause statement, getUnfinishedFiles and
                // getFinishedFiles together, or they stop selecting the same rows.
                final String _query = "delete from fileHistory where file_upload_state != 2 and user_id = ?";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteByIdsStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // All three conditions must hold at once, so a row with the right file id under
                // another user or placement survives.
                final String _query = "delete from fileHistory where user_id = ? and file_id = ? and placement_id = ? ";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteAllStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // There is no WHERE clause and no argument, so every row of every user is removed.
                final String _query = "delete  from fileHistory";
                return _query;
            }
        };
    }

    /**
     * Runs the upsert in its own transaction. If the insert throws, setTransactionSuccessful is
     * skipped and endTransaction rolls back, so the table stays as it was. When the caller already
     * holds a transaction, this one nests inside it and is committed only with the outer one.
     */
    @Override
    public void addFile(FileHistoryBean fileHistoryBean) {
        // Throws when the current thread is inside a Room suspending transaction, where this
        // blocking call is not allowed. It runs before beginTransaction, so nothing has been
        // opened when it fails.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The adapter acquires its insert statement, binds the bean, executes it and releases
            // it, all inside the transaction opened above.
            __insertionAdapterOfFileHistoryBean.insert(fileHistoryBean);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Replaces the whole row keyed by file_id. Every column, including pause flag, state and error
     * text, is overwritten from the bean. A bean read earlier and saved later therefore undoes
     * changes the narrow update methods made in between. A missing row is not created; addFile
     * inserts.
     */
    @Override
    public void updateFileHistory(FileHistoryBean fileHistoryBean) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // handle binds the bean, runs the UPDATE and returns the number of changed rows. This
            // void method discards that count, so a missing row is not reported.
            __updateAdapterOfFileHistoryBean.handle(fileHistoryBean);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Sets the state of one file for one user and touches no other column, so pause flag, error
     * text and times survive. Example: state 2 with fileId "a" and userId 7 changes only the row
     * where file_id = 'a' and user_id = 7. If no such row exists, nothing changes and no error is
     * raised.
     */
    @Override
    public void updateUploadState(int state, String fileId, int userId) {
        __db.assertNotSuspendingTransaction();
        // Every acquire is paired with the release in the finally below. Without that release the
        // cached statement stays marked busy, and each later call compiles a fresh one.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateStateStatement.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, state);
        _argIndex = 2;
        // A null fileId binds NULL, which no file_id equals, so the update then changes no row.
        if (fileId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, fileId);
        }
        _argIndex = 3;
        _stmt.bindLong(_argIndex, userId);
        // Binding happens before the transaction because it only fills the compiled statement.
        // Nothing is read or written until executeUpdateDelete runs.
        __db.beginTransaction();
        try {
            // executeUpdateDelete returns the affected row count, which is ignored here. Zero
            // matches is not treated as an error.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            // endTransaction runs before release, so the statement goes back to the cache only
            // after the transaction has committed or rolled back.
            __db.endTransaction();
            __preparedStmtOfUpdateStateStatement.release(_stmt);
        }
    }

    /**
     * Writes state and error description in a single UPDATE, so no reader sees the new state
     * paired with the old error or the reverse. A null errDes stores NULL and clears any earlier
     * message. Only the row for this file id and user id is affected.
     */
    @Override
    public void updateErrFile(String fileId, int userId, int state, String errDes) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateStateAndErrorStatement.acquire();
        int _argIndex = 1;
        // Index 1 takes the state even though state is the third parameter. Swapping these indexes
        // would still compile and silently write the wrong columns.
        _stmt.bindLong(_argIndex, state);
        _argIndex = 2;
        if (errDes == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, errDes);
        }
        _argIndex = 3;
        // A null fileId binds NULL at index 3, so no row matches and neither column changes.
        if (fileId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, fileId);
        }
        _argIndex = 4;
        _stmt.bindLong(_argIndex, userId);
        __db.beginTransaction();
        try {
            // The single UPDATE sets both columns; if it throws, the transaction rolls back and
            // neither column changes.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateStateAndErrorStatement.release(_stmt);
        }
    }

    /**
     * Writes file_upload_time on every row whose file_md5 equals fileMd5, across all users. The
     * int argument is bound to that column with bindLong. Rows are matched by checksum, not by
     * file id, so identical files share one value after the call.
     */
    @Override
    public void updateUploadTime(int state, String fileMd5) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateUploadTimeStatement.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, state);
        _argIndex = 2;
        // A null fileMd5 binds NULL, which no file_md5 equals, so no row is updated.
        if (fileMd5 == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, fileMd5);
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateUploadTimeStatement.release(_stmt);
        }
    }

    /**
     * Sets the pause flag on each of the user's rows whose state is set and not 2, in one
     * statement. Example: a user with rows in states 0, 1, 2 and NULL, called with isPause true,
     * gets flag 1 on the first two only; the other two keep their flag.
     */
    @Override
    public void setPauseOfUnfinished(boolean isPause, int userId) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePauseStatement.acquire();
        int _argIndex = 1;
        // isPause becomes 1 or 0, the same encoding the adapters write, so getFilesByState called
        // with the same boolean finds these rows.
        final int _tmp;
        _tmp = isPause ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, userId);
        __db.beginTransaction();
        try {
            // One UPDATE covers all matching rows, so a failure leaves every flag as it was rather
            // than only some of them.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdatePauseStatement.release(_stmt);
        }
    }

    /**
     * Deletes the user's rows whose state equals uploadingState; rows with a NULL state are never
     * removed by it. The signature lists userId first, but the SQL takes the state first, so index
     * 1 holds uploadingState.
     */
    @Override
    public void deleteByState(int userId, int uploadingState) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByStateStatement.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, uploadingState);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, userId);
        __db.beginTransaction();
        try {
            // A state no row holds deletes nothing and raises no error.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteByStateStatement.release(_stmt);
        }
    }

    /**
     * Removes the same rows that getUnfinishedFiles returns and setPauseOfUnfinished changes. The
     * user's state-2 rows and NULL-state rows stay, and other users' rows are untouched.
     */
    @Override
    public void deleteUnfinished(int userId) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteUnfinishedStatement.acquire();
        int _argIndex = 1;
        // The user id is the only argument; the state condition is fixed in the SQL text.
        _stmt.bindLong(_argIndex, userId);
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteUnfinishedStatement.release(_stmt);
        }
    }

    /**
     * Deletes only rows where user, file id and placement id all match, so the same file id under
     * another placement stays. A null fileId or placementId binds NULL and deletes nothing, since
     * equality with NULL is never true.
     */
    @Override
    public void deleteFile(int userId, String fileId, String placementId) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByIdsStatement.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, userId);
        _argIndex = 2;
        if (fileId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, fileId);
        }
        _argIndex = 3;
        if (placementId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, placementId);
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteByIdsStatement.release(_stmt);
        }
    }

    /**
     * Empties the whole table for all users in one statement and binds nothing. The shared
     * statement is still acquired and released like the others, so the cached compiled copy is
     * reused on the next call.
     */
    @Override
    public void deleteUploadHistory() {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllStatement.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // The release runs even though nothing was bound, because acquire marked the cached
            // statement busy.
            __preparedStmtOfDeleteAllStatement.release(_stmt);
        }
    }

    /**
     * Reads every row of every user into a new list, in whatever order SQLite returns, since the
     * query has no ORDER BY. An empty table gives an empty list, never null.
     */
    @Override
    public List<FileHistoryBean> getUploadList() {
        final String _sql = "select * from fileHistory";
        // Takes a query object from Room's pool sized for zero arguments. The release in finally
        // returns it, and the object must not be used after that.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        // false asks Room not to copy the cursor into memory, and null passes no cancellation
        // signal. The cursor must stay open until the loop below has read every row, which is why
        // the close comes only in finally.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Each column index is looked up once, before the loop, instead of once per row.
            // getColumnIndexOrThrow throws when "select *" does not return a column with that
            // name, so a renamed column fails here rather than yielding wrong values.
            final int _cursorIndexOfFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "file_id");
            final int _cursorIndexOfPlacementName = CursorUtil.getColumnIndexOrThrow(_cursor, "placement_name");
            final int _cursorIndexOfPlacementId = CursorUtil.getColumnIndexOrThrow(_cursor, "placement_id");
            final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "project_id");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
            final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "file_name");
            final int _cursorIndexOfFileMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "file_md5");
            final int _cursorIndexOfFileSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "file_speed");
            final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "file_path");
            final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "file_size");
            final int _cursorIndexOfFileUploadState = CursorUtil.getColumnIndexOrThrow(_cursor, "file_upload_state");
            final int _cursorIndexOfFileIsPause = CursorUtil.getColumnIndexOrThrow(_cursor, "file_is_pause");
            final int _cursorIndexOfFileUploadTime = CursorUtil.getColumnIndexOrThrow(_cursor, "file_upload_time");
            final int _cursorIndexOfObjectKey = CursorUtil.getColumnIndexOrThrow(_cursor, "oss_objectKey");
            final int _cursorIndexOfErrDes = CursorUtil.getColumnIndexOrThrow(_cursor, "err_des");
            // getCount sizes the list to the row count up front, so adding items never grows it.
            final List<FileHistoryBean> _result = new ArrayList<FileHistoryBean>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final FileHistoryBean _item;
                final String _tmpFileId;
                // Nullable text columns are checked with isNull first, so a SQL NULL becomes a
                // Java null explicitly rather than depending on getString.
                if (_cursor.isNull(_cursorIndexOfFileId)) {
                    _tmpFileId = null;
                } else {
                    _tmpFileId = _cursor.getString(_cursorIndexOfFileId);
                }
                final String _tmpPlacementName;
                if (_cursor.isNull(_cursorIndexOfPlacementName)) {
                    _tmpPlacementName = null;
                } else {
                    _tmpPlacementName = _cursor.getString(_cursorIndexOfPlacementName);
                }
                final String _tmpPlacementId;
                if (_cursor.isNull(_cursorIndexOfPlacementId)) {
                    _tmpPlacementId = null;
                } else {
                    _tmpPlacementId = _cursor.getString(_cursorIndexOfPlacementId);
                }
                final String _tmpProjectId;
                if (_cursor.isNull(_cursorIndexOfProjectId)) {
                    _tmpProjectId = null;
                } else {
                    _tmpProjectId = _cursor.getString(_cursorIndexOfProjectId);
                }
                final int _tmpUserId;
                // user_id is read straight into an int with no null check, because the bean field
                // is a primitive.
                _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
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
                final long _tmpFileSpeed;
                _tmpFileSpeed = _cursor.getLong(_cursorIndexOfFileSpeed);
                final String _tmpFilePath;
                if (_cursor.isNull(_cursorIndexOfFilePath)) {
                    _tmpFilePath = null;
                } else {
                    _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
                }
                final long _tmpFileSize;
                _tmpFileSize = _cursor.getLong(_cursorIndexOfFileSize);
                // The state stays boxed, so a NULL state survives the round trip as null instead
                // of turning into 0.
                final Integer _tmpFileUploadState;
                if (_cursor.isNull(_cursorIndexOfFileUploadState)) {
                    _tmpFileUploadState = null;
                } else {
                    _tmpFileUploadState = _cursor.getInt(_cursorIndexOfFileUploadState);
                }
                final boolean _tmpFileIsPause;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfFileIsPause);
                // Any nonzero stored value counts as paused: 1 gives true, 0 gives false, matching
                // how bind writes the flag.
                _tmpFileIsPause = _tmp != 0;
                final String _tmpFileUploadTime;
                if (_cursor.isNull(_cursorIndexOfFileUploadTime)) {
                    _tmpFileUploadTime = null;
                } else {
                    _tmpFileUploadTime = _cursor.getString(_cursorIndexOfFileUploadTime);
                }
                final String _tmpObjectKey;
                if (_cursor.isNull(_cursorIndexOfObjectKey)) {
                    _tmpObjectKey = null;
                } else {
                    _tmpObjectKey = _cursor.getString(_cursorIndexOfObjectKey);
                }
                final String _tmpErrDes;
                if (_cursor.isNull(_cursorIndexOfErrDes)) {
                    _tmpErrDes = null;
                } else {
                    _tmpErrDes = _cursor.getString(_cursorIndexOfErrDes);
                }
                // Arguments must follow FileHistoryBean's fifteen-parameter constructor order. Two
                // adjacent String fields swapped here would still compile and silently mix
                // columns.
                _item = new FileHistoryBean(_tmpFileId,_tmpPlacementName,_tmpPlacementId,_tmpProjectId,_tmpUserId,_tmpFileName,_tmpFileMd5,_tmpFileSpeed,_tmpFilePath,_tmpFileSize,_tmpFileUploadState,_tmpFileIsPause,_tmpFileUploadTime,_tmpObjectKey,_tmpErrDes);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed and the query released even when mapping throws, so neither
            // leaks. On success, the list built above is what the method returns.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Same mapping as getUploadList, limited to rows whose user_id equals userId. A user with no
     * rows gets an empty list, not null.
     */
    @Override
    public List<FileHistoryBean> getFileHistory(int userId) {
        final String _sql = "select * from fileHistory where user_id = ?";
        // The argument count 1 must equal the number of ? in the SQL. The single bindLong below
        // fills it.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, userId);
        // The assertion runs after binding but before the query. Binding only fills the pooled
        // object, so a misuse still fails before any read.
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "file_id");
            final int _cursorIndexOfPlacementName = CursorUtil.getColumnIndexOrThrow(_cursor, "placement_name");
            final int _cursorIndexOfPlacementId = CursorUtil.getColumnIndexOrThrow(_cursor, "placement_id");
            final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "project_id");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
            final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "file_name");
            final int _cursorIndexOfFileMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "file_md5");
            final int _cursorIndexOfFileSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "file_speed");
            final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "file_path");
            final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "file_size");
            final int _cursorIndexOfFileUploadState = CursorUtil.getColumnIndexOrThrow(_cursor, "file_upload_state");
            final int _cursorIndexOfFileIsPause = CursorUtil.getColumnIndexOrThrow(_cursor, "file_is_pause");
            final int _cursorIndexOfFileUploadTime = CursorUtil.getColumnIndexOrThrow(_cursor, "file_upload_time");
            final int _cursorIndexOfObjectKey = CursorUtil.getColumnIndexOrThrow(_cursor, "oss_objectKey");
            final int _cursorIndexOfErrDes = CursorUtil.getColumnIndexOrThrow(_cursor, "err_des");
            // The list is sized to the rows of this user only, because the cursor already holds
            // the filtered result.
            final List<FileHistoryBean> _result = new ArrayList<FileHistoryBean>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final FileHistoryBean _item;
                final String _tmpFileId;
                if (_cursor.isNull(_cursorIndexOfFileId)) {
                    _tmpFileId = null;
                } else {
                    _tmpFileId = _cursor.getString(_cursorIndexOfFileId);
                }
                final String _tmpPlacementName;
                if (_cursor.isNull(_cursorIndexOfPlacementName)) {
                    _tmpPlacementName = null;
                } else {
                    _tmpPlacementName = _cursor.getString(_cursorIndexOfPlacementName);
                }
                final String _tmpPlacementId;
                if (_cursor.isNull(_cursorIndexOfPlacementId)) {
                    _tmpPlacementId = null;
                } else {
                    _tmpPlacementId = _cursor.getString(_cursorIndexOfPlacementId);
                }
                final String _tmpProjectId;
                if (_cursor.isNull(_cursorIndexOfProjectId)) {
                    _tmpProjectId = null;
                } else {
                    _tmpProjectId = _cursor.getString(_cursorIndexOfProjectId);
                }
                final int _tmpUserId;
                _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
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
                final long _tmpFileSpeed;
                _tmpFileSpeed = _cursor.getLong(_cursorIndexOfFileSpeed);
                final String _tmpFilePath;
                if (_cursor.isNull(_cursorIndexOfFilePath)) {
                    _tmpFilePath = null;
                } else {
                    _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
                }
                final long _tmpFileSize;
                _tmpFileSize = _cursor.getLong(_cursorIndexOfFileSize);
                final Integer _tmpFileUploadState;
                if (_cursor.isNull(_cursorIndexOfFileUploadState)) {
                    _tmpFileUploadState = null;
                } else {
                    _tmpFileUploadState = _cursor.getInt(_cursorIndexOfFileUploadState);
                }
                final boolean _tmpFileIsPause;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfFileIsPause);
                _tmpFileIsPause = _tmp != 0;
                final String _tmpFileUploadTime;
                if (_cursor.isNull(_cursorIndexOfFileUploadTime)) {
                    _tmpFileUploadTime = null;
                } else {
                    _tmpFileUploadTime = _cursor.getString(_cursorIndexOfFileUploadTime);
                }
                final String _tmpObjectKey;
                if (_cursor.isNull(_cursorIndexOfObjectKey)) {
                    _tmpObjectKey = null;
                } else {
                    _tmpObjectKey = _cursor.getString(_cursorIndexOfObjectKey);
                }
                final String _tmpErrDes;
                if (_cursor.isNull(_cursorIndexOfErrDes)) {
                    _tmpErrDes = null;
                } else {
                    _tmpErrDes = _cursor.getString(_cursorIndexOfErrDes);
                }
                _item = new FileHistoryBean(_tmpFileId,_tmpPlacementName,_tmpPlacementId,_tmpProjectId,_tmpUserId,_tmpFileName,_tmpFileMd5,_tmpFileSpeed,_tmpFilePath,_tmpFileSize,_tmpFileUploadState,_tmpFileIsPause,_tmpFileUploadTime,_tmpObjectKey,_tmpErrDes);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns one user's rows for one placement, in any state, paused or not. A null placementId
     * binds NULL, so the result is then always empty.
     */
    @Override
    public List<FileHistoryBean> getAppUploadList(int userId, String placementId) {
        final String _sql = "select * from fileHistory where user_id = ? and placement_id= ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, userId);
        _argIndex = 2;
        if (placementId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, placementId);
        }
        // Both arguments are bound before the query runs; the pooled object carries them into
        // DBUtil.query.
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "file_id");
            final int _cursorIndexOfPlacementName = CursorUtil.getColumnIndexOrThrow(_cursor, "placement_name");
            final int _cursorIndexOfPlacementId = CursorUtil.getColumnIndexOrThrow(_cursor, "placement_id");
            final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "project_id");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
            final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "file_name");
            final int _cursorIndexOfFileMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "file_md5");
            final int _cursorIndexOfFileSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "file_speed");
            final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "file_path");
            final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "file_size");
            final int _cursorIndexOfFileUploadState = CursorUtil.getColumnIndexOrThrow(_cursor, "file_upload_state");
            final int _cursorIndexOfFileIsPause = CursorUtil.getColumnIndexOrThrow(_cursor, "file_is_pause");
            final int _cursorIndexOfFileUploadTime = CursorUtil.getColumnIndexOrThrow(_cursor, "file_upload_time");
            final int _cursorIndexOfObjectKey = CursorUtil.getColumnIndexOrThrow(_cursor, "oss_objectKey");
            final int _cursorIndexOfErrDes = CursorUtil.getColumnIndexOrThrow(_cursor, "err_des");
            // An unknown user or placement gives an empty list, so callers need no null check.
            final List<FileHistoryBean> _result = new ArrayList<FileHistoryBean>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final FileHistoryBean _item;
                final String _tmpFileId;
                if (_cursor.isNull(_cursorIndexOfFileId)) {
                    _tmpFileId = null;
                } else {
                    _tmpFileId = _cursor.getString(_cursorIndexOfFileId);
                }
                final String _tmpPlacementName;
                if (_cursor.isNull(_cursorIndexOfPlacementName)) {
                    _tmpPlacementName = null;
                } else {
                    _tmpPlacementName = _cursor.getString(_cursorIndexOfPlacementName);
                }
                final String _tmpPlacementId;
                if (_cursor.isNull(_cursorIndexOfPlacementId)) {
                    _tmpPlacementId = null;
                } else {
                    _tmpPlacementId = _cursor.getString(_cursorIndexOfPlacementId);
                }
                final String _tmpProjectId;
                if (_cursor.isNull(_cursorIndexOfProjectId)) {
                    _tmpProjectId = null;
                } else {
                    _tmpProjectId = _cursor.getString(_cursorIndexOfProjectId);
                }
                final int _tmpUserId;
                _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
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
                final long _tmpFileSpeed;
                _tmpFileSpeed = _cursor.getLong(_cursorIndexOfFileSpeed);
                final String _tmpFilePath;
                if (_cursor.isNull(_cursorIndexOfFilePath)) {
                    _tmpFilePath = null;
                } else {
                    _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
                }
                final long _tmpFileSize;
                _tmpFileSize = _cursor.getLong(_cursorIndexOfFileSize);
                final Integer _tmpFileUploadState;
                if (_cursor.isNull(_cursorIndexOfFileUploadState)) {
                    _tmpFileUploadState = null;
                } else {
                    _tmpFileUploadState = _cursor.getInt(_cursorIndexOfFileUploadState);
                }
                final boolean _tmpFileIsPause;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfFileIsPause);
                _tmpFileIsPause = _tmp != 0;
                final String _tmpFileUploadTime;
                if (_cursor.isNull(_cursorIndexOfFileUploadTime)) {
                    _tmpFileUploadTime = null;
                } else {
                    _tmpFileUploadTime = _cursor.getString(_cursorIndexOfFileUploadTime);
                }
                final String _tmpObjectKey;
                if (_cursor.isNull(_cursorIndexOfObjectKey)) {
                    _tmpObjectKey = null;
                } else {
                    _tmpObjectKey = _cursor.getString(_cursorIndexOfObjectKey);
                }
                final String _tmpErrDes;
                if (_cursor.isNull(_cursorIndexOfErrDes)) {
                    _tmpErrDes = null;
                } else {
                    _tmpErrDes = _cursor.getString(_cursorIndexOfErrDes);
                }
                _item = new FileHistoryBean(_tmpFileId,_tmpPlacementName,_tmpPlacementId,_tmpProjectId,_tmpUserId,_tmpFileName,_tmpFileMd5,_tmpFileSpeed,_tmpFilePath,_tmpFileSize,_tmpFileUploadState,_tmpFileIsPause,_tmpFileUploadTime,_tmpObjectKey,_tmpErrDes);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Finds a record by user, placement, file name and exact size rather than by file_id. Without
     * ORDER BY, when several rows match, which one comes back is not fixed. Returns null when none
     * match.
     */
    @Override
    public FileHistoryBean getTagAppHistoryBean(int userId, String placementId, String fileName,
            long fileSize) {
        final String _sql = "select * from fileHistory where user_id = ? and placement_id = ? and file_name = ? and file_size = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, userId);
        _argIndex = 2;
        if (placementId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, placementId);
        }
        _argIndex = 3;
        if (fileName == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, fileName);
        }
        _argIndex = 4;
        // fileSize is a long matched by exact equality, so a stored size that differs by one byte
        // is not found.
        _statement.bindLong(_argIndex, fileSize);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "file_id");
            final int _cursorIndexOfPlacementName = CursorUtil.getColumnIndexOrThrow(_cursor, "placement_name");
            final int _cursorIndexOfPlacementId = CursorUtil.getColumnIndexOrThrow(_cursor, "placement_id");
            final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "project_id");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
            final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "file_name");
            final int _cursorIndexOfFileMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "file_md5");
            final int _cursorIndexOfFileSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "file_speed");
            final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "file_path");
            final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "file_size");
            final int _cursorIndexOfFileUploadState = CursorUtil.getColumnIndexOrThrow(_cursor, "file_upload_state");
            final int _cursorIndexOfFileIsPause = CursorUtil.getColumnIndexOrThrow(_cursor, "file_is_pause");
            final int _cursorIndexOfFileUploadTime = CursorUtil.getColumnIndexOrThrow(_cursor, "file_upload_time");
            final int _cursorIndexOfObjectKey = CursorUtil.getColumnIndexOrThrow(_cursor, "oss_objectKey");
            final int _cursorIndexOfErrDes = CursorUtil.getColumnIndexOrThrow(_cursor, "err_des");
            final FileHistoryBean _result;
            // moveToFirst reads only the first row; any further matches are ignored when the
            // cursor is closed.
            if (_cursor.moveToFirst()) {
                final String _tmpFileId;
                if (_cursor.isNull(_cursorIndexOfFileId)) {
                    _tmpFileId = null;
                } else {
                    _tmpFileId = _cursor.getString(_cursorIndexOfFileId);
                }
                final String _tmpPlacementName;
                if (_cursor.isNull(_cursorIndexOfPlacementName)) {
                    _tmpPlacementName = null;
                } else {
                    _tmpPlacementName = _cursor.getString(_cursorIndexOfPlacementName);
                }
                final String _tmpPlacementId;
                if (_cursor.isNull(_cursorIndexOfPlacementId)) {
                    _tmpPlacementId = null;
                } else {
                    _tmpPlacementId = _cursor.getString(_cursorIndexOfPlacementId);
                }
                final String _tmpProjectId;
                if (_cursor.isNull(_cursorIndexOfProjectId)) {
                    _tmpProjectId = null;
                } else {
                    _tmpProjectId = _cursor.getString(_cursorIndexOfProjectId);
                }
                final int _tmpUserId;
                _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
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
                final long _tmpFileSpeed;
                _tmpFileSpeed = _cursor.getLong(_cursorIndexOfFileSpeed);
                final String _tmpFilePath;
                if (_cursor.isNull(_cursorIndexOfFilePath)) {
                    _tmpFilePath = null;
                } else {
                    _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
                }
                final long _tmpFileSize;
                _tmpFileSize = _cursor.getLong(_cursorIndexOfFileSize);
                final Integer _tmpFileUploadState;
                if (_cursor.isNull(_cursorIndexOfFileUploadState)) {
                    _tmpFileUploadState = null;
                } else {
                    _tmpFileUploadState = _cursor.getInt(_cursorIndexOfFileUploadState);
                }
                final boolean _tmpFileIsPause;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfFileIsPause);
                _tmpFileIsPause = _tmp != 0;
                final String _tmpFileUploadTime;
                if (_cursor.isNull(_cursorIndexOfFileUploadTime)) {
                    _tmpFileUploadTime = null;
                } else {
                    _tmpFileUploadTime = _cursor.getString(_cursorIndexOfFileUploadTime);
                }
                final String _tmpObjectKey;
                if (_cursor.isNull(_cursorIndexOfObjectKey)) {
                    _tmpObjectKey = null;
                } else {
                    _tmpObjectKey = _cursor.getString(_cursorIndexOfObjectKey);
                }
                final String _tmpErrDes;
                if (_cursor.isNull(_cursorIndexOfErrDes)) {
                    _tmpErrDes = null;
                } else {
                    _tmpErrDes = _cursor.getString(_cursorIndexOfErrDes);
                }
                _result = new FileHistoryBean(_tmpFileId,_tmpPlacementName,_tmpPlacementId,_tmpProjectId,_tmpUserId,_tmpFileName,_tmpFileMd5,_tmpFileSpeed,_tmpFilePath,_tmpFileSize,_tmpFileUploadState,_tmpFileIsPause,_tmpFileUploadTime,_tmpObjectKey,_tmpErrDes);
            } else {
                // No match gives null, so callers must check before using the bean.
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns one user's rows for a placement in exactly one state, paused or not. Rows with a
     * NULL state never match, and a null placementId matches nothing.
     */
    @Override
    public List<FileHistoryBean> getTagFileList(int userId, String placementId, int state) {
        final String _sql = "select * from fileHistory where user_id =? and placement_id = ? and file_upload_state = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, userId);
        _argIndex = 2;
        if (placementId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, placementId);
        }
        _argIndex = 3;
        // The state is a primitive int here, so this query cannot be used to look for NULL-state
        // rows.
        _statement.bindLong(_argIndex, state);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "file_id");
            final int _cursorIndexOfPlacementName = CursorUtil.getColumnIndexOrThrow(_cursor, "placement_name");
            final int _cursorIndexOfPlacementId = CursorUtil.getColumnIndexOrThrow(_cursor, "placement_id");
            final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "project_id");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
            final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "file_name");
            final int _cursorIndexOfFileMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "file_md5");
            final int _cursorIndexOfFileSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "file_speed");
            final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "file_path");
            final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "file_size");
            final int _cursorIndexOfFileUploadState = CursorUtil.getColumnIndexOrThrow(_cursor, "file_upload_state");
            final int _cursorIndexOfFileIsPause = CursorUtil.getColumnIndexOrThrow(_cursor, "file_is_pause");
            final int _cursorIndexOfFileUploadTime = CursorUtil.getColumnIndexOrThrow(_cursor, "file_upload_time");
            final int _cursorIndexOfObjectKey = CursorUtil.getColumnIndexOrThrow(_cursor, "oss_objectKey");
            final int _cursorIndexOfErrDes = CursorUtil.getColumnIndexOrThrow(_cursor, "err_des");
            final List<FileHistoryBean> _result = new ArrayList<FileHistoryBean>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final FileHistoryBean _item;
                final String _tmpFileId;
                if (_cursor.isNull(_cursorIndexOfFileId)) {
                    _tmpFileId = null;
                } else {
                    _tmpFileId = _cursor.getString(_cursorIndexOfFileId);
                }
                final String _tmpPlacementName;
                if (_cursor.isNull(_cursorIndexOfPlacementName)) {
                    _tmpPlacementName = null;
                } else {
                    _tmpPlacementName = _cursor.getString(_cursorIndexOfPlacementName);
                }
                final String _tmpPlacementId;
                if (_cursor.isNull(_cursorIndexOfPlacementId)) {
                    _tmpPlacementId = null;
                } else {
                    _tmpPlacementId = _cursor.getString(_cursorIndexOfPlacementId);
                }
                final String _tmpProjectId;
                if (_cursor.isNull(_cursorIndexOfProjectId)) {
                    _tmpProjectId = null;
                } else {
                    _tmpProjectId = _cursor.getString(_cursorIndexOfProjectId);
                }
                final int _tmpUserId;
                _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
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
                final long _tmpFileSpeed;
                _tmpFileSpeed = _cursor.getLong(_cursorIndexOfFileSpeed);
                final String _tmpFilePath;
                if (_cursor.isNull(_cursorIndexOfFilePath)) {
                    _tmpFilePath = null;
                } else {
                    _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
                }
                final long _tmpFileSize;
                _tmpFileSize = _cursor.getLong(_cursorIndexOfFileSize);
                final Integer _tmpFileUploadState;
                if (_cursor.isNull(_cursorIndexOfFileUploadState)) {
                    _tmpFileUploadState = null;
                } else {
                    _tmpFileUploadState = _cursor.getInt(_cursorIndexOfFileUploadState);
                }
                final boolean _tmpFileIsPause;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfFileIsPause);
                _tmpFileIsPause = _tmp != 0;
                final String _tmpFileUploadTime;
                if (_cursor.isNull(_cursorIndexOfFileUploadTime)) {
                    _tmpFileUploadTime = null;
                } else {
                    _tmpFileUploadTime = _cursor.getString(_cursorIndexOfFileUploadTime);
                }
                final String _tmpObjectKey;
                if (_cursor.isNull(_cursorIndexOfObjectKey)) {
                    _tmpObjectKey = null;
                } else {
                    _tmpObjectKey = _cursor.getString(_cursorIndexOfObjectKey);
                }
                final String _tmpErrDes;
                if (_cursor.isNull(_cursorIndexOfErrDes)) {
                    _tmpErrDes = null;
                } else {
                    _tmpErrDes = _cursor.getString(_cursorIndexOfErrDes);
                }
                _item = new FileHistoryBean(_tmpFileId,_tmpPlacementName,_tmpPlacementId,_tmpProjectId,_tmpUserId,_tmpFileName,_tmpFileMd5,_tmpFileSpeed,_tmpFilePath,_tmpFileSize,_tmpFileUploadState,_tmpFileIsPause,_tmpFileUploadTime,_tmpObjectKey,_tmpErrDes);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Fetches the row for this file id only if it also belongs to userId, so another user's row
     * with the same file_id is not returned. Returns null when nothing matches.
     */
    @Override
    public FileHistoryBean getHistoryBean(int userId, String fileId) {
        final String _sql = "select * from fileHistory where user_id= ? and file_id =?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, userId);
        _argIndex = 2;
        if (fileId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, fileId);
        }
        // Binding is already complete here; the assertion guards only the read that follows.
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "file_id");
            final int _cursorIndexOfPlacementName = CursorUtil.getColumnIndexOrThrow(_cursor, "placement_name");
            final int _cursorIndexOfPlacementId = CursorUtil.getColumnIndexOrThrow(_cursor, "placement_id");
            final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "project_id");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
            final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "file_name");
            final int _cursorIndexOfFileMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "file_md5");
            final int _cursorIndexOfFileSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "file_speed");
            final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "file_path");
            final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "file_size");
            final int _cursorIndexOfFileUploadState = CursorUtil.getColumnIndexOrThrow(_cursor, "file_upload_state");
            final int _cursorIndexOfFileIsPause = CursorUtil.getColumnIndexOrThrow(_cursor, "file_is_pause");
            final int _cursorIndexOfFileUploadTime = CursorUtil.getColumnIndexOrThrow(_cursor, "file_upload_time");
            final int _cursorIndexOfObjectKey = CursorUtil.getColumnIndexOrThrow(_cursor, "oss_objectKey");
            final int _cursorIndexOfErrDes = CursorUtil.getColumnIndexOrThrow(_cursor, "err_des");
            final FileHistoryBean _result;
            // At most one bean is built, from the first row the cursor returns.
            if (_cursor.moveToFirst()) {
                final String _tmpFileId;
                if (_cursor.isNull(_cursorIndexOfFileId)) {
                    _tmpFileId = null;
                } else {
                    _tmpFileId = _cursor.getString(_cursorIndexOfFileId);
                }
                final String _tmpPlacementName;
                if (_cursor.isNull(_cursorIndexOfPlacementName)) {
                    _tmpPlacementName = null;
                } else {
                    _tmpPlacementName = _cursor.getString(_cursorIndexOfPlacementName);
                }
                final String _tmpPlacementId;
                if (_cursor.isNull(_cursorIndexOfPlacementId)) {
                    _tmpPlacementId = null;
                } else {
                    _tmpPlacementId = _cursor.getString(_cursorIndexOfPlacementId);
                }
                final String _tmpProjectId;
                if (_cursor.isNull(_cursorIndexOfProjectId)) {
                    _tmpProjectId = null;
                } else {
                    _tmpProjectId = _cursor.getString(_cursorIndexOfProjectId);
                }
                final int _tmpUserId;
                _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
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
                final long _tmpFileSpeed;
                _tmpFileSpeed = _cursor.getLong(_cursorIndexOfFileSpeed);
                final String _tmpFilePath;
                if (_cursor.isNull(_cursorIndexOfFilePath)) {
                    _tmpFilePath = null;
                } else {
                    _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
                }
                final long _tmpFileSize;
                _tmpFileSize = _cursor.getLong(_cursorIndexOfFileSize);
                final Integer _tmpFileUploadState;
                if (_cursor.isNull(_cursorIndexOfFileUploadState)) {
                    _tmpFileUploadState = null;
                } else {
                    _tmpFileUploadState = _cursor.getInt(_cursorIndexOfFileUploadState);
                }
                final boolean _tmpFileIsPause;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfFileIsPause);
                _tmpFileIsPause = _tmp != 0;
                final String _tmpFileUploadTime;
                if (_cursor.isNull(_cursorIndexOfFileUploadTime)) {
                    _tmpFileUploadTime = null;
                } else {
                    _tmpFileUploadTime = _cursor.getString(_cursorIndexOfFileUploadTime);
                }
                final String _tmpObjectKey;
                if (_cursor.isNull(_cursorIndexOfObjectKey)) {
                    _tmpObjectKey = null;
                } else {
                    _tmpObjectKey = _cursor.getString(_cursorIndexOfObjectKey);
                }
                final String _tmpErrDes;
                if (_cursor.isNull(_cursorIndexOfErrDes)) {
                    _tmpErrDes = null;
                } else {
                    _tmpErrDes = _cursor.getString(_cursorIndexOfErrDes);
                }
                _result = new FileHistoryBean(_tmpFileId,_tmpPlacementName,_tmpPlacementId,_tmpProjectId,_tmpUserId,_tmpFileName,_tmpFileMd5,_tmpFileSpeed,_tmpFilePath,_tmpFileSize,_tmpFileUploadState,_tmpFileIsPause,_tmpFileUploadTime,_tmpObjectKey,_tmpErrDes);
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
     * Selects the same rows as getAppUploadList, with the two conditions written in the other
     * order, so placement id is bound at index 1 and user id at index 2.
     */
    @Override
    public List<FileHistoryBean> getFileList(int userId, String placementId) {
        final String _sql = "select * from fileHistory where placement_id =? and user_id= ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        if (placementId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, placementId);
        }
        _argIndex = 2;
        _statement.bindLong(_argIndex, userId);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "file_id");
            final int _cursorIndexOfPlacementName = CursorUtil.getColumnIndexOrThrow(_cursor, "placement_name");
            final int _cursorIndexOfPlacementId = CursorUtil.getColumnIndexOrThrow(_cursor, "placement_id");
            final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "project_id");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
            final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "file_name");
            final int _cursorIndexOfFileMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "file_md5");
            final int _cursorIndexOfFileSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "file_speed");
            final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "file_path");
            final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "file_size");
            final int _cursorIndexOfFileUploadState = CursorUtil.getColumnIndexOrThrow(_cursor, "file_upload_state");
            final int _cursorIndexOfFileIsPause = CursorUtil.getColumnIndexOrThrow(_cursor, "file_is_pause");
            final int _cursorIndexOfFileUploadTime = CursorUtil.getColumnIndexOrThrow(_cursor, "file_upload_time");
            final int _cursorIndexOfObjectKey = CursorUtil.getColumnIndexOrThrow(_cursor, "oss_objectKey");
            final int _cursorIndexOfErrDes = CursorUtil.getColumnIndexOrThrow(_cursor, "err_des");
            final List<FileHistoryBean> _result = new ArrayList<FileHistoryBean>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final FileHistoryBean _item;
                final String _tmpFileId;
                if (_cursor.isNull(_cursorIndexOfFileId)) {
                    _tmpFileId = null;
                } else {
                    _tmpFileId = _cursor.getString(_cursorIndexOfFileId);
                }
                final String _tmpPlacementName;
                if (_cursor.isNull(_cursorIndexOfPlacementName)) {
                    _tmpPlacementName = null;
                } else {
                    _tmpPlacementName = _cursor.getString(_cursorIndexOfPlacementName);
                }
                final String _tmpPlacementId;
                if (_cursor.isNull(_cursorIndexOfPlacementId)) {
                    _tmpPlacementId = null;
                } else {
                    _tmpPlacementId = _cursor.getString(_cursorIndexOfPlacementId);
                }
                final String _tmpProjectId;
                if (_cursor.isNull(_cursorIndexOfProjectId)) {
                    _tmpProjectId = null;
                } else {
                    _tmpProjectId = _cursor.getString(_cursorIndexOfProjectId);
                }
                final int _tmpUserId;
                _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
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
                // The speed column is held in _tmpInt, a long despite its name, and passed in the
                // speed position of the constructor.
                final long _tmpInt;
                _tmpInt = _cursor.getLong(_cursorIndexOfFileSpeed);
                final String _tmpFilePath;
                if (_cursor.isNull(_cursorIndexOfFilePath)) {
                    _tmpFilePath = null;
                } else {
                    _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
                }
                final long _tmpFileSize;
                _tmpFileSize = _cursor.getLong(_cursorIndexOfFileSize);
                final Integer _tmpFileUploadState;
                if (_cursor.isNull(_cursorIndexOfFileUploadState)) {
                    _tmpFileUploadState = null;
                } else {
                    _tmpFileUploadState = _cursor.getInt(_cursorIndexOfFileUploadState);
                }
                final boolean _tmpFileIsPause;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfFileIsPause);
                _tmpFileIsPause = _tmp != 0;
                final String _tmpFileUploadTime;
                if (_cursor.isNull(_cursorIndexOfFileUploadTime)) {
                    _tmpFileUploadTime = null;
                } else {
                    _tmpFileUploadTime = _cursor.getString(_cursorIndexOfFileUploadTime);
                }
                final String _tmpObjectKey;
                if (_cursor.isNull(_cursorIndexOfObjectKey)) {
                    _tmpObjectKey = null;
                } else {
                    _tmpObjectKey = _cursor.getString(_cursorIndexOfObjectKey);
                }
                final String _tmpErrDes;
                if (_cursor.isNull(_cursorIndexOfErrDes)) {
                    _tmpErrDes = null;
                } else {
                    _tmpErrDes = _cursor.getString(_cursorIndexOfErrDes);
                }
                _item = new FileHistoryBean(_tmpFileId,_tmpPlacementName,_tmpPlacementId,_tmpProjectId,_tmpUserId,_tmpFileName,_tmpFileMd5,_tmpInt,_tmpFilePath,_tmpFileSize,_tmpFileUploadState,_tmpFileIsPause,_tmpFileUploadTime,_tmpObjectKey,_tmpErrDes);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns file_upload_state of the first row whose file_name matches, across all users and
     * placements, rather than a number of rows. With no matching row it returns 0, so a caller
     * cannot tell a missing file from one stored with state 0.
     */
    @Override
    public int getAppUploadStateCount(String fileName) {
        // Only one column is selected, so no index lookup by name is needed; the value is always
        // at position 0.
        final String _sql = "select file_upload_state from fileHistory where file_name = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (fileName == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, fileName);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _result;
            // Only the first matching row is read; with several rows of the same name, which one
            // comes first is not fixed.
            if (_cursor.moveToFirst()) {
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

    /**
     * Returns file_upload_time of the first row with this file name, across all users. null comes
     * back both when no row matches and when the matched row's time is NULL, and callers cannot
     * tell the two apart.
     */
    @Override
    public String getFileUploadTime(String fileName) {
        final String _sql = "select file_upload_time from fileHistory where file_name = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (fileName == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, fileName);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final String _result;
            if (_cursor.moveToFirst()) {
                // The column itself may hold NULL, so it is checked before getString, giving null
                // rather than a text value.
                if (_cursor.isNull(0)) {
                    _result = null;
                } else {
                    _result = _cursor.getString(0);
                }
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
     * Returns one user's unfinished rows: state set and not 2. Rows with a NULL state are left
     * out. This is the same rule the pause update and deleteUnfinished use, so this list matches
     * exactly the rows those two act on.
     */
    @Override
    public List<FileHistoryBean> getUnfinishedFiles(int userId) {
        // Example: user 7 with rows in states 0, 2 and NULL gets a list holding only the state-0
        // row.
        final String _sql = "select * from fileHistory where file_upload_state != 2 and user_id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, userId);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "file_id");
            final int _cursorIndexOfPlacementName = CursorUtil.getColumnIndexOrThrow(_cursor, "placement_name");
            final int _cursorIndexOfPlacementId = CursorUtil.getColumnIndexOrThrow(_cursor, "placement_id");
            final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "project_id");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
            final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "file_name");
            final int _cursorIndexOfFileMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "file_md5");
            final int _cursorIndexOfFileSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "file_speed");
            final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "file_path");
            final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "file_size");
            final int _cursorIndexOfFileUploadState = CursorUtil.getColumnIndexOrThrow(_cursor, "file_upload_state");
            final int _cursorIndexOfFileIsPause = CursorUtil.getColumnIndexOrThrow(_cursor, "file_is_pause");
            final int _cursorIndexOfFileUploadTime = CursorUtil.getColumnIndexOrThrow(_cursor, "file_upload_time");
            final int _cursorIndexOfObjectKey = CursorUtil.getColumnIndexOrThrow(_cursor, "oss_objectKey");
            final int _cursorIndexOfErrDes = CursorUtil.getColumnIndexOrThrow(_cursor, "err_des");
            // An empty result gives an empty list, so a user with no such rows needs no null
            // check.
            final List<FileHistoryBean> _result = new ArrayList<FileHistoryBean>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final FileHistoryBean _item;
                final String _tmpFileId;
                if (_cursor.isNull(_cursorIndexOfFileId)) {
                    _tmpFileId = null;
                } else {
                    _tmpFileId = _cursor.getString(_cursorIndexOfFileId);
                }
                final String _tmpPlacementName;
                if (_cursor.isNull(_cursorIndexOfPlacementName)) {
                    _tmpPlacementName = null;
                } else {
                    _tmpPlacementName = _cursor.getString(_cursorIndexOfPlacementName);
                }
                final String _tmpPlacementId;
                if (_cursor.isNull(_cursorIndexOfPlacementId)) {
                    _tmpPlacementId = null;
                } else {
                    _tmpPlacementId = _cursor.getString(_cursorIndexOfPlacementId);
                }
                final String _tmpProjectId;
                if (_cursor.isNull(_cursorIndexOfProjectId)) {
                    _tmpProjectId = null;
                } else {
                    _tmpProjectId = _cursor.getString(_cursorIndexOfProjectId);
                }
                final int _tmpUserId;
                _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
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
                final long _tmpFileSpeed;
                _tmpFileSpeed = _cursor.getLong(_cursorIndexOfFileSpeed);
                final String _tmpFilePath;
                if (_cursor.isNull(_cursorIndexOfFilePath)) {
                    _tmpFilePath = null;
                } else {
                    _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
                }
                final long _tmpFileSize;
                _tmpFileSize = _cursor.getLong(_cursorIndexOfFileSize);
                final Integer _tmpFileUploadState;
                if (_cursor.isNull(_cursorIndexOfFileUploadState)) {
                    _tmpFileUploadState = null;
                } else {
                    _tmpFileUploadState = _cursor.getInt(_cursorIndexOfFileUploadState);
                }
                final boolean _tmpFileIsPause;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfFileIsPause);
                _tmpFileIsPause = _tmp != 0;
                final String _tmpFileUploadTime;
                if (_cursor.isNull(_cursorIndexOfFileUploadTime)) {
                    _tmpFileUploadTime = null;
                } else {
                    _tmpFileUploadTime = _cursor.getString(_cursorIndexOfFileUploadTime);
                }
                final String _tmpObjectKey;
                if (_cursor.isNull(_cursorIndexOfObjectKey)) {
                    _tmpObjectKey = null;
                } else {
                    _tmpObjectKey = _cursor.getString(_cursorIndexOfObjectKey);
                }
                final String _tmpErrDes;
                if (_cursor.isNull(_cursorIndexOfErrDes)) {
                    _tmpErrDes = null;
                } else {
                    _tmpErrDes = _cursor.getString(_cursorIndexOfErrDes);
                }
                _item = new FileHistoryBean(_tmpFileId,_tmpPlacementName,_tmpPlacementId,_tmpProjectId,_tmpUserId,_tmpFileName,_tmpFileMd5,_tmpFileSpeed,_tmpFilePath,_tmpFileSize,_tmpFileUploadState,_tmpFileIsPause,_tmpFileUploadTime,_tmpObjectKey,_tmpErrDes);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Filters on state, user and pause flag together. The boolean becomes 1 or 0 before binding,
     * so only rows whose stored flag is exactly that value match. A stored value such as 5 reads
     * back as true but would not match isPause true.
     */
    @Override
    public List<FileHistoryBean> getFilesByState(int userId, int state, boolean isPause) {
        final String _sql = "select * from fileHistory where file_upload_state = ? and user_id = ? and file_is_pause = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, state);
        _argIndex = 2;
        _statement.bindLong(_argIndex, userId);
        _argIndex = 3;
        final int _tmp;
        _tmp = isPause ? 1 : 0;
        // This bind uses the same 1 or 0 encoding that setPauseOfUnfinished and the adapters
        // write.
        _statement.bindLong(_argIndex, _tmp);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "file_id");
            final int _cursorIndexOfPlacementName = CursorUtil.getColumnIndexOrThrow(_cursor, "placement_name");
            final int _cursorIndexOfPlacementId = CursorUtil.getColumnIndexOrThrow(_cursor, "placement_id");
            final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "project_id");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
            final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "file_name");
            final int _cursorIndexOfFileMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "file_md5");
            final int _cursorIndexOfFileSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "file_speed");
            final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "file_path");
            final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "file_size");
            final int _cursorIndexOfFileUploadState = CursorUtil.getColumnIndexOrThrow(_cursor, "file_upload_state");
            final int _cursorIndexOfFileIsPause = CursorUtil.getColumnIndexOrThrow(_cursor, "file_is_pause");
            final int _cursorIndexOfFileUploadTime = CursorUtil.getColumnIndexOrThrow(_cursor, "file_upload_time");
            final int _cursorIndexOfObjectKey = CursorUtil.getColumnIndexOrThrow(_cursor, "oss_objectKey");
            final int _cursorIndexOfErrDes = CursorUtil.getColumnIndexOrThrow(_cursor, "err_des");
            final List<FileHistoryBean> _result = new ArrayList<FileHistoryBean>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final FileHistoryBean _item;
                final String _tmpFileId;
                if (_cursor.isNull(_cursorIndexOfFileId)) {
                    _tmpFileId = null;
                } else {
                    _tmpFileId = _cursor.getString(_cursorIndexOfFileId);
                }
                final String _tmpPlacementName;
                if (_cursor.isNull(_cursorIndexOfPlacementName)) {
                    _tmpPlacementName = null;
                } else {
                    _tmpPlacementName = _cursor.getString(_cursorIndexOfPlacementName);
                }
                final String _tmpPlacementId;
                if (_cursor.isNull(_cursorIndexOfPlacementId)) {
                    _tmpPlacementId = null;
                } else {
                    _tmpPlacementId = _cursor.getString(_cursorIndexOfPlacementId);
                }
                final String _tmpProjectId;
                if (_cursor.isNull(_cursorIndexOfProjectId)) {
                    _tmpProjectId = null;
                } else {
                    _tmpProjectId = _cursor.getString(_cursorIndexOfProjectId);
                }
                final int _tmpUserId;
                _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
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
                final long _tmpFileSpeed;
                _tmpFileSpeed = _cursor.getLong(_cursorIndexOfFileSpeed);
                final String _tmpFilePath;
                if (_cursor.isNull(_cursorIndexOfFilePath)) {
                    _tmpFilePath = null;
                } else {
                    _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
                }
                final long _tmpFileSize;
                _tmpFileSize = _cursor.getLong(_cursorIndexOfFileSize);
                final Integer _tmpFileUploadState;
                if (_cursor.isNull(_cursorIndexOfFileUploadState)) {
                    _tmpFileUploadState = null;
                } else {
                    _tmpFileUploadState = _cursor.getInt(_cursorIndexOfFileUploadState);
                }
                final boolean _tmpFileIsPause;
                // _tmp already holds the bound pause argument in this method, so the per-row flag
                // uses _tmp_1.
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfFileIsPause);
                _tmpFileIsPause = _tmp_1 != 0;
                final String _tmpFileUploadTime;
                if (_cursor.isNull(_cursorIndexOfFileUploadTime)) {
                    _tmpFileUploadTime = null;
                } else {
                    _tmpFileUploadTime = _cursor.getString(_cursorIndexOfFileUploadTime);
                }
                final String _tmpObjectKey;
                if (_cursor.isNull(_cursorIndexOfObjectKey)) {
                    _tmpObjectKey = null;
                } else {
                    _tmpObjectKey = _cursor.getString(_cursorIndexOfObjectKey);
                }
                final String _tmpErrDes;
                if (_cursor.isNull(_cursorIndexOfErrDes)) {
                    _tmpErrDes = null;
                } else {
                    _tmpErrDes = _cursor.getString(_cursorIndexOfErrDes);
                }
                _item = new FileHistoryBean(_tmpFileId,_tmpPlacementName,_tmpPlacementId,_tmpProjectId,_tmpUserId,_tmpFileName,_tmpFileMd5,_tmpFileSpeed,_tmpFilePath,_tmpFileSize,_tmpFileUploadState,_tmpFileIsPause,_tmpFileUploadTime,_tmpObjectKey,_tmpErrDes);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns one user's finished rows, those with state exactly 2. Together with
     * getUnfinishedFiles this covers every row of the user except those with a NULL state, which
     * neither query returns.
     */
    @Override
    public List<FileHistoryBean> getFinishedFiles(int userId) {
        // Example: user 7 with rows in states 0, 2 and NULL gets only the state-2 row. The 2 is
        // fixed in the SQL, the same literal the unfinished queries and statements compare
        // against.
        final String _sql = "select * from fileHistory where file_upload_state = 2 and user_id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, userId);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "file_id");
            final int _cursorIndexOfPlacementName = CursorUtil.getColumnIndexOrThrow(_cursor, "placement_name");
            final int _cursorIndexOfPlacementId = CursorUtil.getColumnIndexOrThrow(_cursor, "placement_id");
            final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "project_id");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
            final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "file_name");
            final int _cursorIndexOfFileMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "file_md5");
            final int _cursorIndexOfFileSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "file_speed");
            final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "file_path");
            final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "file_size");
            final int _cursorIndexOfFileUploadState = CursorUtil.getColumnIndexOrThrow(_cursor, "file_upload_state");
            final int _cursorIndexOfFileIsPause = CursorUtil.getColumnIndexOrThrow(_cursor, "file_is_pause");
            final int _cursorIndexOfFileUploadTime = CursorUtil.getColumnIndexOrThrow(_cursor, "file_upload_time");
            final int _cursorIndexOfObjectKey = CursorUtil.getColumnIndexOrThrow(_cursor, "oss_objectKey");
            final int _cursorIndexOfErrDes = CursorUtil.getColumnIndexOrThrow(_cursor, "err_des");
            // The list is sized from the cursor's row count, and no matching rows give an empty
            // list.
            final List<FileHistoryBean> _result = new ArrayList<FileHistoryBean>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final FileHistoryBean _item;
                final String _tmpFileId;
                if (_cursor.isNull(_cursorIndexOfFileId)) {
                    _tmpFileId = null;
                } else {
                    _tmpFileId = _cursor.getString(_cursorIndexOfFileId);
                }
                final String _tmpPlacementName;
                if (_cursor.isNull(_cursorIndexOfPlacementName)) {
                    _tmpPlacementName = null;
                } else {
                    _tmpPlacementName = _cursor.getString(_cursorIndexOfPlacementName);
                }
                final String _tmpPlacementId;
                if (_cursor.isNull(_cursorIndexOfPlacementId)) {
                    _tmpPlacementId = null;
                } else {
                    _tmpPlacementId = _cursor.getString(_cursorIndexOfPlacementId);
                }
                final String _tmpProjectId;
                if (_cursor.isNull(_cursorIndexOfProjectId)) {
                    _tmpProjectId = null;
                } else {
                    _tmpProjectId = _cursor.getString(_cursorIndexOfProjectId);
                }
                final int _tmpUserId;
                _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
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
                final long _tmpFileSpeed;
                _tmpFileSpeed = _cursor.getLong(_cursorIndexOfFileSpeed);
                final String _tmpFilePath;
                if (_cursor.isNull(_cursorIndexOfFilePath)) {
                    _tmpFilePath = null;
                } else {
                    _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
                }
                final long _tmpFileSize;
                _tmpFileSize = _cursor.getLong(_cursorIndexOfFileSize);
                final Integer _tmpFileUploadState;
                if (_cursor.isNull(_cursorIndexOfFileUploadState)) {
                    _tmpFileUploadState = null;
                } else {
                    _tmpFileUploadState = _cursor.getInt(_cursorIndexOfFileUploadState);
                }
                final boolean _tmpFileIsPause;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfFileIsPause);
                _tmpFileIsPause = _tmp != 0;
                final String _tmpFileUploadTime;
                if (_cursor.isNull(_cursorIndexOfFileUploadTime)) {
                    _tmpFileUploadTime = null;
                } else {
                    _tmpFileUploadTime = _cursor.getString(_cursorIndexOfFileUploadTime);
                }
                final String _tmpObjectKey;
                if (_cursor.isNull(_cursorIndexOfObjectKey)) {
                    _tmpObjectKey = null;
                } else {
                    _tmpObjectKey = _cursor.getString(_cursorIndexOfObjectKey);
                }
                final String _tmpErrDes;
                if (_cursor.isNull(_cursorIndexOfErrDes)) {
                    _tmpErrDes = null;
                } else {
                    _tmpErrDes = _cursor.getString(_cursorIndexOfErrDes);
                }
                _item = new FileHistoryBean(_tmpFileId,_tmpPlacementName,_tmpPlacementId,_tmpProjectId,_tmpUserId,_tmpFileName,_tmpFileMd5,_tmpFileSpeed,_tmpFilePath,_tmpFileSize,_tmpFileUploadState,_tmpFileIsPause,_tmpFileUploadTime,_tmpObjectKey,_tmpErrDes);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Lists the type converters this DAO needs. The list is empty because every column maps to
     * String, int, long, Integer or boolean, which Room binds without converters.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
