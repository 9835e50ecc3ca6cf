/*
 * Backs an expert profile screen by loading an expert by id, similar experts and the expert's
 * circles, and exposing each as a flow the UI observes. One-shot events such as navigation and
 * opening the video player go out through a shared side-effect flow, and analytics events are sent
 * along the way. When an expert loads, its top answers become PublicQnAItemState items, each with
 * its own mutable view count. updateViewCount and refreshViewCounts later change those counts in
 * place. publicQnAClick, openBadgesList and refreshViewCounts only act once getExpertById has put
 * UiState.Data into expertDetail.
 */
package com.lanlenor.valuetainment.feature.expertdetail

import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.lanlenor.valuetainment.base.ApplicationClass
import com.lanlenor.valuetainment.base.OperationResult
import com.lanlenor.valuetainment.base.ResultTransformation
import com.lanlenor.valuetainment.base.UserType
import com.lanlenor.valuetainment.base.model.state.PublicQnAItemState
import com.lanlenor.valuetainment.common.AppState
import com.lanlenor.valuetainment.data.authentication.model.UserEntity
import com.lanlenor.valuetainment.data.chat.model.UiState
import com.lanlenor.valuetainment.data.chat.model.UiText
import com.lanlenor.valuetainment.data.chat.repository.ChatRepository
import com.lanlenor.valuetainment.data.circles.model.CirclesData
import com.lanlenor.valuetainment.data.dashboard.experts.mapper.ExpertEntityMapper
import com.lanlenor.valuetainment.data.dashboard.experts.model.ExpertByIdResponse
import com.lanlenor.valuetainment.data.dashboard.experts.model.ExpertEntity
import com.lanlenor.valuetainment.data.dashboard.experts.model.ExpertsResponse
import com.lanlenor.valuetainment.data.home.HomeRepository
import com.lanlenor.valuetainment.data.home.dto.FeaturedExpertDto
import com.lanlenor.valuetainment.data.publicqna.model.IncreasePublicQnAViewCountResponse
import com.lanlenor.valuetainment.data.publicqna.model.PublicQnADto
import com.lanlenor.valuetainment.data.publicqna.model.PublicQnAsResponse
import com.lanlenor.valuetainment.domain.ExpertByIdUseCase
import com.lanlenor.valuetainment.domain.IncreasePublicQnAViewCountUseCase
import com.lanlenor.valuetainment.domain.PublicQnAsUseCase
import com.lanlenor.valuetainment.domain.SimilarExpertUseCase
import com.lanlenor.valuetainment.domain.circles.GetExpertCirclesUseCase
import com.lanlenor.valuetainment.domain.service.AnalyticsService
import com.lanlenor.valuetainment.voice.LocalStorageManager
import com.lanlenor.valuetainment.voice.playback.AudioStateContainer
import com.lanlenor.valuetainment.voice.service.MediaDownloadService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class ExpertDetailViewModel(
    private val homeRepository: HomeRepository,
    private val chatRepository: ChatRepository,
    private val expertByIdUseCase: ExpertByIdUseCase,
    private val similarExpertUseCase: SimilarExpertUseCase,
    private val audioStateContainer: AudioStateContainer,
    private val expertEntityMapper: ExpertEntityMapper,
    private val publicQnAViewCountUseCase: IncreasePublicQnAViewCountUseCase,
    private val publicQnAsUseCase: PublicQnAsUseCase,
    private val analyticsService: AnalyticsService,
    private val getExpertCircles: GetExpertCirclesUseCase,
    private val mediaDownloadService: MediaDownloadService,
    private val storageManager: LocalStorageManager
) : ViewModel() {

    /**
     * Uses the default MutableSharedFlow, with no replay and no extra buffer, so an event emitted
     * while nothing collects is dropped rather than kept for a later collector.
     */
    private val _sideEffect = MutableSharedFlow<ExpertDetailSideEffect>()
    val sideEffect = _sideEffect.asSharedFlow()

    /**
     * Lets messageClick skip starting a second private-chat lookup while one is still in flight.
     */
    private val _chatIdLoading = MutableStateFlow(false)
    val chatIdLoading = _chatIdLoading.asStateFlow()

    /**
     * getExpertById, getSimilarExpert and playVideoClick all write this one flag without counting,
     * so its value is whatever the last write was.
     */
    private val _loading = MutableStateFlow(false)
    val loading: StateFlow<Boolean> = _loading

    /**
     * Stays Loading until getExpertById writes either Data or Error.
     */
    private val _expertDetail = MutableStateFlow<UiState<ExpertEntity>>(UiState.Loading)
    val expertDetail = _expertDetail.asStateFlow()

    /**
     * Stays null until an expert loads, and remains null if that expert has no top-answer list,
     * because mapping a null list gives null.
     */
    private val _trendingConversations = MutableStateFlow<List<PublicQnAItemState>?>(null)
    val trendingConversations = _trendingConversations.asStateFlow()

    /**
     * Receives the raw result of every getExpertById call, Error included, before the screen state
     * is updated.
     */
    private val _expertEntity: MutableSharedFlow<OperationResult<ExpertByIdResponse>> =
        MutableSharedFlow()

    private val _similarExperts = MutableStateFlow<UiState<List<FeaturedExpertDto>>>(UiState.Loading)
    val similarExperts = _similarExperts.asStateFlow()

    private val _expertCircles = MutableStateFlow<UiState<List<CirclesData>>>(UiState.Loading)
    val expertCircles = _expertCircles.asStateFlow()

    /**
     * Gets every getSimilarExpert result, Success or Error, only after _similarExperts has been
     * set from it.
     */
    private val _similarExpertResponse: MutableSharedFlow<OperationResult<ExpertsResponse>> =
        MutableSharedFlow()
    val similarExpertResponse: SharedFlow<OperationResult<ExpertsResponse>> = _similarExpertResponse

    /**
     * Runs on the IO dispatcher and turns each circle into a CirclesData, with missing thumbnail,
     * name or description replaced by empty strings. A success with no circle list gives an empty
     * Data list, not an error.
     */
    fun getExpertCircles(chatServiceId: String) {
        viewModelScope.launch (Dispatchers.IO) {
            when (val result = getExpertCircles.execute(chatServiceId)) {
                is OperationResult.Success -> {
                    val circlesList: MutableList<CirclesData> = mutableListOf()
                    result.data?.data?.forEach { circleData ->
                        // to check if circle is paid or free
                        val isPaidItem = circleData.type == "PAID"
                        circlesList.add(
                            CirclesData(
                                profileImage = circleData.thumbnail ?: "",
                                title = circleData.name ?: "",
                                message = circleData.description ?: "",
                                isPaid = isPaidItem
                            )
                        )
                    }
                    _expertCircles.value =
                        UiState.Data(circlesList)
                }

                is OperationResult.Error -> {
                    // A null message becomes the text "null" here through toString.
                    _expertCircles.value = UiState.Error(UiText.Dynamic(result.message.toString()))
                }
            }
        }
    }

    /**
     * messageClick and publicQnAClick leave the screen at its default value.
     */
    fun sendUserActionExpertScreenEvent(
        screen: String =  "expert_profile_page",
        expertId: String,
        expertFirstN: String,
        expertLastN: String,
        event: String
    ) {
        analyticsService.sendEvent(
            AnalyticsService.Events.UserActionExpertScreen(
                screen = screen,
                expertId = expertId,
                expertFirstN = expertFirstN,
                expertLastN = expertLastN,
                event = event
            )
        )
    }

    /**
     * Null expert id or name parts are sent as empty strings.
     */
    fun sendTopAnswerClickedEvent(
        expertId: String?,
        expertFirstN: String?,
        expertLastN: String?,
        event: String,
        chatId: String,
        messageId: String
    ) {
        analyticsService.sendEvent(
            AnalyticsService.Events.TopAnswerClicked(
                expertId = expertId.orEmpty(),
                expertFirstN = expertFirstN.orEmpty(),
                expertLastN = expertLastN.orEmpty(),
                event = event,
                chatId = chatId,
                messageId = messageId
            )
        )
    }

    /**
     * The seek runs inside a coroutine in viewModelScope, while hold and release below are called
     * directly on the caller's thread.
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
     * Returns the launched Job. _loading covers only the use-case call, and the raw result is
     * published to _expertEntity before any screen state changes.
     */
    fun getExpertById(expertId: String) = viewModelScope.launch(Dispatchers.IO) {
        _loading.emit(true)
        val result = expertByIdUseCase.execute(expertId)
        _loading.emit(false)

        _expertEntity.emit(result)

        when (result) {
            is OperationResult.Error -> {
                // Falls back to a fixed text when the error carries no message.
                _expertDetail.value = UiState.Error(UiText.Dynamic(result.message ?: "Message is Null"))
            }

            is OperationResult.Success -> {
                // A missing response body, inner data or expert falls through to the "Data is
                // null" error below.
                result.data?.data
                    ?.expert
                    ?.let { expertDto ->
                        val expertWithInjectedData = injectExpertDtoToPublicQnAs(expertDto)

                        _expertDetail.value = UiState.Data(expertWithInjectedData)

                        // These items are built from the injected copy, whose answers carry the
                        // expert their cards show. Each one starts not playing, and a missing
                        // view count starts at 0.
                        _trendingConversations.value =
                            expertWithInjectedData.expertTopAnswerEntity?.map { publicQnADto ->
                                PublicQnAItemState(
                                    item = publicQnADto,
                                    viewCount = (publicQnADto.views ?: 0L).let(::mutableLongStateOf)
                                )
                            }
                    } ?: run {
                    _expertDetail.value = UiState.Error(UiText.Dynamic("Data is null"))
                }
            }
        }

        // Amplitudes come from the top answers of the unmodified response, not from the injected
        // copy. A missing list still passes an empty list, and an error loads nothing.
        if (result is OperationResult.Success && result.data != null) {
            val list = result.data?.data?.expert?.expertTopAnswerEntity ?: emptyList()
            audioStateContainer.loadAmplitudes(list)
        }
    }

    /**
     * _loading stays true while the result is mapped and published, and is cleared only after the
     * raw result has been emitted.
     */
    fun getSimilarExpert(expertId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            _loading.emit(true)
            val result = similarExpertUseCase.execute(expertId)

            when (result) {
                is OperationResult.Error -> {
                    _similarExperts.value =
                        UiState.Error(UiText.Dynamic(result.message ?: "Empty Message"))
                }

                is OperationResult.Success -> {
                    // A success without an expert list gives an empty Data list rather than an
                    // error.
                    val resultList =
                        result.data?.data?.experts?.map { expertEntityMapper.map(it) } ?: emptyList()

                    _similarExperts.value = UiState.Data(resultList)
                }
            }

            _similarExpertResponse.emit(result)
            _loading.emit(false)
        }
    }

    fun guestCheckoutNavigation(expertEntity: ExpertEntity) {
        viewModelScope.launch {
            _sideEffect.emit(
                ExpertDetailSideEffect.GuestCheckoutNav(expertEntity)
            )
        }
    }

    /**
     * For a signed-in user, items without a chatId are ignored entirely. The view count is bumped
     * before playback starts.
     */
    fun playVideoClick(publicQnA: PublicQnAItemState) {
        // Guests go on even without a chatId, because they play the answer's stored URL and need
        // no chat.
        if (publicQnA.item.chatId == null && !AppState.isGuest) return

        // For guests this call returns at once, so their views are never counted.
        updateViewCount(publicQnA)

        // Guests skip the attachment lookup. If the answer has no URL, nothing opens.
        if (AppState.isGuest) {
            publicQnA.item.answer?.url?.let {
                viewModelScope.launch {
                    _sideEffect.emit(ExpertDetailSideEffect.OpenVideoPlayer(it))
                }
            }
            return
        }
        // The check above already ensures a signed-in user has a chatId here; the elvis only gives
        // a non-null value.
        val chatId = publicQnA.item.chatId ?: return

        viewModelScope.launch(Dispatchers.IO) {
            _loading.value = true

            // Reads the role from the "UserInfo" JSON stored in prefs. If prefs is null, the role
            // is null and the individual endpoint below is used.
            val userRole = (ApplicationClass.prefs?.let { prefs ->
                GsonBuilder().create().fromJson(prefs.getValueString("UserInfo"), UserEntity::class.java)
            })?.role

            // Only a role equal to UserType.EXPERT.type uses the expert endpoint, and any other
            // role, including null, uses the individual one.
            val result =
                if (userRole != UserType.EXPERT.type) {
                    chatRepository.individualGetAttachment(chatId, publicQnA.item.answerId)
                } else {
                    chatRepository.expertGetAttachment(chatId, publicQnA.item.answerId)
                }

            // On error the player falls back to the answer's stored URL, and on success it uses
            // the freshly fetched attachment URL. A null URL in either case clears loading without
            // opening anything.
            viewModelScope.launch(Dispatchers.IO) {
                when (result) {
                    is OperationResult.Error -> {
                        publicQnA.item.answer?.url?.let {
                            _sideEffect.emit(ExpertDetailSideEffect.OpenVideoPlayer(it))
                        }
                        _loading.value = false
                    }

                    is OperationResult.Success -> {
                        result.data?.attachmentDto?.url?.let {
                            _sideEffect.emit(ExpertDetailSideEffect.OpenVideoPlayer(it))
                        }
                        _loading.value = false
                    }
                }
            }
        }
    }

    /**
     * The analytics event is sent on every tap, but while a lookup runs repeat taps start no new
     * one.
     */
    fun messageClick(expert: ExpertEntity) {
        sendUserActionExpertScreenEvent(
            expertId = expert.id.orEmpty(),
            expertFirstN = expert.firstName.orEmpty(),
            expertLastN = expert.lastName.orEmpty(),
            event = "message",
        )
        if (!chatIdLoading.value) {
            checkChatId(expert)
        }
    }

    /**
     * On error, navigation still happens with a null chat id. On success, navigation carries the
     * returned chat's id, and a null body leads to no navigation.
     */
    private fun checkChatId(expertEntity: ExpertEntity) {
        _chatIdLoading.value = true
        val expertId = expertEntity.id ?: return
        viewModelScope.launch {
            when (val result = homeRepository.privateChat(expertId)) {
                is OperationResult.Error -> {
                    _chatIdLoading.value = false
                    _sideEffect.emit(ExpertDetailSideEffect.NavigateToChat(expertEntity, null))
                }

                is OperationResult.Success -> {
                    _chatIdLoading.value = false
                    result.data?.let {
                        _sideEffect.emit(ExpertDetailSideEffect.NavigateToChat(expertEntity, it.id))
                    }
                }
            }
        }
    }

    /**
     * The analytics event is sent even when no expert has loaded, with empty ids. Navigation
     * happens only once an expert is loaded. A null publicQnA means nothing is highlighted.
     */
    fun publicQnAClick(publicQnA: PublicQnADto?) {
        viewModelScope.launch {
            val currentExpert = (expertDetail.value as? UiState.Data)
                ?.data
                ?.let { expertEntityMapper.map(it) }

            sendUserActionExpertScreenEvent(
                expertId = currentExpert?.id.orEmpty(),
                expertFirstN = currentExpert?.firstName.orEmpty(),
                expertLastN = currentExpert?.lastName.orEmpty(),
                event = "top_answers_see_all"
            )

            if (currentExpert == null) return@launch
            _sideEffect.emit(
                ExpertDetailSideEffect.NavigateToPublicQnAs(
                    expert = currentExpert,
                    itemToHighlightId = publicQnA?.id
                )
            )
        }
    }

    /**
     * Maps the expert once and sets that result as the expert of every top answer, so each answer
     * card has the expert data it shows. A null answer list stays null.
     */
    private suspend fun injectExpertDtoToPublicQnAs(expertEntity: ExpertEntity): ExpertEntity {
        val expertDto = expertEntityMapper.map(expertEntity)
        val expertWithInjectedData =
            expertEntity.copy(expertTopAnswerEntity = expertEntity.expertTopAnswerEntity?.map {
                it.copy(expert = expertDto)
            })
        return expertWithInjectedData
    }

    /**
     * Does nothing until expertDetail holds loaded data with a non-null id.
     */
    fun openBadgesList() {
        viewModelScope.launch {
            (expertDetail.value as? UiState.Data)?.data?.id?.let {
                _sideEffect.emit(ExpertDetailSideEffect.NavigateToBadgesGallery(it))
            }
        }
    }

    /**
     * Guests never change counts. On success the item's count becomes the returned views, or 0 if
     * the response has none. On error it is left as it was. The item is the same object held in
     * trendingConversations, so writing the Compose long state updates the shown card directly.
     */
    fun updateViewCount(publicQnA: PublicQnAItemState) {
        if (AppState.isGuest) return
        viewModelScope.launch {
            val result = publicQnAViewCountUseCase.execute(publicQnA.item.answerId)
            val resultModel = when (result) {
                is OperationResult.Error -> {
                    ResultTransformation(
                        Gson().fromJson("", IncreasePublicQnAViewCountResponse::class.java),
                        false,
                        true,
                        result.code ?: 0,
                        result.exception,
                        result.message ?: ""
                    )
                }

                is OperationResult.Success -> {
                    ResultTransformation(
                        result.data,
                        true,
                        false,
                        result.code ?: 0,
                        null,
                        result.message
                    )
                }
            }
            result.let {
                if (resultModel.success)
                    publicQnA.viewCount.longValue =
                        resultModel.data?.views ?: 0L
            }
        }
    }

    /**
     * Fetches public QnAs for the loaded expert with the fixed arguments 1 and 10 and copies their
     * view counts onto matching trending items by id. For example, with trending items A and B and
     * a response holding B with 42 views and C, B becomes 42, A keeps its count and C is ignored.
     * A missing views value sets the count to 0.
     */
    fun refreshViewCounts() {
        viewModelScope.launch {
            (expertDetail.value as? UiState.Data)?.data?.id?.let { expertId ->
                val result = publicQnAsUseCase.execute(expertId, 1, 10)
                val resultModel = when (result) {
                    is OperationResult.Error -> {
                        ResultTransformation(
                            Gson().fromJson("", PublicQnAsResponse::class.java),
                            false,
                            true,
                            result.code ?: 0,
                            result.exception,
                            result.message ?: ""
                        )
                    }

                    is OperationResult.Success -> {
                        ResultTransformation(
                            result.data,
                            true,
                            false,
                            result.code ?: 0,
                            null,
                            result.message
                        )
                    }
                }

                result.let {
                    if (resultModel.success) {
                        resultModel.data?.data?.qnas?.forEach {
                            trendingConversations.value?.firstOrNull { qnA ->
                                qnA.item.id == it.id
                            }?.viewCount?.longValue =
                                (it.views ?: 0L)
                        }
                    }
                }
            }
        }
    }

    /**
     * Acts as a toggle: a URL already downloading is cancelled, and otherwise a download starts.
     * The analytics event is sent on both paths, but not when the answer or its downloadable URL
     * is missing. isSelfProfile only picks the screen name reported.
     */
    fun toggleSavingMedia(qnaDto: PublicQnADto, isSelfProfile: Boolean) {
        val answer = qnaDto.answer ?: return
        val url = answer.downloadableUrl ?: return
        val screen = if(isSelfProfile) "view_public_profile_page" else "expert_chat_detail_page"

        analyticsService.sendEvent(
            AnalyticsService.Events.DownloadAnswer(
                screen = screen,
                chatId = qnaDto.chatId.orEmpty(),
                messageId = qnaDto.answerId,
                expertId = qnaDto.expertId,
                fileType = qnaDto.answer?.fileType!!,
                expertFirstName = qnaDto.expert?.firstName ?: "",
                expertLastName = qnaDto.expert?.lastName ?: ""
            )
        )

        if (mediaDownloadService.isDownloading(url)) {
            mediaDownloadService.cancelDownload(url)
            return
        }

        // Without a destination in the public directory, no download starts.
        val destinationUri =
            storageManager.createPublicDirectoryFile(
                qnaDto.answer?.fileName!!,
                qnaDto.answer?.fileType!!
            )
                ?: return

        // The service receives both this temporary file and the destination URI, along with the
        // answer's file name.
        val temporaryFile =
            storageManager.createTemporaryFile()

        mediaDownloadService.downloadToPublicFolder(
            downloadUrl = url,
            tempFile = temporaryFile,
            fileUri = destinationUri,
            fileName = qnaDto.answer?.fileName!!
        )
    }
}
