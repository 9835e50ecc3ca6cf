/*
 * A screen model for a paged list of public questions and answers, optionally limited to one
 * expert decoded from JSON. Pages come from a PublicQnAsPagingSource through a Pager, and each
 * item is wrapped in Compose state for its expand flags and view count. User actions on video,
 * chat, call, audio and download either call repositories and use cases in viewModelScope or emit
 * one-shot side effects for the UI to handle. Many of these actions ask the server to raise an
 * answer's view count and, on success, emit UpdateItemViewCount. A loading StateFlow stops video
 * and chat lookups from overlapping, and guests (AppState.isGuest) get redirected or limited
 * paths.
 */
package com.lanlenor.valuetainment.feature.publicqnas

import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.map

import com.google.gson.Gson
import com.lanlenor.valuetainment.base.OperationResult
import com.lanlenor.valuetainment.base.ResultTransformation
import com.lanlenor.valuetainment.base.UserType
import com.lanlenor.valuetainment.base.gson
import com.lanlenor.valuetainment.base.model.state.PublicQnAItemState
import com.lanlenor.valuetainment.common.AppState
import com.lanlenor.valuetainment.core.datastore.MinnectPreferences
import com.lanlenor.valuetainment.data.chat.repository.ChatRepository
import com.lanlenor.valuetainment.data.home.HomeRepository
import com.lanlenor.valuetainment.data.home.dto.FeaturedExpertDto
import com.lanlenor.valuetainment.data.publicqna.model.IncreasePublicQnAViewCountResponse
import com.lanlenor.valuetainment.data.publicqna.model.PublicQnADto
import com.lanlenor.valuetainment.data.publicqna.paging.PublicQnAsPagingSource
import com.lanlenor.valuetainment.domain.IncreasePublicQnAViewCountUseCase
import com.lanlenor.valuetainment.domain.PublicQnAsUseCase
import com.lanlenor.valuetainment.domain.service.AnalyticsService
import com.lanlenor.valuetainment.feature.chats.individual.IndividualChatArgs
import com.lanlenor.valuetainment.voice.LocalStorageManager
import com.lanlenor.valuetainment.voice.playback.AudioStateContainer
import com.lanlenor.valuetainment.voice.service.MediaDownloadService

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * expertJson may be null, in which case expert stays null and the paging source is built with a
 * null expertId.
 */
@Suppress("LongParameterList")
class PublicQnAsViewModel(
    expertJson: String?,
    private val publicQnAsUseCase: PublicQnAsUseCase,
    private val homeRepository: HomeRepository,
    private val chatRepository: ChatRepository,
    private val publicQnAViewCountUseCase: IncreasePublicQnAViewCountUseCase,
    private val audioStateContainer: AudioStateContainer,
    private val mediaDownloadService: MediaDownloadService,
    private val storageManager: LocalStorageManager,
    private val analyticsService: AnalyticsService,
    private val preferences: MinnectPreferences
) : ViewModel() {

    // A fresh source is created whenever the previous one has been invalidated
    var pagingSource: PublicQnAsPagingSource? = null
        get() {
            // Paging needs a new PagingSource after each invalidation, so this keeps the current
            // one until it is missing or invalid. The getter never hands back null, which is why
            // the factory below can use !!. expert.id is read at creation time.
            if (field == null || field?.invalid == true) {
                field = PublicQnAsPagingSource(
                    publicQnAsUseCase = publicQnAsUseCase,
                    expertId = expert?.id
                )
            }
            return field
        }

    /**
     * Decoded once at construction. It filters the paging source, selects the analytics screen
     * name, and takes precedence over the item's expert in messageClick and callClick.
     */
    val expert: FeaturedExpertDto? = expertJson?.let {
        gson.fromJson<FeaturedExpertDto?>(it, FeaturedExpertDto::class.java)
    }

    /**
     * With no replay and no extra buffer, emit waits until every active collector takes the event.
     * An event emitted while nothing collects is dropped.
     */
    private val _sideEffect = MutableSharedFlow<PublicQnAsSideEffect>()
    val sideEffect: SharedFlow<PublicQnAsSideEffect> = _sideEffect.asSharedFlow()

    private val _loading = MutableStateFlow(false)
    val loading: StateFlow<Boolean> = _loading.asStateFlow()

    /**
     * Each load asks for 15 items, the first one included. With a prefetch distance of 15, the
     * next page is requested once the UI is within 15 items of the end. cachedIn is applied after
     * the map, so a re-collection reuses the same wrapped item states until the next refresh.
     */
    var publicQnAsPagingFlow: Flow<PagingData<PublicQnAItemState>> = Pager(
        config = PagingConfig(
            pageSize = 15,
            prefetchDistance = 15,
            enablePlaceholders = false,
            initialLoadSize = 15
        ),
        pagingSourceFactory = { pagingSource!! }
    ).flow
        .flowOn(Dispatchers.IO)
        .map { pagingData ->
            pagingData.map {
                // Null views start the counter at 0. UpdateItemViewCount events let the UI
                // overwrite it later with the server's value.
                PublicQnAItemState(
                    item = it,
                    isQuestionExpanded = mutableStateOf(false),
                    isAnswerExpanded = mutableStateOf(false),
                    viewCount = mutableLongStateOf(it.views ?: 0L)
                )
            }
        }
        .cachedIn(viewModelScope)

    /**
     * The flag only goes from false to true. A second call does nothing, so this path sends at
     * most one view-count request per item state.
     */
    fun toggleQuestionExpandedState(itemState: PublicQnAItemState) {
        if (!itemState.isQuestionExpanded.value) {
            itemState.isQuestionExpanded.value = true
            updateMessageViewCount(itemState.item.answerId)
        }
    }

    /**
     * Uses the same answerId as the question path. Expanding both the question and the answer of
     * one item therefore sends two view-count requests.
     */
    fun toggleAnswerExpandedState(itemState: PublicQnAItemState) {
        if (!itemState.isAnswerExpanded.value) {
            itemState.isAnswerExpanded.value = true
            updateMessageViewCount(itemState.item.answerId)
        }
    }

    fun videoClick(conversationsDto: PublicQnADto) {
        // Ignored while a previous attachment or chat lookup is still running.
        if (loading.value) return
        updateMessageViewCount(conversationsDto.answerId)

        // Guests play the public answer URL directly and skip the attachment lookup; if that URL
        // is null, nothing opens. updateMessageViewCount above already returns early for them.
        if (AppState.isGuest) {
            conversationsDto.answer?.url?.let { url ->
                viewModelScope.launch {
                    _sideEffect.emit(PublicQnAsSideEffect.OpenVideoPlayer(url))
                }
            }
            return
        }
        // For signed-in users an item without a chatId opens nothing.
        val chatId = conversationsDto.chatId ?: return

        // Set before the coroutine starts, so a second tap is rejected by the guard above until
        // the request completes.
        _loading.value = true
        viewModelScope.launch(Dispatchers.IO) {
            when (val result = chatRepository.individualGetAttachment(
                chatId, conversationsDto.answerId
            )) {
                is OperationResult.Error -> {
                    // On failure this falls back to the public answer URL.
                    conversationsDto.answer?.url?.let { url ->
                        _sideEffect.emit(PublicQnAsSideEffect.OpenVideoPlayer(url))
                    }
                    _loading.value = false
                }

                is OperationResult.Success -> {
                    // On success the attachment URL is used. If it is null, no player opens, but
                    // loading is still cleared.
                    result.data?.attachmentDto?.url?.let { url ->
                        _sideEffect.emit(PublicQnAsSideEffect.OpenVideoPlayer(url))
                    }
                    _loading.value = false
                }
            }
        }
    }

    fun messageClick(answerExpert: FeaturedExpertDto?) {
        // Missing expert fields become empty strings, 0 rates or 0f rating. The args are only
        // consumed by the guest branch below.
        val args = IndividualChatArgs(
            expertId = answerExpert?.id ?: "",
            expertFirstName = answerExpert?.firstName ?: "",
            expertLastName = answerExpert?.lastName ?: "",
            expertAvatarUrl = answerExpert?.urlPicture ?: "",
            expertVerified = answerExpert?.isVerified ?: false,
            textAnswerRate = answerExpert?.textQuestionRate ?: 0,
            videoAnswerRate = answerExpert?.questionVideoRate ?: 0,
            videoCallRate = answerExpert?.videoCallRate ?: 0,
            expertStatus = answerExpert?.status ?: "",
            rating = answerExpert?.rating ?: 0f,
            chatId = answerExpert?.chatId,
            hasUnread = false,
            byLine = answerExpert?.byline ?: ""
        )
        if (AppState.isGuest) {
            viewModelScope.launch {
                _sideEffect.emit(PublicQnAsSideEffect.GuestCheckoutFlow(args))
            }
            return
        }

        // The screen's own expert wins over the tapped item's expert. If both are null the click
        // is ignored.
        val expert = expert ?: answerExpert ?: return
        val chatId = expert.chatId
        // A non-blank chat id navigates at once without a server call. A null or blank one goes
        // through checkChatId.
        if(chatId.isNullOrBlank().not()) {
            viewModelScope.launch {
                _sideEffect.emit(
                    PublicQnAsSideEffect.NavigateToChat(
                        chatId = null,
                        expertDto = expert
                    )
                )
            }
        } else {
            checkChatId(expert)
        }
    }

    /**
     * Guests are sent to login. Other users schedule a call with the screen's expert, or else the
     * item's expert.
     */
    fun callClick(answerExpert: FeaturedExpertDto?) {
        if (AppState.isGuest) {
            viewModelScope.launch {
                _sideEffect.emit(PublicQnAsSideEffect.NavigateToLogin)
            }
            return
        }

        val expert = expert ?: answerExpert ?: return
        viewModelScope.launch {
            _sideEffect.emit(PublicQnAsSideEffect.NavigateToCallSchedule(expert))
        }
    }

    fun mediaActionClick(publicQnADto: PublicQnADto) {
        // Checked before mediaActionClick changes the player state, so a view is only counted when
        // the container reports this item's id as ready to play.
        if (audioStateContainer.isReadyToPlay(publicQnADto.id)) {
            updateMessageViewCount(publicQnADto.answerId)
        }
        audioStateContainer.mediaActionClick(conversation = publicQnADto)
    }

    /**
     * Guests never report views. The count is updated in the UI only when the server call
     * succeeds.
     */
    fun updateMessageViewCount(messageId: String) {
        if (AppState.isGuest) {
            return
        }
        viewModelScope.launch {
            // Both outcomes are normalised into a ResultTransformation. A null code becomes 0.
            val result = when (val operationResult = publicQnAViewCountUseCase.execute(messageId)) {
                is OperationResult.Success -> {
                    ResultTransformation(
                        data = operationResult.data,
                        success = true,
                        error = false,
                        code = operationResult.code ?: 0,
                        message = operationResult.message,
                    )
                }

                is OperationResult.Error -> {
                    ResultTransformation(
                        data = Gson().fromJson(
                            "",
                            IncreasePublicQnAViewCountResponse::class.java
                        ),
                        success = false,
                        error = true,
                        code = operationResult.code ?: 0,
                        exception = operationResult.exception,
                        message = operationResult.message ?: ""
                    )
                }
            }

            // On error nothing is emitted and the item keeps its current count. On success with
            // missing data or views, 0 is sent.
            if (result.success) {
                _sideEffect.emit(
                    PublicQnAsSideEffect.UpdateItemViewCount(messageId, result.data?.views ?: 0L)
                )
            }
        }
    }

    /**
     * The progress value is passed to seekTo unchanged inside a viewModelScope coroutine.
     */
    fun updateAudioProgress(progress: Float) {
        viewModelScope.launch {
            audioStateContainer.seekTo(progress)
        }
    }

    fun holdAudioProgress() {
        audioStateContainer.holdCurrentPlayback()
    }

    fun releaseAudioProgress() {
        audioStateContainer.releaseCurrentPlayback()
    }

    /**
     * Shares the loading guard with videoClick, so only one lookup runs at a time.
     */
    private fun checkChatId(expert: FeaturedExpertDto) {
        if (loading.value) return
        _loading.value = true
        viewModelScope.launch(Dispatchers.IO) {
            when (val result = homeRepository.privateChat(expert.id)) {
                is OperationResult.Error -> {
                    // Loading is cleared before emitting, because emit can suspend until the UI
                    // collects. On failure the chat still opens with a null chatId for this
                    // expert.
                    _loading.value = false
                    _sideEffect.emit(
                        PublicQnAsSideEffect.NavigateToChat(
                            chatId = null,
                            expertDto = expert
                        )
                    )
                }

                is OperationResult.Success -> {
                    _loading.value = false
                    // When the call succeeds but carries no data, no navigation happens, though
                    // loading has already been cleared.
                    result.data?.let {
                        _sideEffect.emit(
                            PublicQnAsSideEffect.NavigateToChat(
                                chatId = it.id,
                                expertDto = expert
                            )
                        )
                    }
                }
            }
        }
    }

    fun toggleSavingMedia(qnaDto: PublicQnADto) {
        // Without a downloadable URL the method returns before any analytics event is sent.
        val downloadUrl = qnaDto.answer?.downloadableUrl ?: return
        analyticsService.sendEvent(
            AnalyticsService.Events.DownloadAnswer(
                screen = when {
                    // For example: no screen expert gives the trending page. An expert on screen,
                    // with the stored user role equal to UserType.EXPERT.type, gives the public
                    // profile page. Any other case gives the user's own top-answers page.
                    expert?.id == null -> "trending_consultations_page"
                    preferences.getUserInfo()?.role == UserType.EXPERT.type -> "public_profile_top_answers_page"
                    else -> "my_top_answers_page"
                },
                chatId = qnaDto.chatId.orEmpty(),
                expertId = qnaDto.expertId,
                messageId = qnaDto.answerId,
                fileType = qnaDto.answer?.fileType!!,
                expertFirstName = qnaDto.expert?.firstName.orEmpty(),
                expertLastName = qnaDto.expert?.lastName.orEmpty()
            )
        )
        // Downloads are keyed by URL, so calling again while one runs cancels it. The analytics
        // event above is sent for both starting and cancelling.
        if (mediaDownloadService.isDownloading(id = downloadUrl)) {
            mediaDownloadService.cancelDownload(downloadUrl)
        } else {
            // If no public file can be created, nothing is downloaded. Otherwise a temporary file
            // is created and passed with the public target to the download service.
            storageManager.createPublicDirectoryFile(
                fileName = qnaDto.answer?.fileName!!,
                extension = qnaDto.answer?.fileType!!
            )?.let { outputPath ->
                val outputTempPath = storageManager.createTemporaryFile()
                mediaDownloadService.downloadToPublicFolder(
                    downloadUrl = downloadUrl,
                    tempFile = outputTempPath,
                    fileUri = outputPath,
                    fileName = qnaDto.answer?.fileName!!
                )
            }
        }
    }
}
