/*
 * Declares the suspend API for a locally stored queue of media uploads, which are rows kept for
 * chats, circles and announcements. Callers add uploads and get a Long back, then use Long ids to
 * read, mark as failed or not failed, or remove single rows. Per-chat, per-circle and global calls
 * list rows, answer yes/no questions about them, flag failed ones as seen, or clear them.
 */
package com.lanlenor.valuetainment.data.chat.repository

import android.net.Uri
import com.lanlenor.valuetainment.data.chat.model.MediaUpload

interface MediaUploadsRepository {
    suspend fun getPendingMediaUploads(): List<MediaUpload>
    suspend fun getChatMediaUploads(chatId: String): List<MediaUpload>
    suspend fun getCircleMediaUploads(circleId: String): List<MediaUpload>
    suspend fun getNextPendingMediaUpload(): MediaUpload?
    suspend fun removeMediaUpload(id: Long)
    suspend fun removeAllMediaUploads()
    suspend fun getHasUploads(): Boolean
    suspend fun getPendingUploadsCount(): Int
    suspend fun getMediaUpload(id: Long): MediaUpload?
    suspend fun getHasFailedUnseenMediaUploads(): Boolean
    suspend fun getChatHasFailedMediaUploads(chatId: String): Boolean
    suspend fun getCircleHasFailedMediaUploads(circleId: String): Boolean
    /**
     * The implementation returns the DAO insert result unchanged and stores makePublic and
     * followUpDiscount only for chat uploads.
     */
    suspend fun addChatMediaUpload(
        chatId: String,
        individualName: String,
        fileUri: Uri,
        fileSize: Long,
        makePublic: Boolean,
        followUpDiscount: Boolean,
        mediaType: MediaUpload.MediaType,
        mimeType: String,
    ): Long

    /**
     * Unlike the other add calls, fileUri is already a String and no MediaType is passed; the
     * implementation fixes the type slot itself.
     */
    suspend fun addAnnouncementUpload(
        expertId: String,
        fileName: String,
        fileType: String,
        fileSize: Long,
        individualIds: List<String>,
        fileUri: String
    ): Long

    suspend fun addCircleMediaUpload(
        circleId: String,
        circleName: String,
        fileUri: Uri,
        fileSize: Long,
        mediaType: MediaUpload.MediaType,
        mimeType: String,
        replyId: String?
    ): Long
    suspend fun getAnnouncementMediaUploads(): List<MediaUpload>

    suspend fun markMediaUploadAsNotFailed(id: Long)
    suspend fun markMediaUploadAsFailed(id: Long)
    suspend fun markChatsFailedUploadsAsSeen(chatId: String)
    suspend fun markFailedChatUploadsAsSeen()

    suspend fun markCircleFailedUploadsAsSeen(circleId: String)
    suspend fun markFailedCircleUploadsAsSeen()

    suspend fun removeFailedMediaUploadsForChat(chatId: String)
    suspend fun removeFailedMediaUploadsForCircle(circleId: String)
}
