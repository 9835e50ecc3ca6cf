/*
 * Holds one queued media upload as a row of media_uploads: where the file is, its size and types,
 * failure and seen flags, and optional chat, circle, announcement and reply targets, with flag
 * columns defaulting to false in the schema.
 */
package com.lanlenor.valuetainment.data.chat.local

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A null id lets Room assign the key on insert.
 */
@Entity(tableName = "media_uploads")
data class MediaUploadEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Long?,
    val fileUri: String,
    val fileSize: Long,
    @ColumnInfo(defaultValue = "false")
    val isFailed: Boolean,
    val mediaType: String,
    val mimeType: String,
    val chatId: String?,
    val individualName: String?,
    @ColumnInfo(defaultValue = "false")
    val isFailSeen: Boolean,
    val individualIds: List<String>?,
    @ColumnInfo(defaultValue = "false")
    val makePublic: Boolean,
    @ColumnInfo(defaultValue = "false")
    val followUpDiscount: Boolean,
    val circleId: String?,
    val circleName: String?,
    val announcementMessage: String?,
    val announcementContentType: String?,
    @ColumnInfo(defaultValue = "false")
    val isAnnouncement: Boolean,
    val replyId: String?
)
