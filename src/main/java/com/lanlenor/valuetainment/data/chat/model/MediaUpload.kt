/*
 * Models one media upload: a local file URI with its size, failure and seen flags, media kind and
 * MIME type, plus optional payloads for chat, circle, announcement or circle-thumbnail targets
 * that default to null.
 */
package com.lanlenor.valuetainment.data.chat.model

import android.net.Uri

data class MediaUpload(
    val id: Long,
    val fileUri: Uri,
    val fileSize: Long,
    val isFailed: Boolean,
    val isFailSeen: Boolean,
    val mediaType: MediaType,
    val mimeType: String,
    val chatUploadData: ChatUploadData? = null,
    val circleUploadData: CircleUploadData? = null,
    val replyId: String = "",
    val announcementUploadData: AnnouncementUploadData? = null,
    val createYourOwnCircleThumbnailUploadDate: CreateYourOwnCircleThumbnailUploadData? = null
) {
    /**
     * Each kind holds a fixed lowercase string, e.g. Video has value "video"; as data objects they
     * are singletons.
     */
    sealed class MediaType(val value: String) {
        data object Image : MediaType("image")
        data object Video : MediaType("video")
        data object File : MediaType("file")
        data object Audio : MediaType("audio")
    }

    data class ChatUploadData(
        val id: String,
        val individualName: String?,
        val makePublic: Boolean,
        val followUpDiscount: Boolean
    )

    data class CreateYourOwnCircleThumbnailUploadData(
        val id: String
    )

    data class CircleUploadData(
        val id: String,
        val name: String?,
        val replyId: String?
    )

    /**
     * Leaving individualIds out gives an empty list, not null.
     */
    data class AnnouncementUploadData(
        val isAnnouncement: Boolean,
        val message: String,
        val contentType: String?,
        val individualIds: List<String> = emptyList()
    )
}
