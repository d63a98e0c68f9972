/*
 * Declares the Room queries over the autoUpload table, whose rows are matched by file_id, user_id,
 * package_name and file_state. Writers insert or replace a whole row, or update it by primary key.
 * Other writers change only the state with an error text, the state with a progress, or the md5.
 * Readers list or count a user's rows, mostly within one package and with or without a given
 * state, and fetch single rows by file id.
 */
package com.zenlavo.nbox.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.zenlavo.nbox.entity.AutoUploadBean

/**
 * The autoUpload table, as AutoUploadDaoImpl implements it.
 */
@Dao
interface AutoUploadDao {
    /**
     * REPLACE removes the row this one conflicts with on a key and inserts the new one, so
     * inserting the same key twice keeps the last values.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(autoUploadBean: AutoUploadBean)

    @Update
    fun update(autoUploadBean: AutoUploadBean)

    @Query("update autoUpload set file_state=:fileState, error_des=:errorDes where file_id= :fileId and user_id= :userId")
    fun updateStateAndError(fileId: String, fileState: Int, userId: Int, errorDes: String)

    @Query("update autoUpload set file_state=:fileState, file_progress=:fileProgress where file_id= :fileId and user_id= :userId")
    fun updateStateAndProgress(fileId: String, fileState: Int, userId: Int, fileProgress: Long)

    @Query("update autoUpload set file_md5=:md5 where file_id=:fileId and user_id=:userId")
    fun updateMd5(md5: String, fileId: String, userId: Int)

    /**
     * Matches file_id only, so rows with that file id are removed for every user, unlike the
     * updates above.
     */
    @Query("delete from autoUpload where file_id= :fileId")
    fun deleteByFileId(fileId: String)

    @Query("select * from autoUpload where package_name= :packageName and user_id= :userId")
    fun listByPackageAndUser(packageName: String, userId: Int): List<AutoUploadBean>

    @Query("select * from autoUpload where user_id= :userId and file_state != :fileState")
    fun listByUserAndNotState(userId: Int, fileState: Int): List<AutoUploadBean>

    /**
     * Example: a user's rows in one package with states 0, 1 and 2, queried with fileState 2, give
     * 2.
     */
    @Query("select count(*) from autoUpload where user_id= :userId and file_state != :fileState and package_name= :packageName")
    fun countByUserPackageExcludingState(userId: Int, packageName: String, fileState: Int): Int?

    @Query("select count(*) from autoUpload where user_id= :userId and file_state = :fileState and package_name= :packageName")
    fun countByUserPackageAndState(userId: Int, packageName: String, fileState: Int): Int?

    @Query("select * from autoUpload where user_id= :userId and package_name= :packageName and file_state= :fileState")
    fun listByUserPackageAndState(userId: Int, packageName: String, fileState: Int): List<AutoUploadBean>

    @Query("select * from autoUpload where user_id= :userId and package_name= :packageName and file_state!= :fileState")
    fun listByUserPackageExcludingState(userId: Int, packageName: String, fileState: Int): List<AutoUploadBean>

    /**
     * Same filters as listByUserPackageAndState; parameters bind by name, so only the argument
     * order differs.
     */
    @Query("select * from autoUpload where user_id= :userId and file_state=:fileState and package_name=:packageName")
    fun listByUserStateAndPackage(userId: Int, fileState: Int, packageName: String): List<AutoUploadBean>

    /**
     * Returns null when no row matches both the user and the file id.
     */
    @Query("select * from autoUpload  where user_id= :userId and file_id= :fileId")
    fun getByUserAndFileId(userId: Int, fileId: String): AutoUploadBean?

    @Query("select * from autoUpload where file_id= :fileId")
    fun getByFileId(fileId: String): AutoUploadBean?
}
