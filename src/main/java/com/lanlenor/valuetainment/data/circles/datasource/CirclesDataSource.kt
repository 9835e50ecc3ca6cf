/*
 * Wraps the circle network calls in one repeated pattern: each suspend method makes a Retrofit
 * call, usually on Dispatchers.IO, and maps a 2xx response with a body to OperationResult.Success
 * and anything else to OperationResult.Error. Exceptions thrown by the call are handled in
 * getOrElse. Results go straight back to the caller, with one exception: the my-circles and
 * waitlist fetches also store their last successful body in two fields. The cache getters return
 * those fields without any network call, and they stay null until the matching fetch has succeeded
 * once.
 */
package com.lanlenor.valuetainment.data.circles.datasource

import com.lanlenor.valuetainment.base.OperationResult
import com.lanlenor.valuetainment.data.circles.model.UploadRequest
import com.lanlenor.valuetainment.data.circles.model.CircleAttachmentUpdateRequest
import com.lanlenor.valuetainment.data.circles.model.CirclesAuthRequest
import com.lanlenor.valuetainment.data.circles.model.CirclesReactToMessageRequest
import com.lanlenor.valuetainment.data.circles.model.CirclesReactToMessageResponse
import com.lanlenor.valuetainment.data.circles.model.GetMyCirclesResponse
import com.lanlenor.valuetainment.data.circles.model.pinning.CirclesDismissPinnedMessageResponse
import com.lanlenor.valuetainment.data.circles.model.pinning.CirclesGetAllPinnedMessagesResponse
import com.lanlenor.valuetainment.data.circles.model.pinning.CirclesPinMessageResponse
import com.lanlenor.valuetainment.data.circles.model.pinning.CirclesUnpinMessageResponse
import com.lanlenor.valuetainment.data.circles.model.pinning.PinMessageRequest
import com.lanlenor.valuetainment.data.circles.remote.AvailableCirclesResponse
import com.lanlenor.valuetainment.data.circles.remote.SubscriptionRequestBody
import com.lanlenor.valuetainment.data.circles.remote.UserIdsRequest
import com.lanlenor.valuetainment.data.circles.repository.CirclesRepository
import com.lanlenor.valuetainment.data.circles.service.CirclesChatMicroService
import com.lanlenor.valuetainment.data.circles.service.CirclesRubyService

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Repository over two backends: subscription, authentication and user calls go to rubyService,
 * while circle, chat and attachment calls go to chatService. Every method turns the Retrofit
 * response into an OperationResult and never throws, because runCatching catches any Throwable
 * from the block; only a CancellationException is rethrown.
 */
class CirclesDataSource(
    private val rubyService: CirclesRubyService,
    val chatService: CirclesChatMicroService
) : CirclesRepository {

    /**
     * Holds the body of the latest successful getMyCircles call, whatever page and perPage it
     * asked for. For example, fetching page 1 and then page 2 leaves page 2 here. A failed fetch
     * leaves the earlier value in place, and nothing in this class clears it.
     */
    private var myCirclesCache: GetMyCirclesResponse? = null
    /**
     * Follows the same rule for getMyWaitList: it is replaced only on success and is never reset
     * here.
     */
    private var myWaitlistCache: AvailableCirclesResponse? = null

    /**
     * Being non-suspending, this getter can be read from plain code. It returns null until
     * getMyCircles has succeeded at least once.
     */
    override fun getCachedMyCircles(): GetMyCirclesResponse? = myCirclesCache
    override fun getCachedMyWaitlist(): AvailableCirclesResponse? = myWaitlistCache

    /**
     * Sends all ids in one request to rubyService. An empty list is passed through as is, since
     * there is no local check.
     */
    override suspend fun getRubyCircles(ids: List<String>) =
        runCatching {
            // Switching to Dispatchers.IO keeps the call off the caller's thread. An exception
            // thrown on the IO thread is rethrown by withContext, so runCatching still receives
            // it.
            withContext(Dispatchers.IO) {
                val response = rubyService.getRubyCircles(ids)
                // Both checks are needed because Retrofit can return a 2xx with a null body, for
                // example on a 204 or 205 reply. Such a response takes the Error branch. There
                // errorBody() is null, because Retrofit fills it only for unsuccessful responses,
                // so that Error carries no body.
                if (response.isSuccessful && response.body() != null)
                    OperationResult.Success(response.body())
                else OperationResult.Error(
                    exception = response.errorBody()
                )
            }
        }.getOrElse {
            // Rethrowing lets the coroutine stop when its scope is cancelled. Without this line,
            // cancellation would turn into an Error result and the caller would carry on as if the
            // request had failed.
            if (it is CancellationException) throw it
            // Any other exception thrown inside the block ends here with this fixed network text,
            // including one from a body that fails to parse. Callers cannot tell the causes apart.
            OperationResult.Error(message = "There is problem with network, please check your internet connection")
        }

    /**
     * Unlike the paged chatService list calls, this one takes no page arguments, so the cached
     * waitlist is whatever single response the server returns.
     */
    override suspend fun getMyWaitList(): OperationResult<AvailableCirclesResponse> =
        runCatching {
            withContext(Dispatchers.IO) {
                val response = chatService.getMyWaitList()
                if (response.isSuccessful && response.body() != null) {
                    // The cache is written before Success is returned. A caller that reads
                    // getCachedMyWaitlist right after a successful result therefore sees the same
                    // body.
                    myWaitlistCache = response.body()
                    OperationResult.Success(response.body())
                } else {
                    // The error body is passed positionally here and in getMyCircles, so it lands
                    // in Error's first parameter. Most other methods name that argument exception
                    // instead.
                    OperationResult.Error(response.errorBody())
                }
            }
        }.getOrElse {
            if (it is CancellationException) throw it
            OperationResult.Error(message = "There is problem with network, please check your internet connection")
        }

    override suspend fun getMyCircles(page: Int, perPage: Int): OperationResult<GetMyCirclesResponse> =
        runCatching {
            withContext(Dispatchers.IO) {
                // page and perPage are forwarded unchanged. No range check is done here, so zero
                // or negative values reach the server.
                val response = chatService.getMyCircles(page, perPage)
                if (response.isSuccessful && response.body() != null) {
                    // The cache is overwritten only in this branch, so a failed call keeps the
                    // last good page available to getCachedMyCircles.
                    myCirclesCache = response.body()
                    OperationResult.Success(response.body())
                } else {
                    OperationResult.Error(response.errorBody())
                }
            }
        }.getOrElse {
            if (it is CancellationException) throw it
            // This wording, with articles, is also used in getBatchSubscription and deleteCircle.
            // It differs from the text in getRubyCircles and the others, so a caller comparing
            // message strings must expect both forms.
            OperationResult.Error(message = "There is a problem with the network, please check your internet connection")
        }

    override suspend fun getBatchSubscription(userType: String) =
        runCatching {
            withContext(Dispatchers.IO) {
                // The response is returned as is, and nothing is cached for subscriptions.
                val response = rubyService.getBatchSubscription(userType)
                if (response.isSuccessful && response.body() != null)
                    OperationResult.Success(response.body())
                else OperationResult.Error(
                    exception = response.errorBody()
                )
            }
        }.getOrElse {
            if (it is CancellationException) throw it
            OperationResult.Error(message = "There is a problem with the network, please check your internet connection")
        }

    override suspend fun deleteCircle(userType: String, circleId: String) =
        runCatching {
            withContext(Dispatchers.IO) {
                // userType and circleId are passed positionally in the service's order. Both are
                // Strings, so swapping them would still compile but would send the wrong values.
                val response = rubyService.deleteCircle(userType,circleId)
                if (response.isSuccessful && response.body() != null)
                    // A delete that answers with an empty 2xx body gets a null body from Retrofit,
                    // so it is reported through the Error branch.
                    OperationResult.Success(response.body())
                else OperationResult.Error(
                    exception = response.errorBody()
                )
            }
        }.getOrElse {
            if (it is CancellationException) throw it
            OperationResult.Error(message = "There is a problem with the network, please check your internet connection")
        }

    override suspend fun getExpertCircles(chatServiceId: String) =
        runCatching {
            withContext(Dispatchers.IO) {
                // chatServiceId goes to chatService unchanged, with no local check, and the result
                // is not cached.
                val response = chatService.getExpertCircles(chatServiceId)
                if (response.isSuccessful && response.body() != null)
                    OperationResult.Success(response.body())
                else OperationResult.Error(
                    exception = response.errorBody()
                )
            }

        }.getOrElse {
            if (it is CancellationException) throw it
            OperationResult.Error(message = "There is problem with network, please check your internet connection")
        }

    override suspend fun getAvailableCircles(page: Int, perPage: Int): OperationResult<AvailableCirclesResponse> =
        runCatching {
            withContext(Dispatchers.IO) {
                // Named arguments keep page and perPage from being swapped, since both are Ints.
                // This list is not cached, unlike getMyCircles.
                val response = chatService.getAvailableCircles(page = page, perPage = perPage)
                if (response.isSuccessful && response.body() != null)
                    OperationResult.Success(response.body())
                else OperationResult.Error(
                    exception = response.errorBody()
                )
            }
        }.getOrElse {
            if (it is CancellationException) throw it
            OperationResult.Error(message = "There is problem with network, please check your internet connection")
        }

    override suspend fun getAvailableCirclesForLogOut(page: Int, perPage: Int): OperationResult<AvailableCirclesResponse> =
        runCatching {
            withContext(Dispatchers.IO) {
                // Uses the same mapping and arguments as getAvailableCircles but calls a separate
                // chatService method. The result is not cached.
                val response = chatService.getAvailableCirclesForLogOut(page = page, perPage = perPage)
                if (response.isSuccessful && response.body() != null) OperationResult.Success(
                    response.body()
                )
                else OperationResult.Error(
                    exception = response.errorBody()
                )
            }
        }.getOrElse {
            if (it is CancellationException) throw it
            OperationResult.Error(message = "There is problem with network, please check your internet connection")
        }

    /**
     * ids is a single String, not the List that getRubyCircles takes, so any joining of several
     * ids is left to the caller.
     */
    override suspend fun getCirclesById(ids: String) =
        runCatching {
            withContext(Dispatchers.IO) {
                val response = chatService.getCirclesById(ids)
                if (response.isSuccessful && response.body() != null)
                    OperationResult.Success(response.body())
                else OperationResult.Error(
                    exception = response.errorBody()
                )
            }
        }.getOrElse {
            if (it is CancellationException) throw it
            OperationResult.Error(message = "There is problem with network, please check your internet connection")
        }

    override suspend fun subscribeToCircle(
        body: SubscriptionRequestBody,
        id: String,
        userType: String
    ) = runCatching {
        withContext(Dispatchers.IO) {
            // The service takes (body, id, userType), which differs from this method's parameter
            // order. The arguments are positional, so swapping id and userType would compile but
            // send the wrong values.
            val response = rubyService.subscribeToCircle(body,id,userType)
            if (response.isSuccessful && response.body() != null) OperationResult.Success(response.body())
            else OperationResult.Error(
                exception = response.errorBody()
            )
        }
    }.getOrElse {
        if (it is CancellationException) throw it
        OperationResult.Error(message = "There is problem with network, please check your internet connection")
    }

    override suspend fun joinWaitList(circleId: String) = runCatching {
        withContext(Dispatchers.IO) {
            val response = chatService.joinWaitList(circleId)
            // On failure this keeps only response.message(), the HTTP status text, and drops the
            // error body. Callers of joinWaitList therefore get a message where most other methods
            // supply the error body.
            if (response.isSuccessful && response.body() != null) OperationResult.Success(response.body())
            else OperationResult.Error(message = response.message())
        }
    }.getOrElse {
        if (it is CancellationException) throw it
        OperationResult.Error(message = "There is problem with network, please check your internet connection")
    }

    override suspend fun cancelSubscription(userType: String, circleId: String) = runCatching {
        withContext(Dispatchers.IO) {
            // Named arguments pin userType and circleId to the right service parameters, since
            // both are Strings.
            val response = rubyService.cancelSubscription(userType = userType, circleId = circleId)
            if (response.isSuccessful && response.body() != null)
                OperationResult.Success(response.body())
            else OperationResult.Error(
                exception = response.errorBody()
            )
        }

    }.getOrElse {
        if (it is CancellationException) throw it
        OperationResult.Error(message = "There is problem with network, please check your internet connection")
    }

    override suspend fun cancelWaitList(circleId: String) = runCatching {
        withContext(Dispatchers.IO) {
            // Uses the same mapping as joinWaitList's success path, but a failure keeps the error
            // body instead of the status text.
            val response = chatService.cancelWaitList(circleId = circleId)
            if (response.isSuccessful && response.body() != null)
                OperationResult.Success(response.body())
            else OperationResult.Error(
                exception = response.errorBody()
            )
        }
    }.getOrElse {
        if (it is CancellationException) throw it
        OperationResult.Error(message = "There is problem with network, please check your internet connection")
    }

    override suspend fun getAuthenticationJWT(
        userType: String,
        circlesAuthRequest: CirclesAuthRequest
    ) = kotlin.runCatching {
        withContext(Dispatchers.IO) {
            // The CirclesAuthRequest goes to the service as its token argument, and the response
            // body is returned unchanged.
            val response = rubyService.getAuthenticationJWT(
                userType = userType,
                token = circlesAuthRequest
            )
            if (response.isSuccessful && response.body() != null)
                OperationResult.Success(response.body())
            else {
                OperationResult.Error(exception = response.errorBody())
            }
        }
    }.getOrElse {
        if (it is CancellationException) throw it
        // Unlike the methods above, a thrown exception here gives an Error with no arguments, so
        // callers get neither the network text nor an exception. Every method below this point
        // does the same.
        OperationResult.Error()
    }

    override suspend fun getUserInformation(externalIds: UserIdsRequest) = kotlin.runCatching {
        withContext(Dispatchers.IO) {
            // externalIds is sent as one request object, and the response is returned unchanged.
            val response = rubyService.getUserInformation(externalIds)
            if (response.isSuccessful && response.body() != null)
                OperationResult.Success(response.body())
            else {
                OperationResult.Error(exception = response.errorBody())
            }
        }
    }.getOrElse {
        if (it is CancellationException) throw it
        OperationResult.Error()
    }

    override suspend fun getChatHistory(circleId: String, lastMessageId: String?, perPage: Int?,roles:String?) =
        kotlin.runCatching {
            withContext(Dispatchers.IO) {
                // lastMessageId, perPage and roles are nullable and forwarded as is. This method
                // supplies no defaults for null.
                val response = chatService.getChatHistory(circleId = circleId, lastMessageId = lastMessageId, perPage =  perPage,roles=roles)
                if (response.isSuccessful && response.body() != null) {
                    OperationResult.Success(response.body())
                } else {
                    OperationResult.Error(exception = response.errorBody())
                }
            }
        }.getOrElse {
            if (it is CancellationException) throw it
            OperationResult.Error()
        }

    override suspend fun getReplyChatHistory(
        circleId: String,
        lastMessageId: String,
        perPage: Int?,
        roles: String?,
        messageIds: String?
    ) =
        kotlin.runCatching {
            withContext(Dispatchers.IO) {
                // Unlike getChatHistory, lastMessageId is required here, and messageIds is an
                // extra nullable argument passed straight through.
                val response = chatService.getReplyChatHistory(
                    circleId = circleId,
                    lastMessageId = lastMessageId,
                    perPage = perPage,
                    roles = roles,
                    messageIds = messageIds
                )
                if (response.isSuccessful && response.body() != null) {
                    OperationResult.Success(response.body())
                } else {
                    OperationResult.Error(exception = response.errorBody())
                }
            }
        }.getOrElse {
            if (it is CancellationException) throw it
            OperationResult.Error()
        }

    override suspend fun getCircleMembers(circleId: String, perPage: Int, page: Int) =
        kotlin.runCatching {
            withContext(Dispatchers.IO) {
                // The order here is perPage then page, the reverse of getMyCircles. Both are Ints
                // and positional, so swapping them would compile but ask for the wrong page.
                val response = chatService.getCircleMembers(circleId, perPage, page)
                if (response.isSuccessful && response.body() != null) {
                    OperationResult.Success(response.body())
                } else {
                    OperationResult.Error(exception = response.errorBody())
                }
            }
        }.getOrElse {
            if (it is CancellationException) throw it
            OperationResult.Error()
        }

    override suspend fun getCircleMembersNotPaginated(circleId: String) =
        kotlin.runCatching {
            withContext(Dispatchers.IO) {
                // Has the same mapping as getCircleMembers but sends no paging arguments.
                val response = chatService.getCircleMembersNotPaginated(circleId)
                if (response.isSuccessful && response.body() != null) {
                    OperationResult.Success(response.body())
                } else {
                    OperationResult.Error(exception = response.errorBody())
                }
            }
        }.getOrElse {
            if (it is CancellationException) throw it
            OperationResult.Error()
        }

    override suspend fun createAttachment(
        circleId: String?,
        name: String,
        size: Long,
        mimeType: String
    ) =
        kotlin.runCatching {
            withContext(Dispatchers.IO) {
                // size is a Long, so sizes above Int.MAX_VALUE reach the service unchanged.
                val response = chatService.createAttachment(UploadRequest(circleId, name, size, mimeType))
                if (response.isSuccessful && response.body() != null) {
                    OperationResult.Success(response.body())
                } else {
                    OperationResult.Error(exception = response.errorBody())
                }
            }
        }.getOrElse {
            if (it is CancellationException) throw it
            OperationResult.Error()
        }

    override suspend fun updateAttachment(attachmentId: String) =
        kotlin.runCatching {
            withContext(Dispatchers.IO) {
                // The update body is always CircleAttachmentUpdateRequest(true), so attachmentId
                // is the only input that varies between calls.
                val response = chatService.updateAttachment(
                    attachmentId,
                    CircleAttachmentUpdateRequest(true)
                )
                if (response.isSuccessful && response.body() != null) {
                    OperationResult.Success(response.body())
                } else {
                    OperationResult.Error(exception = response.errorBody())
                }
            }
        }.getOrElse {
            if (it is CancellationException) throw it
            OperationResult.Error()
        }

    override suspend fun getAttachment(attachmentId: String) =
        kotlin.runCatching {
            withContext(Dispatchers.IO) {
                // Fetches by attachmentId with the same mapping, returning the body unchanged.
                val response = chatService.getAttachment(attachmentId)
                if (response.isSuccessful && response.body() != null) {
                    OperationResult.Success(response.body())
                } else {
                    OperationResult.Error(exception = response.errorBody())
                }
            }
        }.getOrElse {
            if (it is CancellationException) throw it
            OperationResult.Error()
        }

    override suspend fun getSubscriptionInformation(userType: String, id: String) =
        runCatching {
            withContext(Dispatchers.IO) {
                // The positional order userType, id matches this method's own parameters.
                val response = rubyService.getSubscriptionInformation(userType, id)
                if (response.isSuccessful && response.body() != null)
                    OperationResult.Success(response.body())
                else OperationResult.Error(
                    exception = response.errorBody()
                )
            }
        }.getOrElse {
            if (it is CancellationException) throw it
            OperationResult.Error()
        }

    override suspend fun renewSubscription(userType: String,id: String, body: SubscriptionRequestBody) =
        runCatching {
            withContext(Dispatchers.IO) {
                // The service takes (body, id, userType), the reverse of this method's (userType,
                // id, body). The call reorders them positionally, and id and userType are both
                // Strings.
                val response = rubyService.renewSubscription(body, id, userType)
                if (response.isSuccessful && response.body() != null)
                    OperationResult.Success(response.body())
                else OperationResult.Error(
                    exception = response.errorBody()
                )
            }

        }.getOrElse {
            if (it is CancellationException) throw it
            OperationResult.Error()
        }

    override suspend fun reactToMessage(
        circleId: String,
        messageId: String,
        reaction: CirclesReactToMessageRequest
    ):OperationResult<CirclesReactToMessageResponse> {
        // Returns the same mapping through an explicit block body. The declared type fixes the
        // Success payload as CirclesReactToMessageResponse.
        return runCatching {
        withContext(Dispatchers.IO) {
            val response = chatService.reactToMessage(
                circleId,
                messageId,
                reaction
            )
            if (response.isSuccessful && response.body() != null) {
                OperationResult.Success(response.body())
            } else {
                OperationResult.Error(exception = response.errorBody())
            }
        }
    }.getOrElse {
        if (it is CancellationException) throw it
        OperationResult.Error()
    }
    }

    override suspend fun getAllPinnedMessages(
        circleId: String,
        active: Boolean
    ): OperationResult<CirclesGetAllPinnedMessagesResponse> {
        // There is no withContext here, so the call runs in the caller's coroutine context instead
        // of Dispatchers.IO. pinMessage, unpinMessage and dismissPinnedMessage do the same.
        return kotlin.runCatching {
            // active is forwarded unchanged, and no filtering happens locally.
            val response = chatService.getAllPinnedMessages(circleId,active)
            if (response.isSuccessful && response.body() != null) {
                OperationResult.Success(response.body())
            } else {
                OperationResult.Error(exception = response.errorBody())
            }
        }.getOrElse {
            // Exceptions from the call still reach this branch without withContext, because
            // runCatching's block is inline and runs the call directly.
            if (it is CancellationException) throw it
            OperationResult.Error()
        }
    }

    override suspend fun pinMessage(
        circleId: String,
        messageId: String,
        request: PinMessageRequest
    ): OperationResult<CirclesPinMessageResponse> {
        return kotlin.runCatching {
            // Calls pinAMessage, which is named differently from this method. The request object
            // is passed through unchanged.
            val response = chatService.pinAMessage(circleId,messageId, request)
            if (response.isSuccessful && response.body() != null) {
                OperationResult.Success(response.body())
            } else {
                OperationResult.Error(exception = response.errorBody())
            }
        }.getOrElse {
            if (it is CancellationException) throw it
            OperationResult.Error()
        }
    }

    override suspend fun unpinMessage(
        circleId: String,
        messageId: String
    ): OperationResult<CirclesUnpinMessageResponse> {
        return kotlin.runCatching {
            // Calls unpinAMessage with only the two ids, so no request body is built here.
            val response = chatService.unpinAMessage(circleId,messageId)
            if (response.isSuccessful && response.body() != null) {
                OperationResult.Success(response.body())
            } else {
                OperationResult.Error(exception = response.errorBody())
            }
        }.getOrElse {
            if (it is CancellationException) throw it
            OperationResult.Error()
        }
    }

    override suspend fun dismissPinnedMessage(
        circleId: String,
        messageId: String
    ):OperationResult<CirclesDismissPinnedMessageResponse> {
        return kotlin.runCatching {
            // Like the other pinned-message calls, this runs on the caller's context, and an
            // exception yields an Error with no arguments.
            val response = chatService.dismissPinnedMessage(circleId,messageId)
            if (response.isSuccessful && response.body() != null) {
                OperationResult.Success(response.body())
            } else {
                OperationResult.Error(exception = response.errorBody())
            }
        }.getOrElse {
            if (it is CancellationException) throw it
            OperationResult.Error()
        }
    }
}
