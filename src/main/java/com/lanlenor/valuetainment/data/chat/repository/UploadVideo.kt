/*
 * Uploads one video attachment to a chat in three network steps. First chatApi.createAttachment
 * registers the file and returns an upload url, headers and an attachmentId. Next uploadVideoFile
 * sends the file bytes to that url. Last chatApi.updateAttachment reports through inBucket whether
 * the bytes arrived. Each failure returns ResultData.fail with a message, and only full success
 * returns the same media object.
 */
package com.lanlenor.valuetainment.data.chat.repository

import com.lanlenor.valuetainment.data.chat.model.ChatAttachmentUpdateRequest
import com.lanlenor.valuetainment.data.chat.model.ResultData
import com.lanlenor.valuetainment.data.chat.model.UploadRequest
import com.lanlenor.valuetainment.data.chat.model.fail
import com.lanlenor.valuetainment.data.chat.model.success
import com.lanlenor.valuetainment.data.quickQuestions.model.MediaEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Headers
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.asRequestBody

internal suspend fun ChatRepositoryImpl.uploadVideoRequest(
    media: MediaEntity,
    chatId: String,
    makePublic: Boolean
): ResultData<MediaEntity> {

    // media.size must be non-null or the !! throws instead of giving a failed result. A null name
    // or mineType becomes the text "null" through toString.
    val attachment = UploadRequest.Attachment(
        fileName = media.name.toString(),
        fileSize = media.size!!,
        fileType = media.mineType.toString()
    )

    val responseAttachment = withContext(Dispatchers.IO) {
        chatApi.createAttachment(
            chatId = chatId,
            request = UploadRequest(
                attachment = attachment
            )
        )
    }
    return if (responseAttachment.isSuccessful) {

        // The body is built before the url check and reads media.file, which must be non-null. If
        // mineType is null or cannot be parsed, the body has no content type.
        val rBody = media.file!!
            .asRequestBody(media.mineType?.toMediaTypeOrNull())
        // body() is asserted non-null once the response is successful, but data and its fields may
        // be null. A missing or empty url or attachmentId goes to the network-failure message
        // below.
        val headers = responseAttachment.body()!!.data?.headers
        val url = responseAttachment.body()!!.data?.url
        val attachmentId = responseAttachment.body()!!.data?.attachmentId

        if (url.isNullOrEmpty() || attachmentId.isNullOrEmpty()){
            ResultData.fail("There is problem with network, please check your internet connection")
        }else{

            // contentType and contentDisposition from the create response must both be present or
            // the !! throws. Content-Length is the size as text, so a 1048576-byte file sends
            // "1048576".
            val awsHeaders: Headers = Headers.Builder()
                .add("Content-Type", headers!!.contentType!!)
                .add("Content-Disposition", headers!!.contentDisposition!!)
                .add("Content-Length", media.size.toString())
                .add("file_type", media.mineType.toString())
                .build()

            val responseFile = withContext(Dispatchers.IO) {
                uploadVideoFile(url, awsHeaders, rBody)
            }
            // This runs whether or not the file upload succeeded. inBucket carries the result,
            // so the server also learns about failed uploads.
            val updateResponse = chatApi.updateAttachment(
                chatId = chatId,
                request =  ChatAttachmentUpdateRequest(
                    attachment = ChatAttachmentUpdateRequest.Attachment(
                        inBucket = responseFile.isSuccessful,
                        attachmentId = attachmentId ?: ""
                    ),
                    makePublic = makePublic
                )
            )

            // A failed file upload always gives the fixed message, even when updateAttachment
            // succeeded. Success needs both calls to succeed.
            if (responseFile.isSuccessful) {
                if (updateResponse.isSuccessful) {
                    ResultData.success(media)
                } else {
                    ResultData.fail(
                        updateResponse.body()?.message ?: updateResponse.message().toString()
                    )
                }
            } else {
                ResultData.fail("File could not upload")
            }
        }

    } else {
        // The message comes from the server's response body if present, and otherwise from the
        // HTTP status message.
        ResultData.fail(
            responseAttachment.body()?.message ?: responseAttachment.message().toString()
        )
    }
}
