/*
 * Uploads a media file as an attachment in three steps, all on Dispatchers.IO. First it asks the
 * repository to create an attachment record, scoped to a circle when an id is given. It then sends
 * the file bytes to the fileUrl that record returns, and finally calls updateAttachment with the
 * new attachment id. Each step that fails stops the flow and returns a ResultData failure with its
 * own message.
 */
package com.lanlenor.valuetainment.domain.circles

import com.lanlenor.valuetainment.base.OperationResult
import com.lanlenor.valuetainment.data.chat.api.ChatFileApi
import com.lanlenor.valuetainment.data.chat.model.ResultData
import com.lanlenor.valuetainment.data.chat.model.fail
import com.lanlenor.valuetainment.data.chat.model.success
import com.lanlenor.valuetainment.data.circles.model.CreateAttachmentResponse
import com.lanlenor.valuetainment.data.circles.repository.CirclesRepository
import com.lanlenor.valuetainment.data.quickQuestions.model.MediaEntity
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.asRequestBody

class UploadAttachmentUseCase(
    private val repository: CirclesRepository,
    private val chatFileApi: ChatFileApi
) {
    suspend fun execute(
        circleId: String?,
        media: MediaEntity
    ): ResultData<CreateAttachmentResponse> {
        // Any exception other than cancellation thrown in these steps becomes the generic "Something went wrong" failure.
        return kotlin.runCatching {
            withContext(Dispatchers.IO) {
                val uploadFile = media.file

                // The file, size and mineType must all be present before anything is created
                // remotely; a null name is still accepted and sent as an empty string.
                if (uploadFile == null || media.size == null || media.mineType == null) {
                    return@withContext ResultData.fail("Invalid Media File")
                }
                // An Error result fails with its message. Any other result, or a Success whose
                // data or nested data is null, gives "Invalid creation response".
                val createAttachmentData = when (val response = withContext(Dispatchers.IO) {
                    // A null circleId selects the repository overload that takes no circle.
                    if (circleId == null) {
                        repository.createAttachment(
                            name = media.name ?: "",
                            size = media.size ?: 0,
                            mimeType = media.mineType ?: ""
                        )
                    } else {
                        repository.createAttachment(
                            circleId = circleId,
                            name = media.name ?: "",
                            size = media.size ?: 0,
                            mimeType = media.mineType ?: ""
                        )
                    }
                }) {
                    is OperationResult.Error -> return@withContext ResultData.fail(response.message ?: "")
                    is OperationResult.Success -> response.data
                    else -> null
                }?.data ?: return@withContext ResultData.fail("Invalid creation response")

                val uploadLogoResponse = withContext(Dispatchers.IO) {
                    // If mineType cannot be parsed as a media type, the request body has no
                    // content type.
                    val body = uploadFile.asRequestBody(media.mineType?.toMediaTypeOrNull())

                    chatFileApi.uploadFile(
                        createAttachmentData.fileUrl,
                        emptyMap(),
                        body
                    )
                }
                // The failure message uses the HTTP status message, or the error body text when
                // that message is empty.
                if (!uploadLogoResponse.isSuccessful) return@withContext ResultData.fail(
                    uploadLogoResponse.message().ifEmpty { uploadLogoResponse.errorBody()?.string() ?: "" }
                )

                (repository.updateAttachment(createAttachmentData.attachmentId) as? OperationResult.Success)?.data?.let {
                    // Only a Success with non-null data counts; any other result yields "File
                    // upload failed", even though the bytes were already sent.
                    ResultData.success(it)
                } ?: ResultData.fail("File upload failed")
            }
        }.getOrElse {
            // Cancellation is rethrown so coroutine cancellation propagates rather than becoming a
            // failure result.
            if (it is CancellationException) throw it
            ResultData.fail("Something went wrong")
        }
    }

}
