/*
 * Room database holding the media upload and amplitude tables, with one abstract DAO getter per
 * table that Room implements.
 */
package com.lanlenor.valuetainment.voice.amplituda.db

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters

import com.lanlenor.valuetainment.core.typeconverter.RoomTypeConverter
import com.lanlenor.valuetainment.data.chat.local.MediaUploadEntity
import com.lanlenor.valuetainment.data.chat.local.MediaUploadsDao

@Database(
    entities = [
        MediaUploadEntity::class,
        AmplitudesEntity::class
    ],
    version = 1,
    exportSchema = false
)
/**
 * These converters apply to every entity and DAO in this database.
 */
@TypeConverters(RoomTypeConverter::class)
abstract class MinnectDatabase: RoomDatabase() {
    abstract fun mediaUploadsDao(): MediaUploadsDao
    abstract fun amplitudesDao(): AmplitudesDao
}
