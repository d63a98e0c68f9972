/*
 * Wraps the auto-upload DAO in a process-wide singleton, and each method runs one DAO call under
 * the manager's lock. getInstance fetches the DAO from AutoUploadDatabase once and stores it in
 * the companion before it creates the manager, so every instance method reaches that same DAO.
 * Each method catches any exception: reads then return null and writes do nothing, so a null
 * result can mean either a missing DAO or a failed query. The list readers cast the DAO result to
 * ArrayList, so a null or non-ArrayList result also lands in the catch and comes back as null.
 */
package com.zenlavo.nbox.database

import com.zenlavo.nbox.dao.AutoUploadDao
import com.zenlavo.nbox.entity.AutoUploadBean
import com.zenlavo.nbox.util.Constant
import com.zenlavo.nbox.util.SharedPrefs

class AutoDBManager {

    companion object {
        /**
         * Set only inside getInstance and null until that first call; every method reaches the DAO
         * through a safe call on it.
         */
        private var mAutoDB: AutoUploadDao? = null
        private var mAutoDBManager: AutoDBManager? = null

        /**
         * Locks on the companion object, not on the manager instance that the query methods lock,
         * so two first callers cannot both build the DAO and the manager.
         */
        @Synchronized
        fun getInstance(): AutoDBManager {
            if (mAutoDBManager == null) {
                mAutoDB = AutoUploadDatabase.getInstance().autoUploadDao()
                mAutoDBManager = AutoDBManager()
            }
            return mAutoDBManager!!
        }

        /** The same manager, for callers that write `AutoDBManager.instance`. */
        val instance: AutoDBManager
            @JvmName("instance") get() = getInstance()
    }

    /**
     * Looks up by file id alone with no user filter, unlike isExist.
     */
    @Synchronized
    fun getFile(fileId: String): AutoUploadBean? {
        return try {
            mAutoDB?.getByFileId(fileId)
        } catch (ex: Exception) {
            null
        }
    }

    @Synchronized
    fun addFile(bean: AutoUploadBean) {
        try {
            mAutoDB?.insert(bean)
        } catch (ex: Exception) {
        }
    }

    @Synchronized
    fun getAutoList(
        packageName: String, userId: Int
    ): java.util.ArrayList<AutoUploadBean>? {
        return try {
            mAutoDB?.listByPackageAndUser(packageName, userId) as java.util.ArrayList<AutoUploadBean>
        } catch (e: Exception) {
            null
        }
    }

    @Synchronized
    fun getNoUploadList(userId: Int): java.util.ArrayList<AutoUploadBean>? {
        return try {
            // Rows whose state is not Constant.DEF_UPLOAD_LIMIT.
            mAutoDB?.listByUserAndNotState(userId, Constant.DEF_UPLOAD_LIMIT) as java.util.ArrayList<AutoUploadBean>
        } catch (e: Exception) {
            null
        }
    }

    /**
     * The Int? is null when the DAO is absent or the count throws, so callers must not treat null
     * as zero.
     */
    @Synchronized
    fun getNoUploadCount(userId: Int, packageName: String, state: Int): Int? {
        return try {
            mAutoDB?.countByUserPackageExcludingState(userId, packageName, state)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Takes the same arguments as getNoUploadCount and differs only in which DAO count it calls.
     */
    @Synchronized
    fun getNoUploadCountS(userId: Int, packageName: String, state: Int): Int? {
        return try {
            mAutoDB?.countByUserPackageAndState(userId, packageName, state)
        } catch (e: Exception) {
            null
        }
    }

    @Synchronized
    fun getNoUploadList(userId: Int, packageName: String): java.util.ArrayList<AutoUploadBean>? {
        return try {
            mAutoDB?.listByUserPackageExcludingState(userId, packageName, Constant.DEF_UPLOAD_LIMIT) as java.util.ArrayList<AutoUploadBean>
        } catch (e: Exception) {
            null
        }
    }

    @Synchronized
    fun getUploadList(userId: Int, packageName: String, state: Int): java.util.ArrayList<AutoUploadBean>? {
        return try {
            // The DAO takes state before packageName, so the arguments are reordered here.
            mAutoDB?.listByUserStateAndPackage(userId, state, packageName) as java.util.ArrayList<AutoUploadBean>
        } catch (e: Exception) {
            null
        }
    }

    @Synchronized
    fun getUploadedList(userId: Int, packageName: String): java.util.ArrayList<AutoUploadBean>? {
        return try {
            // Rows whose state is Constant.DEF_UPLOAD_LIMIT.
            mAutoDB?.listByUserPackageAndState(userId, packageName, Constant.DEF_UPLOAD_LIMIT) as java.util.ArrayList<AutoUploadBean>
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Scopes the lookup to the user id read from the userInfo prefs at call time, so it can return
     * null where getFile finds the same fileId.
     */
    @Synchronized
    fun isExist(fileId: String): AutoUploadBean? {
        return try {
            mAutoDB?.getByUserAndFileId(SharedPrefs("userInfo").getUId(), fileId)
        } catch (e: Exception) {
            null
        }
    }

    @Synchronized
    fun updateUploadState(fileId: String, state: Int, userId: Int, errDes: String) {
        try {
            mAutoDB?.updateStateAndError(fileId, state, userId, errDes)
        } catch (e: Exception) {
        }
    }

    @Synchronized
    fun updateUploadSpeed(fileId: String, state: Int, userId: Int, progress: Long) {
        try {
            mAutoDB?.updateStateAndProgress(fileId, state, userId, progress)
        } catch (e: Exception) {
        }
    }

    /**
     * The md5 leads in both this signature and the DAO call, unlike the other updaters, which lead
     * with fileId.
     */
    @Synchronized
    fun updateFileMd5(fileMd5: String, fileId: String, userId: Int) {
        try {
            mAutoDB?.updateMd5(fileMd5, fileId, userId)
        } catch (e: Exception) {
        }
    }

    @Synchronized
    fun updateFile(autoUploadBean: AutoUploadBean) {
        try {
            mAutoDB?.update(autoUploadBean)
        } catch (e: Exception) {
        }
    }

    /**
     * Passes no user id, so this delete is keyed on fileId alone.
     */
    @Synchronized
    fun delFile(fileId: String) {
        try {
            mAutoDB?.deleteByFileId(fileId)
        } catch (e: Exception) {
        }
    }

}
