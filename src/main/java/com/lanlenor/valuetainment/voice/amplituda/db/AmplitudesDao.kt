/*
 * Room access to amplitude rows keyed by a string id. Both inserts overwrite a row that has the
 * same id. The lookup suspends and yields null when no row matches.
 */
package com.lanlenor.valuetainment.voice.amplituda.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.lanlenor.valuetainment.core.BaseDao

@Dao
interface AmplitudesDao: BaseDao<AmplitudesEntity> {
    // An id that is already stored is replaced, as AmplitudesDao_Impl's insert does.
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    override fun insert(vararg obj: AmplitudesEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    override fun insert(obj: AmplitudesEntity)

    /**
     * Room runs this suspend query off the calling thread. A missing id gives null rather than
     * throwing.
     */
    @Query("SELECT * FROM amplitudes_table WHERE id = :id")
    suspend fun getAmplitudeEntity(id: String): AmplitudesEntity?
}
