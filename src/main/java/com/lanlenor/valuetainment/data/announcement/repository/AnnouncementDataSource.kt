/*
 * Turns calls on the announcement Retrofit service and the chat file upload API into
 * OperationResult values. Each method awaits one HTTP call and returns Success only when the
 * response is 2xx and has a non-null body. Otherwise it returns Error carrying the raw error body.
 * Four methods catch any Throwable and return an Error, three of them with a fixed network
 * message. getAnnouncements and getRecipients let exceptions reach the caller. No state is held
 * beyond the two injected services.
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
import com.lanlenor.valuetainment.data.chat.api.ChatFileApi
import com.lanlenor.valuetainment.data.chat.model.UploadRequest
import okhttp3.Headers
import okhttp3.RequestBody

class AnnouncementDataSource(
    private val service: AnnouncementService,
    private val chatFileService: ChatFileApi
) : AnnouncementRepository {

    override suspend fun postAnnouncement(announcementRequest: AnnouncementRequest): OperationResult<AnnouncementResponse> {
        return try {
            val response = service.postAnnouncement(announcementRequest)
            // A 204 or other 2xx reply with an empty body fails the null check and falls to the
            // Error branch. There errorBody() is null, because Retrofit only sets it for non-2xx
            // responses.
            if (response.isSuccessful && response.body() != null) {
                OperationResult.Success(response.body())
            } else {
                OperationResult.Error(exception = response.errorBody())
            }
        } catch (e: Throwable) {
            // Any exception thrown while calling or reading the response becomes an Error built
            // with default arguments, carrying no message and no exception.
            OperationResult.Error()
        }
    }

    override suspend fun getAnnouncements(): OperationResult<GetAnnouncementsResponse> {
        // There is no try here, so a network or parsing exception thrown by the call propagates
        // out of this suspend function instead of becoming an Error.
        val response = service.getAnnouncements()
        return if (response.isSuccessful && response.body() != null) {
            OperationResult.Success(response.body())
        } else {
            OperationResult.Error(exception = response.errorBody())
        }
    }

    override suspend fun getRecipients(): OperationResult<GetRecipientsResponse> {
        val response = service.getRecipients()
        return if (response.isSuccessful && response.body() != null) {
            OperationResult.Success(response.body())
        } else {
            OperationResult.Error(exception = response.errorBody())
        }
    }

    override suspend fun createBlastAttachment(fileName: String, fileType: String, fileSize: Int): OperationResult<BlastVideoResponse> {
        return try {
            // The Int size is widened to Long for the attachment model. The argument order here is
            // name, size, type, unlike the order of this method's own parameters.
            val attachment = UploadRequest.Attachment(fileName, fileSize.toLong(), fileType)
            val request = UploadRequest(attachment)
            val response = service.createBlastAttachment(request)
            if (response.isSuccessful && response.body() != null) {
                OperationResult.Success(response.body())
            } else {
                OperationResult.Error(exception = response.errorBody())
            }
        } catch (e: Throwable) {
            OperationResult.Error(message = "There is problem with network, please check your internet connection")
        }
    }

    override suspend fun saveAttachmentToAws(
        mediaType: RequestBody,
        url: String,
        contentLength: Long,
        fileType: String,
        contentDisposition: String,
        contentType: String
    ): OperationResult<String> {
        return try {
            // Header names and values pass through OkHttp's builder, which throws on illegal
            // characters. That throw is caught below and reported with the network message. toMap
            // turns the name-value pairs into a Map, so a repeated name would keep only its last
            // value.
            val headers = Headers.Builder()
                .add("Content-Type", contentType)
                .add("Content-Disposition", contentDisposition)
                .add("Content-Length", contentLength.toString())
                .add("file_type", fileType)
                .build()
                .toMap()
            // The upload goes to the full url given by the caller rather than to a path on
            // AnnouncementService, with mediaType as the request body.
            val response = chatFileService.uploadFile(
                url = url,
                headers = headers,
                file = mediaType
            )
            if (response.isSuccessful && response.body() != null) {
                // The success value is the body object's toString(), not a field read from it.
                OperationResult.Success(response.body().toString())
            } else {
                OperationResult.Error(exception = response.errorBody())
            }
        } catch (e: Throwable) {
            OperationResult.Error(message = "There is problem with network, please check your internet connection")
        }
    }

    override suspend fun saveAttachmentToBackendCall(
        id: String,
        saveAttachmentBody: SaveAttachmentBody
    ): OperationResult<SaveAttachmentResponse> {
        return try {
            // id fills the path segment of the PUT request, and SaveAttachmentBody is sent as its
            // body.
            val response = service.saveAttachmentToBackendCall(
                id = id,
                request = saveAttachmentBody
            )
            if (response.isSuccessful && response.body() != null) {
                OperationResult.Success(response.body())
            } else {
                OperationResult.Error(exception = response.errorBody())
            }
        } catch (e: Throwable) {
            OperationResult.Error(message = "There is problem with network, please check your internet connection")
        }
    }
}
