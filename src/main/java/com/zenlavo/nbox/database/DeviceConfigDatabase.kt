/*
 * Keeps one Room database per process for the device table, built on the first getInstance call
 * and returned unchanged after that.
 */
package com.zenlavo.nbox.database

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.zenlavo.nbox.application.NBoxApplication
import com.zenlavo.nbox.dao.DeviceConfigDao
import com.zenlavo.nbox.entity.DeviceConfigBean
import com.zenlavo.nbox.util.Constant

/**
 * The device registry: the deviceConfig table that DeviceConfigDBManager works through.
 */
@Database(entities = [DeviceConfigBean::class], version = 1, exportSchema = false)
abstract class DeviceConfigDatabase : RoomDatabase() {
    abstract fun deviceConfigDao(): DeviceConfigDao

    companion object {
        private var mInstance: DeviceConfigDatabase? = null

        /**
         * Synchronized so that concurrent first calls build only one database.
         */
        @Synchronized
        fun getInstance(): DeviceConfigDatabase {
            if (mInstance == null) {
                // The !! throws NullPointerException when NBoxApplication returns no context.
                val appContext = NBoxApplication.getApplicationContext()?.applicationContext!!
                // With destructive fallback, a version change that has no migration drops
                // deviceConfig and recreates it empty, losing the stored devices.
                mInstance = Room
                    .databaseBuilder(
                        appContext, DeviceConfigDatabase::class.java, Constant.Keys.deviceConfigDbName
                    )
                    .allowMainThreadQueries() // the screens read the devices on the main thread
                    .fallbackToDestructiveMigration()
                    .build()
            }
            return mInstance as DeviceConfigDatabase
        }

    }
}
