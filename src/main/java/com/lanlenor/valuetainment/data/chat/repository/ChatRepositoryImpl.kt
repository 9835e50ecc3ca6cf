/*
 * Turns chat network calls into paged flows and result wrappers for the layers above. The two list
 * methods build Paging `Pager` flows over paging sources, with pages of 10 items. Every other
 * method runs its request on `Dispatchers.IO` inside `runCatching`, so any exception becomes a
 * failed result instead of propagating to the caller. Most of them return `ResultData`, and their
 * failure text comes from the parsed error body, the response body's own message or a fixed
 * string. The feedback and attachment calls return `OperationResult` instead. The class keeps no
 * mutable state, so calls can be made in any order.
 */
package com.lanlenor.valuetainment.data.chat.repository

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import com.lanlenor.valuetainment.base.BaseResponse
import com.lanlenor.valuetainment.base.OperationResult
import com.lanlenor.valuetainment.base.gson
import com.lanlenor.valuetainment.data.chat.api.ChatApi
import com.lanlenor.valuetainment.data.chat.api.ChatFileApi
import com.lanlenor.valuetainment.data.chat.dto.AskForPublicQuestionResponse
import com.lanlenor.valuetainment.data.chat.dto.AttachmentUrlResponse
import com.lanlenor.valuetainment.data.chat.dto.ChatEntity
import com.lanlenor.valuetainment.data.chat.dto.ChatListItem
import com.lanlenor.valuetainment.data.chat.dto.ChatListItemEntity
import com.lanlenor.valuetainment.data.chat.model.BlockModel
import com.lanlenor.valuetainment.data.chat.model.BlockResponse
import com.lanlenor.valuetainment.data.chat.model.ChatAskForMakePublicRequest
import com.lanlenor.valuetainment.data.chat.model.ChatAskForMakePublicRequestMessage
import com.lanlenor.valuetainment.data.chat.model.ExpertChatsListType
import com.lanlenor.valuetainment.data.chat.model.ResultData
import com.lanlenor.valuetainment.data.chat.model.fail
import com.lanlenor.valuetainment.data.chat.model.success
import com.lanlenor.valuetainment.data.chat.source.UserChatPagingSource
import com.lanlenor.valuetainment.data.dashboard.calendar.model.FeedbackResponse
import com.lanlenor.valuetainment.data.dashboard.experts.model.TagExpertResponse
import com.lanlenor.valuetainment.data.quickQuestions.model.MediaEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow

/**
 * Stateless implementation; both APIs are `internal`, so they are visible to other code in the
 * same module.
 */
class ChatRepositoryImpl constructor(
    internal val chatApi: ChatApi,
    internal val chatFileApi: ChatFileApi
) : ChatRepository {

    /**
     * The factory lambda is called again each time the paged data is invalidated, and Paging needs
     * a fresh source for each call, so a new `UserChatPagingSource` is built every time.
     * `initialLoadSize` equals `pageSize`, so the first load fetches 10 items, not the library's
     * default of three pages.
     */
    override fun getUserChatsPaging(): Flow<PagingData<ChatListItemEntity>> {
        return Pager(
            config = PagingConfig(pageSize = 10, initialLoadSize = 10),
            pagingSourceFactory = {
                UserChatPagingSource(chatApi)
            }
        ).flow
    }

    /**
     * `type` is captured by the factory, so every source created for this flow lists the same kind
     * of expert chats.
     */
    override fun getExpertChatsPaging(type: ExpertChatsListType): Flow<PagingData<ChatListItem>> {
        return Pager(
            config = PagingConfig(pageSize = 10, initialLoadSize = 10),
            pagingSourceFactory = { expertChatsPagingSource(type) }
        ).flow
    }

    /**
     * Same flow as `getExpertChatDetails`, but against the individual user's endpoint; `page` and
     * `perPage` are passed to the API unchanged.
     */
    override suspend fun getUserChatDetails(id: String, page: Int, perPage: Int): ResultData<ChatEntity> {
        return runCatching {
            withContext<ResultData<ChatEntity>>(Dispatchers.IO) {
                val response = chatApi.getIndividualPrivateChat(id, page, perPage)
                val body = response.body()
                // A null body means the response had no parsed success payload, so the error body
                // text is parsed as `BaseResponse` and its message becomes the failure text.
                if (body == null) {
                    ResultData.fail(
                        gson.fromJson(response.errorBody()?.string().toString(), BaseResponse::class.java)
                            .message.toString()
                    )
                } else {
                    // A successful response still fails when it carries no `chat`. In that case
                    // the failure text is `body.message.toString()`, which gives the string "null"
                    // when the message is absent.
                    body.chat?.let { ResultData.success(it) } ?: ResultData.fail(body.message.toString())
                }
            }
        }.getOrElse {
            // Any exception from the request, the error-body parsing or a null dereference ends
            // here. The original exception is dropped and only this fixed text is returned.
            ResultData.fail("There is problem with network, please check your internet connection")
        }
    }

    /**
     * Mirrors `getUserChatDetails` against the expert endpoint, with identical null-body and
     * missing-chat handling.
     */
    override suspend fun getExpertChatDetails(id: String, page: Int, perPage: Int): ResultData<ChatEntity> {
        return runCatching {
            withContext<ResultData<ChatEntity>>(Dispatchers.IO) {
                val response = chatApi.getExpertPrivateChat(id, page, perPage)
                val body = response.body()
                if (body == null) {
                    ResultData.fail(
                        gson.fromJson(response.errorBody()?.string().toString(), BaseResponse::class.java)
                            .message.toString()
                    )
                } else {
                    body.chat?.let { ResultData.success(it) } ?: ResultData.fail(body.message.toString())
                }
            }
        }.getOrElse {
            ResultData.fail("There is problem with network, please check your internet connection")
        }
    }

    override suspend fun getExpertByTag(expertName: String): ResultData<TagExpertResponse> {
        return runCatching {
            withContext<ResultData<TagExpertResponse>>(Dispatchers.IO) {
                val response = chatApi.getExpertByTag(expertName)
                val body = response.body()
                if (body == null) {
                    ResultData.fail(
                        gson.fromJson(response.errorBody()?.string().toString(), BaseResponse::class.java)
                            .message.toString()
                    )
                } else {
                    // Success depends on an exact, case-sensitive match of `status` with
                    // "success". Any other value, including null, gives a generic failure and
                    // discards the body.
                    if (body.status == "success") {
                        ResultData.Success(body)
                    } else {
                        ResultData.fail("something went Wrong")
                    }
                }
            }
        }.getOrElse {
            ResultData.fail("There is problem with network, please check your internet connection")
        }
    }

    override suspend fun blockUser(userId: String): ResultData<BlockResponse> {
        return runCatching {
            withContext<ResultData<BlockResponse>>(Dispatchers.IO) {
                val response = chatApi.blockUser(BlockModel(userId))
                val body = response.body()
                if (body == null) {
                    ResultData.fail(
                        gson.fromJson(response.errorBody()?.string().toString(), BaseResponse::class.java)
                            .message.toString()
                    )
                } else {
                    // Unlike the tag lookup, block success is read from a boolean `success` flag
                    // on the body.
                    if (body.success) {
                        ResultData.Success(body)
                    } else {
                        ResultData.fail("Something went wrong")
                    }
                }
            }
        }.getOrElse {
            ResultData.fail("There is problem with network, please check your internet connection")
        }
    }

    override suspend fun submitUserMessage(
        message: String,
        expertId: String,
        answerType: String,
        paymentId: String,
        discountId: String?
    ): ResultData<ChatEntity> {
        // Exceptions thrown inside the helper are caught here as well and reported as the network
        // message.
        return runCatching {
            withContext(Dispatchers.IO) {
                // Arguments are passed positionally in the order answerType, expertId, message,
                // paymentId, discountId, which differs from this method's parameter order.
                // Reordering either list changes which value lands where. A null `discountId` is
                // passed through as is.
                submitUserMessageRequest(
                    answerType,
                    expertId,
                    message,
                    paymentId,
                    discountId
                )
            }
        }.getOrElse {
            ResultData.fail("There is problem with network, please check your internet connection")
        }
    }

    override suspend fun submitExpertMessage(message: String, chatId: String, makePublic: Boolean): ResultData<ChatEntity> {
        return runCatching {
            withContext(Dispatchers.IO) {
                // Passed positionally as message, makePublic, chatId, again not matching this
                // method's parameter order.
                submitExpertMessageRequest(
                    message,
                    makePublic,
                    chatId
                )
            }
        }.getOrElse {
            ResultData.fail("There is problem with network, please check your internet connection")
        }
    }

    override suspend fun chatFeedback(
        messageId: String,
        rating: Float,
        feedback: String?
    ): OperationResult<FeedbackResponse> {
        // Returns `OperationResult`, not `ResultData`, so callers of this method handle a
        // different result type from the message calls.
        return runCatching {
            withContext(Dispatchers.IO) {
                chatFeedbackRequest(
                    rating,
                    feedback,
                    messageId
                )
            }
        }.getOrElse {
            // The first argument of `Error` is null here because no error body exists when an
            // exception was thrown.
            OperationResult.Error(null, "There is problem with network, please check your internet connection")
        }
    }

    override suspend fun uploadVideo(
        chatId: String,
        media: MediaEntity,
        makePublic: Boolean
    ): ResultData<MediaEntity> {
        // Exceptions from the upload helper turn into the network-failure text, like the message
        // calls.
        return runCatching {
            withContext(Dispatchers.IO) {
                uploadVideoRequest(
                    media,
                    chatId,
                    makePublic
                )
            }
        }.getOrElse {
            ResultData.fail("There is problem with network, please check your internet connection")
        }
    }

    override suspend fun expertGetAttachment(chatId: String, messageId: String): OperationResult<AttachmentUrlResponse> {
        return runCatching {
            withContext<OperationResult<AttachmentUrlResponse>>(Dispatchers.IO) {
                // The inner `runCatching` turns a thrown request into a null `result`. That way a
                // failed call, a non-2xx status and an empty body all fall into the same `Error`
                // branch below.
                val result = kotlin.runCatching { chatApi.expertGetAttachment(chatId, messageId) }.getOrNull()
                val body = result?.body()
                // `Error` receives the raw error body rather than a parsed message; when the
                // request threw, that argument is null.
                if (result == null || !result.isSuccessful || body == null) {
                    OperationResult.Error(result?.errorBody())
                } else {
                    OperationResult.Success(body)
                }
            }
        }.getOrElse {
            // Only reached if something outside the inner catch throws, such as reading the body.
            // It returns `Error` with its default arguments.
            OperationResult.Error()
        }
    }

    /**
     * Same handling as `expertGetAttachment`, using the individual user's attachment endpoint.
     */
    override suspend fun individualGetAttachment(chatId: String, messageId: String): OperationResult<AttachmentUrlResponse> {
        return runCatching {
            withContext<OperationResult<AttachmentUrlResponse>>(Dispatchers.IO) {
                val result = kotlin.runCatching { chatApi.individualGetAttachment(chatId, messageId) }.getOrNull()
                val body = result?.body()
                if (result == null || !result.isSuccessful || body == null) {
                    OperationResult.Error(result?.errorBody())
                } else {
                    OperationResult.Success(body)
                }
            }
        }.getOrElse {
            OperationResult.Error()
        }
    }

    override suspend fun askForMakePublic(messageId: String): ResultData<AskForPublicQuestionResponse> {
        return runCatching {
            withContext<ResultData<AskForPublicQuestionResponse>>(Dispatchers.IO) {
                // Wraps the message id twice, so the request body is an object holding a message
                // object that holds the id.
                val result = kotlin.runCatching {
                    chatApi.askForMakePublic(
                        ChatAskForMakePublicRequest(ChatAskForMakePublicRequestMessage(messageId))
                    )
                }.getOrNull()
                val body = result?.body()
                if (result == null || !result.isSuccessful || body == null) {
                    // Fallback order for the failure text: first the raw error body text, then the
                    // HTTP status message, then an empty string. For example, if the request
                    // throws, `result` is null and the failure text is "". A 4xx reply with an
                    // empty error body uses the status message instead.
                    val message = result?.errorBody()?.string() ?: result?.message() ?: ""
                    ResultData.fail(message)
                } else {
                    ResultData.Success(body)
                }
            }
        }.getOrElse {
            // Reached only when something outside the inner `runCatching` throws, because request
            // exceptions were already turned into a null result above.
            ResultData.fail("There is problem with network, please check your internet connection")
        }
    }
}
