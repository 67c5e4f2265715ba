/*
 * Room DAO for the chargerLogs table. Logs are written with replace-on-conflict and read back in
 * timeStamp order. They are removed one at a time by key or by id, or all at once.
 */
package com.selviLix.android.storage.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.selviLix.android.storage.database.data.ChargerLog

/** Charger logs kept on the device until they are uploaded (ChargerLogsDao_Impl). */
@Dao
interface ChargerLogsDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(log: ChargerLog)

    @Query("DELETE FROM chargerLogs WHERE logKey = :logKey")
    suspend fun deleteLogByKey(logKey: String)

    @Query("DELETE FROM chargerLogs WHERE id = :id")
    suspend fun deleteLogById(id: Int)

    @Query("DELETE FROM chargerLogs")
    suspend fun deleteAllLogs()

    /**
     * This is a blocking query, and the order is by timeStamp text, so it is chronological only
     * when all stamps share one fixed-width format.
     */
    @Query("SELECT * FROM chargerLogs ORDER BY timeStamp")
    fun getLogs(): List<ChargerLog>
}
