/*
 * Gives the file-history table a process-wide singleton with one synchronized DAO call per method,
 * built like AutoDBManager: getInstance sets the DAO once before it creates the manager. Every
 * method except addFile reads the user id from the userInfo prefs on each call, so queries,
 * updates and deletes follow whichever user is stored at that moment. Exceptions are caught
 * throughout: reads return null and writes do nothing, so callers cannot tell a failed query from
 * a missing DAO.
 */
package com.zenlavo.nbox.database

import com.zenlavo.nbox.dao.FileHistoryDao
import com.zenlavo.nbox.entity.FileHistoryBean
import com.zenlavo.nbox.util.Constant
import com.zenlavo.nbox.util.SharedPrefs

class FileDBManager {

    companion object {
        private var mFileDB: FileHistoryDao? = null
        private var mFileDBManager: FileDBManager? = null

        /**
         * Synchronized on the companion, so a race on first use cannot create two managers or two
         * DAOs.
         */
        @Synchronized
        fun getInstance(): FileDBManager {
            if (mFileDBManager == null) {
                mFileDB = FileHistoryDatabase.getInstance().fileHistoryDao()
                mFileDBManager = FileDBManager()
            }
            return mFileDBManager!!
        }

        /** The same manager, for callers that write `FileDBManager.instance`. */
        val instance: FileDBManager
            @JvmName("instance") get() = getInstance()
    }

    @Synchronized
    fun getFile(fileId: String): FileHistoryBean? {
        return try {
            val dbHistoryBean =
                mFileDB?.getHistoryBean(SharedPrefs("userInfo").getUId(), fileId)
            dbHistoryBean
        } catch (e: Exception) {
            null
        }
    }

    @Synchronized
    fun getFileList(): List<FileHistoryBean>? {
        return try {
            // Returned as the DAO's own List, with no ArrayList cast, so an empty or null result
            // passes through unchanged.
            val dbHistoryBeans = mFileDB?.getUnfinishedFiles(SharedPrefs("userInfo").getUId())
            dbHistoryBeans
        } catch (e: Exception) {
            null
        }
    }

    @Synchronized
    fun getNoUploadFileList(): List<FileHistoryBean>? {
        return try {
            // Shares one DAO query with getUploadingFileList, and only the state constant differs.
            mFileDB?.getFilesByState(
                SharedPrefs("userInfo").getUId(), Constant.NO_UPLOAD_STATE, false
            )
        } catch (e: Exception) {
            null
        }
    }

    @Synchronized
    fun getUploadingFileList(): List<FileHistoryBean>? {
        return try {
            mFileDB?.getFilesByState(
                SharedPrefs("userInfo").getUId(),
                Constant.UPLOADING_STATE,
                false
            )
        } catch (e: Exception) {
            null
        }
    }

    @Synchronized
    fun getUploadedFileList(): List<FileHistoryBean>? {
        return try {
            mFileDB?.getFinishedFiles(SharedPrefs("userInfo").getUId())
        } catch (e: Exception) {
            null
        }
    }

    @Synchronized
    fun setFilePause(isPause: Boolean) {
        try {
            // Applies the flag to all of the current user's unfinished rows in one call rather
            // than file by file.
            mFileDB?.setPauseOfUnfinished(isPause, SharedPrefs("userInfo").getUId())
        } catch (e: Exception) {
        }
    }

    @Synchronized
    fun delFile(fileId: String, placementId: String) {
        try {
            // The delete is keyed on user, fileId and placementId together, so fileId alone does
            // not pick the rows.
            mFileDB?.deleteFile(
                SharedPrefs("userInfo").getUId(), fileId, placementId
            )
        } catch (e: Exception) {
        }
    }

    @Synchronized
    fun uploadFileState(fileId: String, fileState: Int) {
        try {
            // The DAO takes the state first, then fileId and user id, so the arguments are in a
            // different order from this method's parameters.
            mFileDB?.updateUploadState(fileState, fileId, SharedPrefs("userInfo").getUId())
        } catch (e: Exception) {
        }
    }

    @Synchronized
    fun delUnfinishedFiles() {
        try {
            mFileDB?.deleteUnfinished(SharedPrefs("userInfo").getUId())
        } catch (e: Exception) {
        }
    }

    @Synchronized
    fun delUploadedFile() {
        try {
            // Passes Constant.DEF_UPLOAD_LIMIT as a state value, the same constant AutoDBManager
            // uses to separate uploaded rows from the rest.
            mFileDB?.deleteByState(
                SharedPrefs("userInfo").getUId(), Constant.DEF_UPLOAD_LIMIT
            )
        } catch (e: Exception) {
        }
    }

    @Synchronized
    fun addFile(file: FileHistoryBean) {
        try {
            // The bean is stored as given; no user id from the prefs is applied here, unlike every
            // other method in this class.
            mFileDB?.addFile(file)
        } catch (e: Exception) {
        }
    }
}
