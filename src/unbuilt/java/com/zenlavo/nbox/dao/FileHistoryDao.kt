package com.zenlavo.nbox.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.zenlavo.nbox.entity.FileHistoryBean

@Dao
interface FileHistoryDao {
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun addFile(fileHistoryEntity: FileHistoryBean)

    @Query("DELETE FROM FileHistory")
    fun deleteFileHistory()

    @Query("DELETE FROM FileHistory WHERE user_id = :user_id")
    fun deleteUploadHistory(user_id: Int)

    @Query("SELECT * FROM FileHistory WHERE user_id = :user_id AND file_upload_state <=9")
    fun getUploadList(user_id: Int): List<FileHistoryBean>

    @Query("SELECT * FROM FileHistory WHERE user_id = :user_id AND file_upload_state = :file_upload_state AND file_is_pause = :file_is_pause")
    fun getTagFileList(user_id: Int, file_upload_state: Int, file_is_pause: Boolean): List<FileHistoryBean>

    @Query("SELECT * FROM FileHistory WHERE user_id = :user_id")
    fun getFileList(user_id: Int): List<FileHistoryBean>

    @Query("SELECT * FROM FileHistory WHERE file_upload_state > 9")
    fun getFileHistory(): List<FileHistoryBean>

    @Query("SELECT * FROM FileHistory WHERE user_id = :user_id AND file_id = :file_id")
    fun getHistoryBean(user_id: Int, file_id: String): FileHistoryBean

    @Query("SELECT * FROM FileHistory WHERE user_id = :user_id AND placement_id = :placement_id")
    fun getAppUploadList(user_id: Int, placement_id: String): List<FileHistoryBean>

    @Query("SELECT * FROM FileHistory WHERE user_id = :user_id AND placement_id = :placement_id AND file_name = :file_name AND file_size = :file_size")
    fun getAppUploadState(user_id: Int, placement_id: String, file_name: String, file_size: Long): FileHistoryBean

    @Query("SELECT * FROM FileHistory WHERE user_id = :user_id AND placement_id = :placement_id")
    fun getTagAppHistoryBean(user_id: Int, placement_id: String): List<FileHistoryBean>

    @Query("DELETE FROM FileHistory WHERE user_id = :user_id AND file_id = :file_id AND placement_id = :placement_id")
    fun deleteHistory(user_id: Int, file_id: String, placement_id: String)

    @Query("DELETE FROM FileHistory WHERE user_id = :user_id AND file_upload_state = :file_upload_state")
    fun deleteUploadedHistory(user_id: Int, file_upload_state: Int)

    @Query("SELECT * FROM FileHistory WHERE user_id = :user_id AND placement_id = :placement_id AND file_upload_state = :file_upload_state")
    fun getAppUploadStateCount(user_id: Int, placement_id: String, file_upload_state: Int): List<FileHistoryBean>

    @Query("UPDATE FileHistory SET file_upload_state = :file_upload_state WHERE user_id = :user_id AND file_id = :file_id")
    fun updateFileUploadState(file_upload_state: Int, file_id: String, user_id: Int)

    @Update
    fun updateFileState(fileHistoryBean: FileHistoryBean)

    @Query("UPDATE FileHistory SET file_upload_state = :file_upload_state, err_des = :err_des WHERE file_id = :file_id AND user_id = :user_id")
    fun updateErrFile(
        file_id: String,
        user_id: Int,
        file_upload_state: Int,
        err_des: String
    )

    @Query("UPDATE FileHistory SET file_upload_time = :file_upload_time WHERE file_md5 = :file_md5")
    fun updateFileUploadTime(file_upload_time: Int, file_md5: String)

    @Query("SELECT * FROM FileHistory WHERE user_id = :user_id AND file_upload_state > 9")
    fun getUploadedFileList(user_id: Int): List<FileHistoryBean>

    @Query("SELECT file_upload_state FROM FileHistory WHERE file_name = :file_name")
    fun getFileUploadState(file_name: String): Int

    @Query("SELECT file_upload_time FROM FileHistory WHERE file_name = :file_name")
    fun getFileUploadTime(file_name: String): String

    @Query("UPDATE FileHistory SET file_is_pause = :file_is_pause WHERE user_id = :user_id")
    fun setUploadingPause(file_is_pause: Boolean, user_id: Int)
}
