/*
 * Runs the individual chat screen: screen events enter through onEventDispatcher, which runs Orbit
 * reducers on the container and starts use-case flows. Chat details flow through
 * processChatEntity, which publishes the entity to chatEntityState, may post a follow-up discount
 * sheet once, and reduces it into the container. chatEntityState is shared state that submit,
 * payment, audio download and analytics all read, so they only see real data after details have
 * loaded. Messages are paged from a paging source that is rebuilt whenever it is invalidated, for
 * example after a make-public request is accepted. Audio playback, view counts and media saving
 * are handed to injected services and use cases.
 */
package com.lanlenor.valuetainment.feature.chats.individual

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.cachedIn
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import com.google.gson.Gson
import com.lanlenor.valuetainment.base.OperationResult
import com.lanlenor.valuetainment.base.ResultTransformation
import com.lanlenor.valuetainment.common.AppState
import com.lanlenor.valuetainment.data.chat.dto.AttachmentUrlResponse
import com.lanlenor.valuetainment.data.chat.dto.ChatEntity
import com.lanlenor.valuetainment.data.chat.dto.MakePublicRequest
import com.lanlenor.valuetainment.data.chat.model.ResultData
import com.lanlenor.valuetainment.data.chat.model.UiState
import com.lanlenor.valuetainment.data.chat.model.UiText
import com.lanlenor.valuetainment.data.chat.repository.ChatRepository
import com.lanlenor.valuetainment.data.discount.repository.DiscountRepository
import com.lanlenor.valuetainment.data.publicqna.model.IncreasePublicQnAViewCountResponse
import com.lanlenor.valuetainment.data.stripe.model.CreditCardEntity
import com.lanlenor.valuetainment.domain.ChatsUseCase
import com.lanlenor.valuetainment.domain.IncreasePublicQnAViewCountUseCase
import com.lanlenor.valuetainment.domain.UpdateAnnouncementViewCountUseCase
import com.lanlenor.valuetainment.domain.service.AnalyticsService
import com.lanlenor.valuetainment.feature.chats.individual.state.IndividualMessageState
import com.lanlenor.valuetainment.feature.chats.paging.IndividualChatMessagesPagingSource
import com.lanlenor.valuetainment.voice.LocalStorageManager
import com.lanlenor.valuetainment.voice.playback.AudioStateContainer
import com.lanlenor.valuetainment.voice.service.MediaDownloadService
import java.time.LocalDate
import java.time.temporal.ChronoUnit
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.syntax.simple.intent
import org.orbitmvi.orbit.syntax.simple.reduce
import org.orbitmvi.orbit.viewmodel.container
import timber.log.Timber

class IndividualChatViewModel(
    private val chatsUseCase: ChatsUseCase,
    private val chatRepository: ChatRepository,
    private val discountRepository: DiscountRepository,
    private val mediaDownloadService: MediaDownloadService,
    private val storageManager: LocalStorageManager,
    internal val audioStateContainer: AudioStateContainer,
    private val publicQnAViewCountUseCase: IncreasePublicQnAViewCountUseCase,
    private val analyticService: AnalyticsService,
    private val chatId: String,
    private val updateAnnouncementViewCountUseCase: UpdateAnnouncementViewCountUseCase,
) : ViewModel(), IndividualChatContract.ViewModel {

    /**
     * Set through setUnread and read only in processChatEntity, so it must be set before details
     * arrive for the discount sheet to be considered.
     */
    private var argUnread: Boolean = false
    /**
     * Stops the discount sheet from being posted again when details are processed more than once
     * during this view model's life.
     */
    private var followUpDiscountShown: Boolean = false

    /**
     * Orbit container that starts in the Empty state; every reducer and side effect in this class
     * runs through it by way of intent blocks.
     */
    override val container = container<IndividualChatContract.State, IndividualChatContract.SideEffect>(IndividualChatContract.State.Empty())
    /**
     * Created with the default replay of zero, so an error emitted while nothing collects is not
     * delivered later.
     */
    internal val _errorMessage = MutableSharedFlow<UiText>()
    override val errorMessage: Flow<UiText> = _errorMessage

    /**
     * Stays false until the screen reports readiness through gPayStatus(Boolean).
     */
    private val _gPayStatus = MutableStateFlow(value = false)
    val gPayStatus = _gPayStatus.asStateFlow()

    /**
     * Starts as Loading; only processChatEntity moves it to Data, and every reader here treats
     * non-Data states as having no entity.
     */
    private val _chatEntityState = MutableStateFlow<UiState<ChatEntity>>(UiState.Loading)
    val chatEntityState = _chatEntityState.asStateFlow()
    internal val _back = MutableSharedFlow<Unit>()
    override val back: Flow<Unit> = _back

    /**
     * Holds the state saved by the Message intent so that the next Back intent can restore it
     * instead of leaving the screen.
     */
    internal var lastState: IndividualChatContract.State? = null
    internal var pagingSource: IndividualChatMessagesPagingSource? = null
    /**
     * Read when a new paging source is built, so a changed value only takes effect after the
     * current source is invalidated.
     */
    internal var successChatId = mutableStateOf(chatId)

    // Creates a new paging source when none exists yet or the current one was invalidated
    private fun getPagingSource(): IndividualChatMessagesPagingSource? {
        // A PagingSource can serve only one generation; once invalidated, Pager asks its factory
        // again and gets a fresh one here.
        if (pagingSource == null || pagingSource?.invalid == true) {
            pagingSource = IndividualChatMessagesPagingSource(
                chatRepository = chatRepository,
                chatId = successChatId.value
            )
        }
        // Never null at this point because the branch above assigns it whenever it was null.
        return pagingSource
    }

    /**
     * The factory runs on the first collection and after each invalidation; cachedIn keeps loaded
     * pages across collectors for the life of viewModelScope.
     */
    val individualMessages = Pager(PagingConfig(pageSize = 10, initialLoadSize = 10)) {
        getPagingSource()!!
    }
        .flow
        .cachedIn(viewModelScope)
        .let { IndividualMessagesFlow(it) }

    fun updateAudioProgress(progress: Float) {
        // The seek runs in a coroutine tied to the view model, so it is cancelled if the view
        // model is cleared.
        viewModelScope.launch {
            audioStateContainer.seekTo(progress)
        }
    }

    fun holdCurrentPlayingAudio() {
        audioStateContainer.holdCurrentPlayback()
    }

    fun releaseCurrentPlayingAudio() {
        audioStateContainer.releaseCurrentPlayback()
    }

    /**
     * Doubles as a guard in acceptMakePublic: a second tap while a request is in flight returns
     * without another call.
     */
    var makePublicLoading by mutableStateOf(false)
        private set

    fun setUnread(hasUnread: Boolean) {
        argUnread  = hasUnread
    }

    fun acceptMakePublic(request: MakePublicRequest) {
        if (makePublicLoading) return
        makePublicLoading = true
        // Both outcomes clear the loading flag. On failure the message goes to errorMessage; on
        // success the paging source is invalidated so the list reloads with the updated request,
        // and then the side effect is posted.
        viewModelScope.launch(Dispatchers.IO) {
            when (val data = discountRepository.acceptPublic(request.id)) {
                is ResultData.Fail -> {
                    makePublicLoading = false
                    _errorMessage.emit(data.message)
                }

                is ResultData.Success<*> -> {
                    getPagingSource()?.invalidate()
                    makePublicLoading = false
                    intent { acceptMakePublicSideEffect(this) }
                }
            }
        }
    }

    fun gPayStatus(isGPayReady: Boolean) {
        _gPayStatus.value = isGPayReady
    }

    override fun onEventDispatcher(intent: IndividualChatContract.Intent) {
        when (intent) {
            is IndividualChatContract.Intent.Details -> {
                // The loading reducer runs first, and the details request is then started
                // independently of it.
                intent { loadingOnDetailsIntent() }
                loadIndividualChatDetails(intent.id)
            }
            is IndividualChatContract.Intent.Auth -> {
                intent { loadingOnAuthIntent() }
            }
            is IndividualChatContract.Intent.Submit -> {
                intent { loadingOnSubmitIntent() }
                // Uses the discount id only when details are loaded; while loading or on error the
                // message is submitted with no discount.
                val followUpQuestionDiscountId = if (_chatEntityState.value is UiState.Data) {
                    (_chatEntityState.value as UiState.Data).data.followUpQuestionDiscount?.id
                } else {
                    null
                }

                // The flow is collected in viewModelScope, and every emitted value passes through
                // both handlers in turn.
                chatsUseCase.submitMessage(
                    message = intent.message,
                    expertId = intent.expertId,
                    answerType = intent.answerType,
                    paymentId = intent.paymentId,
                    discountId = followUpQuestionDiscountId
                )
                    .onEach {
                        onEventDispatcherSuccess(it)
                    }
                    .onEach {
                        onEventDispatcherFailure(it)
                    }
                    .launchIn(viewModelScope)
            }
            is IndividualChatContract.Intent.Message -> {
                // Saves the current state and reduces to Empty; the Back branch below undoes this.
                intent {
                    lastState = state
                    reduce(ReduceToEmptyState)
                }
            }
            is IndividualChatContract.Intent.Send -> {
                intent { loadingOnSendIntent() }
            }
            is IndividualChatContract.Intent.Back -> {
                // With a saved state, Back restores it, clears it and returns without emitting, so
                // only a Back with nothing saved tells the screen to leave.
                intent {
                    if (lastState != null) {
                        val previousState = lastState!!
                        reduce(SetStateReducer(previousState))
                        lastState = null
                        return@intent
                    }
                    _back.emit(Unit)
                }
            }
            is IndividualChatContract.Intent.HideReview -> {
                hideLeaveReview()
            }
            is IndividualChatContract.Intent.CancelUpload -> Unit

            // Payment, video calls, playback, refresh and reviews are handled by the activity.
            is IndividualChatContract.Intent.LeaveReview,
            IndividualChatContract.Intent.Payment,
            is IndividualChatContract.Intent.Play,
            IndividualChatContract.Intent.Refresh,
            IndividualChatContract.Intent.RetryUpload,
            IndividualChatContract.Intent.VideoCall -> Unit

            is IndividualChatContract.Intent.UpdateMessageViewCount -> {
                updateViewCount(intent.message)
            }


            is IndividualChatContract.Intent.UpdateAnnouncementViewCount -> {
                updateAnnouncementViewCount(intent.message)
            }
        }
    }

    internal fun loadIndividualChatDetails(chatId: String) {
        // Guests never request details, so chatEntityState stays Loading for them.
        if (AppState.isGuest) return
        chatsUseCase.getIndividualChatDetails(chatId, 1, 1)
            .onEach {
                onLoadIndividualChatDetailsSuccess(it)
            }
            .onEach {
                onLoadIndividualChatDetailsFailure(it)
            }
            .launchIn(viewModelScope)
    }

    /**
     * Publishes the entity first so code reading chatEntityState sees it before the container is
     * reduced.
     */
    internal fun processChatEntity(chatEntity: ChatEntity) {
        _chatEntityState.value = UiState.Data(chatEntity)
        val messagesWithPendingRequests = chatEntity.messages.toMutableList()

        // Builds the list passed to the reducer: only messages that flag an active make-public
        // request whose status is "pending" are replaced by copies carrying that request; all
        // others stay unchanged.
        chatEntity.messages.forEachIndexed { index, message ->
            if (message.hasActiveMakePublicRequest == true && message.activeMakePublicRequest?.status == "pending") {
                messagesWithPendingRequests[index] = messagesWithPendingRequests[index].copy(
                    hasActiveMakePublicRequest = true,
                    activeMakePublicRequest = message.activeMakePublicRequest
                )
            }
        }

        // The sheet is considered only for an unread chat with a follow-up discount, and at most
        // once.
        if (
            argUnread &&
            chatEntity.hasFollowUpQuestionDiscount &&
            !followUpDiscountShown
        ) {
            val expertName = chatEntity.expert.firstName ?: ""
            // A missing discount value falls back to 10, as does a value that cannot be parsed;
            // the result is rounded, so "14.6" gives 15.
            val discountPct = runCatching { chatEntity.followUpQuestionDiscount?.discountValue?.toDouble() ?: 10.0 }.getOrDefault(10.0).roundToInt()
            // Counts whole days from today to the expiry date; an expiry three days ahead gives 3,
            // and an expiry that cannot be parsed falls back to 7.
            val days = runCatching {
                val today = LocalDate.now()
                val expiry = LocalDate.parse(chatEntity.followUpQuestionDiscount?.validUpTo.orEmpty())
                val diffDays = today.until(expiry, ChronoUnit.DAYS)
                Timber.tag("DurationDebug").d("Days $diffDays")
                diffDays
            }.getOrDefault(7L)
            // A discount expiring today still counts as valid
            if ((if (days == 0L) 1L else days) > 0) {
                intent { postDiscountBottomSheet(expertName, discountPct, days) }
                followUpDiscountShown = true
            }
        }
        // The reducer runs after any discount sheet has been posted, and amplitudes are then
        // requested against the resulting state.
        intent { reduceChatEntity(chatEntity, messagesWithPendingRequests) }
        loadAmplitudes()
    }

    private fun loadAmplitudes() {
        intent {
            // Amplitudes load only when the container is in the Details state, so calls made in
            // any other state are skipped.
            if (state is IndividualChatContract.State.Details) {
                loadAmplitudes(this)
            }
        }
    }

    private fun downloadAudio(message: ChatEntity.Message) {
        // Messages without an attachment are ignored; the local file is named after the message id
        // and typed by the attachment's file type.
        val attachment = message.attachment ?: return
        val audioFile = storageManager.createAudioFile(
            fileName = message.id,
            fileExtension = attachment.fileType
        )
        viewModelScope.launch(Dispatchers.IO) {
            // Only a loaded chat entity supplies the chat id used to ask for a fresh attachment
            // URL.
            val chatId = when (val state = chatEntityState.value) {
                is UiState.Data -> state.data.id
                is UiState.Error -> ""
                UiState.Loading -> ""
            }
            Timber.tag("AlexDebug").d("ChatId $chatId")
            Timber.tag("AlexDebug").d("MessageId ${message.id}")
            // If the URL request fails, the attachment's stored URL is downloaded instead; on
            // success the returned URL is used, and nothing is downloaded when it is null.
            when (val result =
                chatRepository.individualGetAttachment(chatId = chatId, messageId = message.id)) {
                is OperationResult.Error -> {
                    mediaDownloadService.downloadFile(
                        id = message.id,
                        downloadUrl = attachment.url,
                        localFileToSave = audioFile
                    )
                }

                is OperationResult.Success<AttachmentUrlResponse> -> {
                    result.data?.attachmentDto?.url?.let {
                        mediaDownloadService.downloadFile(
                            id = message.id,
                            downloadUrl = it,
                            localFileToSave = audioFile
                        )
                    }
                }
            }
        }
    }

    override fun updatePayment(currentPaymentMethod: CreditCardEntity?) {
        // With details loaded, prices are rounded to whole units (19.6 becomes 20) and the
        // discount flag reflects whether the discount list is non-empty; otherwise only the
        // payment method is applied.
        intent {
            if (_chatEntityState.value is UiState.Data) {
                val chatEntity = (_chatEntityState.value as UiState.Data).data
                val hasDiscount = chatEntity.discounts.isNotEmpty()
                val originalPrice = (chatEntity.followUpQuestionPrice.textPriceInfo.totalPrice).roundToInt()
                val videoPrice = (chatEntity.followUpQuestionPrice.videoPriceInfo.totalPrice).roundToInt()
                reduce(
                    UpdatePaymentReducer(
                        hasFollowUpDiscount = hasDiscount,
                        textTotalPrice = originalPrice,
                        videoTotalPrice = videoPrice,
                        currentPaymentMethod = currentPaymentMethod
                    )
                )
            } else {
                reduce(ClearPaymentReducer(currentPaymentMethod = currentPaymentMethod))
            }
        }
    }

    private fun hideLeaveReview() {
        // Calls the container-scope hideLeaveReview, not this private method, because the explicit
        // receiver selects the extension on the intent scope.
        intent {
            this.hideLeaveReview()
        }
    }

    fun continueAsGuestTapped() {
        analyticService.sendEvent(AnalyticsService.Events.ContinueAsGuestTapped)
    }

    fun proceedToPaymentTappedEvent() {
        analyticService.sendEvent(AnalyticsService.Events.GuestProceedToPayment)
    }

    fun dismissedGuestCheckoutSuccessScreenEvent() {
        analyticService.sendEvent(AnalyticsService.Events.GuestCheckoutConfirmation)
    }

    private fun updateViewCount(message: IndividualMessageState) {
        // Guests skip the view-count update entirely.
        if (AppState.isGuest) return
        viewModelScope.launch {
            val result = publicQnAViewCountUseCase.execute(message.message.id)
            // Wraps both outcomes in ResultTransformation; on error the code defaults to 0 and the
            // message to an empty string.
            val r = when (result) {
                is OperationResult.Success -> ResultTransformation(
                    data = result.data,
                    success = true,
                    error = false,
                    code = result.code ?: 0,
                    message = result.message
                )

                is OperationResult.Error -> ResultTransformation(
                    data = Gson().fromJson(
                        "",
                        IncreasePublicQnAViewCountResponse::class.java
                    ),
                    success = false,
                    code = result.code ?: 0,
                    error = true,
                    exception = result.exception,
                    message = result.message ?: ""
                )
            }

            // Only a successful call changes the displayed count, and a response without a views
            // value sets it to 0.
            if (r.success) {
                message.viewCount.longValue = (r.data as IncreasePublicQnAViewCountResponse?)?.views ?: 0
            }
        }
    }


    /**
     * Same flow as updateViewCount, but keyed by the message's attachment id, with a different use
     * case and no guest check.
     */
    private fun updateAnnouncementViewCount(message: IndividualMessageState) {
        viewModelScope.launch {
            val result = updateAnnouncementViewCountUseCase.execute(message.message.attachmentId ?: "")
            val r = when (result) {
                is OperationResult.Success -> ResultTransformation(
                    data = result.data,
                    success = true,
                    error = false,
                    code = result.code ?: 0,
                    message = result.message
                )

                is OperationResult.Error -> ResultTransformation(
                    data = Gson().fromJson(
                        "",
                        IncreasePublicQnAViewCountResponse::class.java
                    ),
                    success = false,
                    code = result.code ?: 0,
                    error = true,
                    exception = result.exception,
                    message = result.message ?: ""
                )
            }

            // The response is read as the public Q&A view-count type, and only success updates the
            // message's count.
            if (r.success) {
                message.viewCount.longValue = (r.data as IncreasePublicQnAViewCountResponse?)?.views ?: 0
            }
        }
    }

    fun toggleSavingMedia(message: ChatEntity.Message) {
        // Nothing happens for a message without a downloadable URL, and the analytics event is
        // sent only when details are loaded.
        val downloadableUrl = message.attachment?.downloadableUrl ?: return
        (_chatEntityState.value as? UiState.Data)?.data?.let {
            analyticService.sendEvent(
                AnalyticsService.Events.DownloadAnswer(
                    screen = "user_chat_detail_page",
                    chatId = chatId,
                    messageId = message.id,
                    expertId = it.expertId,
                    fileType = message.attachment?.fileType!!,
                    expertFirstName = it.expert.firstName ?: "",
                    expertLastName = it.expert.lastName ?: ""
                )
            )
        }
        // Acts as a toggle: calling again while the same URL is still downloading cancels that
        // download and starts nothing new.
        if (mediaDownloadService.isDownloading(downloadableUrl)) {
            mediaDownloadService.cancelDownload(downloadableUrl)
            return
        }
        // The public file is created first; if the storage manager returns null, no download
        // starts. Otherwise the file is downloaded through a temporary file into that public
        // location.
        storageManager.createPublicDirectoryFile(
            fileName = message.attachment?.fileName!!,
            extension = message.attachment?.fileType!!
        )?.let { publicFileUri ->
            storageManager.createTemporaryFile().let { temporaryFile ->
                mediaDownloadService.downloadToPublicFolder(
                    downloadUrl = downloadableUrl,
                    tempFile = temporaryFile,
                    fileUri = publicFileUri,
                    fileName = message.attachment?.fileName!!
                )
            }
        }
    }
}
