package com.lanlenor.valuetainment.voice.amplituda.db

import androidx.room.Dao
import androidx.room.Query

import com.lanlenor.valuetainment.core.BaseDao

@Dao
interface AmplitudesDao: BaseDao<AmplitudesEntity> {
    /**
     * Returns null when no row matches; id is the primary key, so at most one row does.
     */
    @Query("SELECT * FROM amplitudes_table WHERE id = :id")
    suspend fun getAmplitudeEntity(id: String): AmplitudesEntity?
}
