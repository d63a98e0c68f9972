/*
 * Lazily builds the single Room database that holds the fileHistory upload records and returns it.
 * FileHistoryDao is reached through fileHistoryDao().
 */
package com.zenlavo.nbox.database

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.zenlavo.nbox.application.NBoxApplication
import com.zenlavo.nbox.dao.FileHistoryDao
import com.zenlavo.nbox.entity.FileHistoryBean
import com.zenlavo.nbox.util.Constant

/**
 * Because of the destructive fallback below, raising this version without a migration erases every
 * stored upload record.
 */
@Database(entities = [FileHistoryBean::class], version = 7, exportSchema = false)
abstract class FileHistoryDatabase : RoomDatabase() {
    abstract fun fileHistoryDao(): FileHistoryDao

    companion object {
        private var mInstance: FileHistoryDatabase? = null

        @Synchronized
        fun getInstance(): FileHistoryDatabase {
            if (mInstance == null) {
                // The !! throws if NBoxApplication.getApplicationContext() returns null, so
                // callers must wait until that context exists.
                val appContext = NBoxApplication.getApplicationContext()?.applicationContext!!
                mInstance = Room
                    .databaseBuilder(
                        appContext, FileHistoryDatabase::class.java, Constant.Keys.fileHistoryDbName
                    )
                    .allowMainThreadQueries() // the screens read the queue on the main thread
                    .fallbackToDestructiveMigration() // 数据库版本更改，该参数允许清除原有数据，建立新的
                    .build()
            }
            return mInstance as FileHistoryDatabase
        }

    }
}
