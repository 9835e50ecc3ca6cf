/*
 * Declares the announcement operations the app layer uses: posting and listing announcements,
 * listing recipients, and three attachment calls. Every method is a suspend function returning
 * OperationResult, so callers branch on Success or Error. An implementation may still let
 * exceptions escape, as AnnouncementDataSource does for the two list calls.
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

interface AnnouncementRepository {

    suspend fun postAnnouncement(
        announcementRequest: AnnouncementRequest
    ): OperationResult<AnnouncementResponse>

    suspend fun getAnnouncements(): OperationResult<GetAnnouncementsResponse>

    suspend fun getRecipients(): OperationResult<GetRecipientsResponse>

    suspend fun createBlastAttachment(fileName: String, fileType: String, fileSize: Int): OperationResult<BlastVideoResponse>

    /**
     * The caller supplies a ready-made request body plus the target url and raw header values.
     * Success yields a String rather than a parsed model.
     */
    suspend fun saveAttachmentToAws(
        mediaType: RequestBody,
        url: String,
        contentLength: Long,
        fileType: String,
        contentDisposition: String,
        contentType: String
    ): OperationResult<String>

    suspend fun saveAttachmentToBackendCall(id: String, saveAttachmentBody: SaveAttachmentBody): OperationResult<SaveAttachmentResponse>

}
