/*
 * Provides one shared Room database holding the booking-event and log tables, built lazily on the
 * first getInstance call and reused afterwards, with each table reached through its own DAO
 * accessor.
 */
package com.selviLix.android.storage.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.selviLix.android.storage.database.dao.ChargerBookingEventsDao
import com.selviLix.android.storage.database.dao.ChargerLogsDao
import com.selviLix.android.storage.database.data.ChargerBookingEvents
import com.selviLix.android.storage.database.data.ChargerLog

@Database(entities = [ChargerBookingEvents::class,ChargerLog::class], version = 1)
abstract class AppDatabase : RoomDatabase() {

    abstract fun chargerBookingEventsDao() : ChargerBookingEventsDao
    abstract fun chargerLogsDao() : ChargerLogsDao


    companion object{
        @Volatile private var instance: AppDatabase? = null

        private fun buildDatabase(context: Context): AppDatabase {
            // The callback object overrides nothing, so it adds no behaviour on create or open.
            return Room.databaseBuilder(context, AppDatabase::class.java,"bolt-db")
                .addCallback(object : RoomDatabase.Callback() {})
                .build()
        }

        /**
         * The outer null check skips locking once the database exists; the inner check under the
         * lock stops two threads that both saw null from building two databases. Only the first
         * caller's context is used, and later contexts are ignored.
         */
        fun getInstance(context: Context): AppDatabase {
            if (instance == null) {
                synchronized(this) {
                    if (instance == null) {
                        instance = buildDatabase(context)
                    }
                }
            }
            return instance!!
        }
    }

}
