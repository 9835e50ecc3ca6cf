/*
 * A Room row pairs a string primary key with a list of ints kept in a single column.
 */
package com.lanlenor.valuetainment.voice.amplituda.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "amplitudes_table")
data class AmplitudesEntity(
    @PrimaryKey @ColumnInfo(name = "id") val id: String,
    @ColumnInfo(name = "amplitudes") val amplitudes: List<Int>
)
