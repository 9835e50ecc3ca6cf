/*
 * Implements AnnouncementRepository by handing each call straight to an AnnouncementDataSource and
 * returning its OperationResult untouched. No caching, mapping or retry happens here. Results,
 * error bodies, messages and any exceptions the data source lets through therefore reach the
 * caller exactly as produced. Because the data source also implements the same interface, either
 * can be used wherever an AnnouncementRepository is expected.
 */
package com.lanlenor.valuetainment.data.announcement.repository

import com.lanlenor.valuetainment.base.OperationResult
import com.lanlenor.valuetainment.data.announcement.model.AnnouncementRequest
import com.lanlenor.valuetainment.data.announcement.model.AnnouncementResponse
import com.lanlenor.valuetainment.data.announcement.model.BlastVideoResponse
import com.lanlenor.valuetainment.data.announcement.model.GetAnnouncementsResponse
import com.lanlenor.valuetainment.data.announcement.model.GetRecipientsResponse
import com.lanlenor.valuetainment.data.announcement.model.SaveAttachmentBody
import com.lanlenor.valuetainment.data.announcement.model.SaveAttachmentResponse
import okhttp3.RequestBody

/**
 * The dependency is the concrete AnnouncementDataSource class rather than the interface. That
 * class is final, as Kotlin classes are unless marked open, so a substitute cannot simply subclass
 * it.
 */
class AnnouncementRepositoryImpl(private val remote: AnnouncementDataSource) : AnnouncementRepository {

    override suspend fun postAnnouncement(announcementRequest: AnnouncementRequest): OperationResult<AnnouncementResponse> {
        return this.remote.postAnnouncement(announcementRequest)
    }

    override suspend fun getAnnouncements(): OperationResult<GetAnnouncementsResponse> {
        return this.remote.getAnnouncements()
    }

    override suspend fun getRecipients(): OperationResult<GetRecipientsResponse> {
        return this.remote.getRecipients()
    }

    override suspend fun createBlastAttachment(fileName: String, fileType: String, fileSize: Int): OperationResult<BlastVideoResponse> {
        return this.remote.createBlastAttachment(fileName, fileType, fileSize)
    }

    override suspend fun saveAttachmentToAws(
        mediaType: RequestBody,
        url: String,
        contentLength: Long,
        fileType: String,
        contentDisposition: String,
        contentType: String
    ): OperationResult<String> {
        // Arguments follow the interface's declared order. fileType, contentDisposition and
        // contentType are all Strings, so swapping two of them here would still compile but send
        // the wrong header values.
        return this.remote.saveAttachmentToAws(mediaType, url, contentLength, fileType, contentDisposition, contentType)
    }

    override suspend fun saveAttachmentToBackendCall(
        id: String,
        saveAttachmentBody: SaveAttachmentBody
    ): OperationResult<SaveAttachmentResponse> {
        return this.remote.saveAttachmentToBackendCall(id, saveAttachmentBody)
    }
}
