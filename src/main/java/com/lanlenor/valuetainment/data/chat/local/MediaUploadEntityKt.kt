/*
 * Turns a stored upload row into the MediaUpload model, parsing the Uri and folding the nullable
 * target columns into optional chat, circle and announcement parts.
 */
@file:JvmName("MediaUploadEntityKt")

package com.lanlenor.valuetainment.data.chat.local

import android.net.Uri
import com.lanlenor.valuetainment.data.chat.model.MediaUpload
import com.lanlenor.valuetainment.data.chat.model.MediaUpload.AnnouncementUploadData
import com.lanlenor.valuetainment.data.chat.model.MediaUpload.ChatUploadData
import com.lanlenor.valuetainment.data.chat.model.MediaUpload.CircleUploadData
import com.lanlenor.valuetainment.data.chat.model.MediaUpload.MediaType

/**
 * A null id becomes 0. Chat data exists only with a chatId, circle data only with a circleId, and
 * announcement data only when isAnnouncement is true, where a missing message reads as an empty
 * string and missing ids as an empty list.
 */
fun MediaUploadEntity.toMediaUpload() =
    MediaUpload(
        id = id ?: 0,
        fileUri = Uri.parse(fileUri),
        fileSize = fileSize,
        isFailed = isFailed,
        isFailSeen = isFailSeen,
        mediaType = when (mediaType) {
            // Any other stored string, unknown ones included, maps to File.
            MediaType.Image.value -> MediaType.Image
            MediaType.Video.value -> MediaType.Video
            MediaType.Audio.value -> MediaType.Audio
            else -> MediaType.File
        },
        mimeType = mimeType,
        chatUploadData = chatId?.let { chatId ->
            ChatUploadData(
                chatId,
                individualName,
                makePublic,
                followUpDiscount
            )
        },
        circleUploadData = circleId?.let { circleId ->
            CircleUploadData(
                circleId,
                circleName,
                replyId
            )
        },
        announcementUploadData =
        AnnouncementUploadData(
            isAnnouncement,
            announcementMessage ?: "",
            announcementContentType,
            individualIds ?: emptyList()
        ).takeIf { isAnnouncement }

    )
