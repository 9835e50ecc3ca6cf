/*
 * Implements the upload repository as a stateless layer over MediaUploadsDao, so all stored state
 * lives behind the DAO. Read calls map each entity to a MediaUpload through toMediaUpload. The
 * yes/no queries compare DAO counts against zero. Each of the three add calls builds one
 * MediaUploadEntity by position, fills only the fields its kind needs, and returns the DAO insert
 * result.
 */
package com.lanlenor.valuetainment.data.chat.repository

import android.net.Uri
import com.lanlenor.valuetainment.data.chat.local.MediaUploadEntity
import com.lanlenor.valuetainment.data.chat.local.MediaUploadsDao
import com.lanlenor.valuetainment.data.chat.local.toMediaUpload
import com.lanlenor.valuetainment.data.chat.model.MediaUpload

class MediaUploadsRepositoryImpl(
    private val mediaUploadsDao: MediaUploadsDao,

) : MediaUploadsRepository {
    /**
     * An empty DAO result maps to an empty list; every row is converted one by one.
     */
    override suspend fun getPendingMediaUploads(): List<MediaUpload> =
        mediaUploadsDao.getPendingUploads().map { it.toMediaUpload() }

    override suspend fun getChatMediaUploads(chatId: String): List<MediaUpload> =
        mediaUploadsDao.getChatUploads(chatId).map { it.toMediaUpload() }

    override suspend fun getCircleMediaUploads(circleId: String): List<MediaUpload> =
        mediaUploadsDao.getCircleUploads(circleId).map { it.toMediaUpload() }

    /**
     * A null row from the DAO stays null through the safe call instead of being converted.
     */
    override suspend fun getNextPendingMediaUpload(): MediaUpload? =
        mediaUploadsDao.getNextPendingUpload()?.toMediaUpload()

    /**
     * True only for a count above zero; a count of 0 gives false.
     */
    override suspend fun getHasUploads(): Boolean =
        mediaUploadsDao.getUploadsCount() > 0

    override suspend fun getPendingUploadsCount(): Int =
        mediaUploadsDao.getPendingUploadsCount()

    override suspend fun getMediaUpload(id: Long): MediaUpload? =
        mediaUploadsDao.getUpload(id)?.toMediaUpload()

    /**
     * Only the chat failed-unseen count is read, so a failed circle upload alone leaves this
     * false.
     */
    override suspend fun getHasFailedUnseenMediaUploads(): Boolean =
        mediaUploadsDao.getFailedChatUnseenUploadsCount() > 0

    override suspend fun getChatHasFailedMediaUploads(chatId: String): Boolean =
        mediaUploadsDao.getChatFailedUploadsCount(chatId) > 0

    override suspend fun getCircleHasFailedMediaUploads(circleId: String): Boolean =
        mediaUploadsDao.getCircleFailedUploadsCount(circleId) > 0

    override suspend fun addChatMediaUpload(
        chatId: String,
        individualName: String,
        fileUri: Uri,
        fileSize: Long,
        makePublic: Boolean,
        followUpDiscount: Boolean,
        mediaType: MediaUpload.MediaType,
        mimeType: String,
    ): Long {
        // The constructor arguments are positional, so their order must match MediaUploadEntity
        // exactly. Many slots share a type (Boolean, nullable String), and a reordered constructor
        // would still compile while storing values in the wrong fields. A chat row fills the
        // chatId and individualName slots and the makePublic and followUpDiscount flags. The
        // circle, file-name and reply slots stay null, and the seventeenth slot is false.
        val mediaUploadEntity = MediaUploadEntity(
            null,
            fileUri.toString(),
            fileSize,
            false,
            mediaType.value,
            mimeType,
            chatId,
            individualName,
            false,
            null,
            makePublic,
            followUpDiscount,
            null,
            null,
            null,
            null,
            false,
            null
        )
        // The Long comes straight from insertUpload; no check is made on it here.
        return mediaUploadsDao.insertUpload(mediaUploadEntity)
    }

    override suspend fun addCircleMediaUpload(
        circleId: String,
        circleName: String,
        fileUri: Uri,
        fileSize: Long,
        mediaType: MediaUpload.MediaType,
        mimeType: String,
        replyId: String?
    ): Long {
        // Same layout as the chat builder, but the chat slots are null and circleId, circleName
        // and replyId are filled. makePublic and followUpDiscount are always false for circle
        // rows.
        val mediaUploadEntity = MediaUploadEntity(
            null,
            fileUri.toString(),
            fileSize,
            false,
            mediaType.value,
            mimeType,
            null,
            null,
            false,
            null,
            false,
            false,
            circleId,
            circleName,
            null,
            null,
            false,
            replyId
        )
        return mediaUploadsDao.insertUpload(mediaUploadEntity)
    }

    override suspend fun addAnnouncementUpload(
        expertId: String,
        fileName: String,
        fileType: String,
        fileSize: Long,
        individualIds: List<String>,
        fileUri: String
    ): Long {
        // The media-type slot is always "video" whatever fileType holds. fileType is written
        // twice, in the MIME slot and again beside fileName. fileUri is stored as given with no
        // Uri conversion. The seventeenth slot is true only in this builder, which marks these
        // rows apart from chat and circle rows.
        val mediaUploadEntity = MediaUploadEntity(
            null,
            fileUri,
            fileSize,
            false,
            "video",
            fileType,
            null,
            null,
            false,
            individualIds,
            false,
            false,
            null,
            null,
            fileName,
            fileType,
            true,
            null
        )
        return mediaUploadsDao.insertUpload(mediaUploadEntity)
    }

    override suspend fun getAnnouncementMediaUploads(): List<MediaUpload> =
        mediaUploadsDao.getAnnouncementUploads().map { it.toMediaUpload() }

    override suspend fun markMediaUploadAsNotFailed(id: Long) {
        mediaUploadsDao.markUploadAsNotFailed(id)
    }

    override suspend fun markMediaUploadAsFailed(id: Long) {
        mediaUploadsDao.markUploadAsFailed(id)
    }

    /**
     * These mark and remove calls pass their argument straight to the DAO method of matching name
     * with no checks. An unknown id or chatId therefore gets whatever the DAO query does with it.
     */
    override suspend fun markChatsFailedUploadsAsSeen(chatId: String) {
        mediaUploadsDao.markChatsFailedUploadsAsSeen(chatId)
    }

    override suspend fun markFailedChatUploadsAsSeen() {
        mediaUploadsDao.markFailedChatUploadsAsSeen()
    }

    override suspend fun markCircleFailedUploadsAsSeen(circleId: String) {
        mediaUploadsDao.markCircleFailedUploadsAsSeen(circleId)
    }

    override suspend fun markFailedCircleUploadsAsSeen() {
        mediaUploadsDao.markFailedCircleUploadsAsSeen()
    }

    override suspend fun removeMediaUpload(id: Long) {
        mediaUploadsDao.deleteUpload(id)
    }

    override suspend fun removeFailedMediaUploadsForChat(chatId: String) {
        mediaUploadsDao.deleteFailedUploadsForChat(chatId)
    }

    override suspend fun removeFailedMediaUploadsForCircle(circleId: String) {
        mediaUploadsDao.deleteFailedUploadsForCircle(circleId)
    }

    override suspend fun removeAllMediaUploads() {
        mediaUploadsDao.deleteAllUploads()
    }



}
