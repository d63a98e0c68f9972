/*
 * Declares the Room queries over the fileHistory table, which holds upload records keyed by user
 * and file. Almost every query is scoped by user_id and, where needed, by placement_id or file_id.
 * Room generates the implementation, which callers get through
 * FileHistoryDatabase.fileHistoryDao(). The queries set file_upload_state 2 apart from every other
 * state: the unfinished reads, pauses and deletes exclude it, and getFinishedFiles selects only
 * it.
 */
package com.zenlavo.nbox.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.zenlavo.nbox.entity.FileHistoryBean

@Dao
interface FileHistoryDao {
    /**
     * If the new row clashes with an existing row on the primary key or a unique key, the old row
     * is deleted and this one is written, so re-adding a file overwrites its record.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun addFile(fileHistoryEntity: FileHistoryBean)

    /**
     * Matches the row by the entity's primary key; if no row has that key, nothing is written.
     */
    @Update
    fun updateFileHistory(fileHistoryBean: FileHistoryBean)

    @Query("update fileHistory set file_upload_state = :state where file_id = :fileId and user_id = :userId")
    fun updateUploadState(state: Int, fileId: String, userId: Int)

    @Query("update fileHistory set file_upload_state = :state, err_des = :errDes where file_id = :fileId and user_id = :userId")
    fun updateErrFile(fileId: String, userId: Int, state: Int, errDes: String)

    /**
     * This update is not scoped by user, so every row with this hash gets the new value, whichever
     * user it belongs to.
     */
    @Query("update fileHistory set file_upload_time = :state where file_md5 = :fileMd5")
    fun updateUploadTime(state: Int, fileMd5: String)

    /**
     * Rows whose state is 2 keep their current pause flag.
     */
    @Query("update fileHistory set file_is_pause = :isPause where user_id = :userId and file_upload_state != 2")
    fun setPauseOfUnfinished(isPause: Boolean, userId: Int)

    @Query("delete from fileHistory where file_upload_state = :state and user_id = :userId")
    fun deleteByState(userId: Int, state: Int)

    @Query("delete from fileHistory where file_upload_state != 2 and user_id = :userId")
    fun deleteUnfinished(userId: Int)

    @Query("delete from fileHistory where user_id = :userId and file_id = :fileId and placement_id = :placementId")
    fun deleteFile(userId: Int, fileId: String, placementId: String)

    @Query("delete from fileHistory")
    fun deleteUploadHistory()

    @Query("select * from fileHistory")
    fun getUploadList(): List<FileHistoryBean>

    @Query("select * from fileHistory where user_id = :userId")
    fun getFileHistory(userId: Int): List<FileHistoryBean>

    @Query("select * from fileHistory where user_id = :userId and placement_id = :placementId")
    fun getAppUploadList(userId: Int, placementId: String): List<FileHistoryBean>

    /**
     * If several rows match, Room returns the first one; if none match, it returns null.
     */
    @Query("select * from fileHistory where user_id = :userId and placement_id = :placementId and file_name = :fileName and file_size = :fileSize")
    fun getTagAppHistoryBean(userId: Int, placementId: String, fileName: String, fileSize: Long): FileHistoryBean?

    @Query("select * from fileHistory where user_id = :userId and placement_id = :placementId and file_upload_state = :state")
    fun getTagFileList(userId: Int, placementId: String, state: Int): List<FileHistoryBean>

    @Query("select * from fileHistory where user_id = :userId and file_id = :fileId")
    fun getHistoryBean(userId: Int, fileId: String): FileHistoryBean?

    @Query("select * from fileHistory where placement_id = :placementId and user_id = :userId")
    fun getFileList(userId: Int, placementId: String): List<FileHistoryBean>

    /**
     * Returns the state column of the first row with this file name, not a count of rows. The
     * query is not scoped by user.
     */
    @Query("select file_upload_state from fileHistory where file_name = :fileName")
    fun getAppUploadStateCount(fileName: String): Int

    @Query("select file_upload_time from fileHistory where file_name = :fileName")
    fun getFileUploadTime(fileName: String): String?

    @Query("select * from fileHistory where file_upload_state != 2 and user_id = :userId")
    fun getUnfinishedFiles(userId: Int): List<FileHistoryBean>

    /**
     * Room stores a Boolean as the integer 0 or 1, so isPause is compared in that form.
     */
    @Query("select * from fileHistory where file_upload_state = :state and user_id = :userId and file_is_pause = :isPause")
    fun getFilesByState(userId: Int, state: Int, isPause: Boolean): List<FileHistoryBean>

    @Query("select * from fileHistory where file_upload_state = 2 and user_id = :userId")
    fun getFinishedFiles(userId: Int): List<FileHistoryBean>
}
