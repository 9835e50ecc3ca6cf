/*
 * Wraps the quick-questions service for askers and experts: listing, asking, answering, feedback
 * and attachments. Each method passes the stored auth value as the first argument to a service
 * call, then maps the response to an OperationResult. Most methods return Success with the body
 * when the call succeeds with a non-null body, and Error carrying the error body otherwise. The
 * attachment methods instead report failures as Success with empty data, a status code and an
 * optional message. Uploading an attachment takes three calls in order: request an upload URL,
 * send the file to that URL, then register the stored file against the question.
 */
package com.lanlenor.valuetainment.data.quickQuestions.remote

import com.google.gson.JsonObject
import com.lanlenor.valuetainment.base.OperationResult
import com.lanlenor.valuetainment.data.dashboard.calendar.model.QuickQuestionFeedbackRequest
import com.lanlenor.valuetainment.data.dashboard.calendar.model.QuickQuestionFeedbackResponse
import com.lanlenor.valuetainment.data.quickQuestions.model.AnswerQuickQuestionRequest
import com.lanlenor.valuetainment.data.quickQuestions.model.AnswerQuickQuestionResponse
import com.lanlenor.valuetainment.data.quickQuestions.model.AskQuickQuestionRequest
import com.lanlenor.valuetainment.data.quickQuestions.model.AskQuickQuestionResponse
import com.lanlenor.valuetainment.data.quickQuestions.model.MediaEntity
import com.lanlenor.valuetainment.data.quickQuestions.model.QuickQuestionAnswerBody
import com.lanlenor.valuetainment.data.quickQuestions.model.QuickQuestionsResponse
import kotlin.coroutines.cancellation.CancellationException
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.asRequestBody
import org.json.JSONObject

/**
 * Suppression is needed because getAttachmentUrl declares a second params map inside its try block
 * that shadows the outer one; every service call reuses the same auth string given at
 * construction.
 */
@Suppress("NAME_SHADOWING")
class QuickQuestionsDataSourceImp(
    private val serviceQuickQuestions: ServiceQuickQuestions,
    private val auth: String
) : QuickQuestionsDataSource {
    override suspend fun getQuickQuestions(
        pending: Boolean?,
        completed: Boolean?,
        expired: Boolean?
    ): OperationResult<QuickQuestionsResponse> =
        try {
            val response = serviceQuickQuestions.getQuickQuestions(
                auth,
                when {
                    // Pending is checked before expired, so if both flags are true the status
                    // becomes "pending"; when neither is true the status is null, and completed is
                    // always sent as its own parameter.
                    pending == true -> "pending"
                    expired == true -> "expired"
                    else -> null
                },
                completed
            )
            if (response.isSuccessful && response.body() != null) {
                OperationResult.Success(response.body())
            } else {
                OperationResult.Error(response.errorBody())
            }
        } catch (e: CancellationException) {
            // Cancellation is rethrown so coroutine cancellation still propagates instead of being
            // swallowed by the Throwable branch below.
            throw e
        } catch (e: Throwable) {
            // Any other failure thrown by the call becomes an Error without an error body.
            OperationResult.Error()
        }

    override suspend fun postQuickQuestion(askQuickQuestionRequest: AskQuickQuestionRequest?): OperationResult<AskQuickQuestionResponse> {
        val response = serviceQuickQuestions.postQuickQuestion(auth, askQuickQuestionRequest)
        return when {
            response.isSuccessful && response.body() != null -> {
                OperationResult.Success(response.body()!!)
            }
            else -> {
                OperationResult.Error(response.errorBody())
            }
        }
    }

    override suspend fun getQuickQuestionsForExperts(
        status: String?,
        perPage: Int,
        page: Int
    ): OperationResult<QuickQuestionsResponse> {
        // "answered" is not sent as a status: it becomes answered=true with a null filter, while
        // any other status goes through as the filter with answered left null.
        val answered = if (status == "answered") true else null
        val filter = if (status == "answered") null else status
        val response = serviceQuickQuestions.getQuickQuestionsForExpert(auth, filter, answered, perPage, page)
        return when {
            response.isSuccessful && response.body() != null -> {
                OperationResult.Success(response.body())
            }
            else -> {
                OperationResult.Error(response.errorBody())
            }
        }
    }

    override suspend fun putAnswerQuickQuestion(
        questionId: String?,
        answer: QuickQuestionAnswerBody?
    ): OperationResult<AnswerQuickQuestionResponse> {
        // A null answer returns Error at once, without any service call.
        val request = AnswerQuickQuestionRequest(answer ?: return OperationResult.Error())
        val response = serviceQuickQuestions.putQuickQuestionAnswer(auth, questionId, request)
        return when {
            response.isSuccessful && response.body() != null -> {
                OperationResult.Success(response.body())
            }
            else -> {
                OperationResult.Error(response.errorBody())
            }
        }
    }

    @Suppress("RedundantNullableReturnType")
    override suspend fun getAttachmentUrl(questionId: String?, media: MediaEntity?): OperationResult<MediaEntity> {
        val list = media?.name?.split(".")
        // A name that splits into exactly two parts on "." is kept as it is; otherwise the MIME
        // subtype is appended, so "clip" with type "video/mp4" becomes "clip.mp4".
        media?.name = if ((list?.size ?: 0) == 2) media.name.toString() else "${media?.name}.${media?.mineType?.split("/")?.get(1)}"

        val attachment = hashMapOf<String, Any>(
            "file_name" to media?.name.toString(),
            "file_type" to media?.mineType.orEmpty(),
            "file_size" to (media?.file?.length() ?: "")
        )

        val params = hashMapOf<String, Any>(
            "attachment" to attachment
        )

        val response = serviceQuickQuestions.getAttachmentUrl(auth, questionId, params)
        if (response.isSuccessful && response.body() != null) {
            try {
                // The upload target is read from data.url in the first response.
                val attachmentUrl = response.body()?.getAsJsonObject("data")?.get("url")?.asString

                val rb = media?.file?.let {
                    it.asRequestBody(media.mineType?.toMediaTypeOrNull())
                }

                val params = hashMapOf<String, String>(
                    "file_type" to media?.mineType.orEmpty(),
                    "Content-Length" to media?.size.toString()
                )

                // Without an upload URL the method returns before sending any file.
                if (attachmentUrl == null) {
                    return OperationResult.Success(null, 400, "Invalid attachment url.")
                }

                // The file is sent to the returned URL rather than through auth, with the type and
                // Content-Length taken from the media entity as headers.
                val attachmentResponse = serviceQuickQuestions.uploadAttachmentFile(attachmentUrl, rb, params) // url, file, required headers

                if (attachmentResponse.isSuccessful) {
                    val addParams = hashMapOf<String, Any>(
                        "attachment" to
                            hashMapOf<String, Any>(
                                "file_name" to media?.name.orEmpty(),
                                "file_type" to media?.mineType.orEmpty(),
                                "file_size" to media?.size.toString(),
                                "in_bucket" to "true"
                            )
                    )
                    // After a successful upload the attachment is registered with in_bucket set to
                    // "true", so the server treats the file as already stored.
                    val callAddAttachment = serviceQuickQuestions.addQuickQuestionAttachment(auth, questionId, addParams)
                    if (callAddAttachment.isSuccessful) {
                        // The name comes from the local media entity, while the type, URL and size
                        // are read from the registration response's data object.
                        return OperationResult.Success(
                            MediaEntity(
                                media?.name,
                                callAddAttachment.body()?.getAsJsonObject("data")?.get("file_type")?.asString,
                                url = callAddAttachment.body()?.getAsJsonObject("data")?.get("url")?.asString,
                                size = callAddAttachment.body()?.getAsJsonObject("data")?.get("file_size")?.asLong
                            ),
                            200,
                            null
                        )
                    }
                } else {
                    return OperationResult.Success(null, 400, "Operation failed!")
                }
            } catch (npe: KotlinNullPointerException) {
                // Failures in this method are reported as Success with null data, code 400 and a
                // message, not as Error.
                return OperationResult.Success(null, 400, "Invalid attachment url!")
            }
        } else {
            // The server's code is kept, and the message is taken from the error body's JSON
            // "message" field; runCatching yields null when the body is missing or is not that
            // JSON.
            return OperationResult.Success(null, response.code(), runCatching { JSONObject(response.errorBody()?.string() ?: "").getString("message") }.getOrNull())
        }
        // Reached when the registration call fails after a successful upload.
        return OperationResult.Success(null, 400, "Operation failed!")
    }

    override suspend fun fetchQuickQuestionAttachment(
        questionId: String?,
        role: String?
    ): OperationResult<MediaEntity> {
        val response = serviceQuickQuestions.fetchExpertQuickQuestionAttachment(auth, questionId, role)
        return if (response.isSuccessful && response.body() != null) {
            try {
                val data = response.body()?.getAsJsonObject("data")
                val attachmentUrl = data?.get("url")?.asString
                val fileName = attachmentUrl?.split("/")?.get(4)?.split("?")?.get(0)
                OperationResult.Success(
                    data = MediaEntity(
                        fileName,
                        null,
                        data?.get("file_type")?.asString,
                        url = attachmentUrl,
                        size = data?.get("file_size")?.asLong
                    ), 200, null
                )
            } catch (e: Exception) {
                // Parse failures and unsuccessful calls both return an empty MediaEntity with code
                // 400 and no message.
                OperationResult.Success(MediaEntity(), 400, null)
            }
        } else {
            OperationResult.Success(MediaEntity(), 400, null)
        }
    }

    override suspend fun submitQuickQuestionFeedback(
        questionId: String?,
        questionFeedbackRequest: QuickQuestionFeedbackRequest?
    ): OperationResult<QuickQuestionFeedbackResponse> {
        val response = serviceQuickQuestions.submitQuickQuestionFeedback(auth, questionId, questionFeedbackRequest)
        return if (response.isSuccessful && response.body() != null) {
            OperationResult.Success(response.body(), 200, null)
        } else {
            OperationResult.Error(response.errorBody())
        }
    }

    override suspend fun deleteAttachmentUrl(questionId: String?): OperationResult<JsonObject> {

        // The attachment type sent for deletion is always "video/mp4", whatever file was uploaded.
        val params = hashMapOf<String, Any>(
            "attachment" to
                hashMapOf<String, Any>(
                    "file_type" to "video/mp4"
                )
        )
        val response = serviceQuickQuestions.deleteAttachmentUrl(auth, questionId, params)
        return if (response.isSuccessful && response.body() != null) {
            OperationResult.Success(response.body(), 200, null)
        } else {
            OperationResult.Error(response.errorBody())
        }
    }
}
