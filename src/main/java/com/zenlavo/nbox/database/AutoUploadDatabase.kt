/*
 * Lazily builds the single Room database that holds AutoUploadBean rows and returns it. Callers
 * reach the auto-upload queue through autoUploadDao().
 */
package com.zenlavo.nbox.database

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.zenlavo.nbox.application.NBoxApplication
import com.zenlavo.nbox.dao.AutoUploadDao
import com.zenlavo.nbox.entity.AutoUploadBean
import com.zenlavo.nbox.util.Constant

@Database(entities = [AutoUploadBean::class], version = 8, exportSchema = true)
abstract class AutoUploadDatabase : RoomDatabase() {
    abstract fun autoUploadDao(): AutoUploadDao

    companion object {
        private var mInstance: AutoUploadDatabase? = null

        /**
         * Synchronized on the companion, so the null check and the build run as one step and two
         * threads never create two databases.
         */
        @Synchronized
        fun getInstance(): AutoUploadDatabase {
            if (mInstance == null) {
                // The !! throws if NBoxApplication.getApplicationContext() returns null, so this
                // must not be called before that context is available.
                val appContext = NBoxApplication.getApplicationContext()?.applicationContext!!
                mInstance = Room
                    .databaseBuilder(
                        appContext, AutoUploadDatabase::class.java, Constant.Keys.autoUploadDbName
                    )
                    .allowMainThreadQueries() // the screens read the queue on the main thread
                    .fallbackToDestructiveMigration() // 数据库版本更改，该参数允许清除原有数据，建立新的
                    .build()
            }
            return mInstance as AutoUploadDatabase
        }

    }
}
