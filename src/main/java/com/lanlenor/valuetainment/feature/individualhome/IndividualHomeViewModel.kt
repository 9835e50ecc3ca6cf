/*
 * Backs the signed-in or guest individual home screen: it loads the home feed, top categories,
 * leaderboard stats and search history when created and publishes each as a StateFlow or Compose
 * state for the UI. Search text flows through a debounced shared flow for autocomplete, while the
 * search term and filters feed a single cached Pager whose source is rebuilt on every
 * invalidation. One-off UI actions, such as opening the video player, forcing an update or
 * resetting scroll positions, go out through a channel. Playback control, media downloads, view
 * counts and analytics are passed on to injected services, and most network work runs in
 * viewModelScope.
 */
package com.lanlenor.valuetainment.feature.individualhome

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.Pager
import androidx.paging.cachedIn
import androidx.paging.map
import com.google.gson.Gson
import com.lanlenor.valuetainment.base.OperationResult
import com.lanlenor.valuetainment.base.ResultTransformation
import com.lanlenor.valuetainment.base.Utils
import com.lanlenor.valuetainment.base.extensions.launchWithHandler
import com.lanlenor.valuetainment.base.extensions.viewModelTag
import com.lanlenor.valuetainment.base.model.state.PublicQnAItemState
import com.lanlenor.valuetainment.common.AppState
import com.lanlenor.valuetainment.core.BadgesHandler
import com.lanlenor.valuetainment.core.data.SearchItem
import com.lanlenor.valuetainment.core.datastore.MinnectPreferences
import com.lanlenor.valuetainment.data.chat.model.UiState
import com.lanlenor.valuetainment.data.chat.model.UiText
import com.lanlenor.valuetainment.data.chat.repository.ChatRepository
import com.lanlenor.valuetainment.data.dashboard.experts.mapper.ExpertEntityMapper
import com.lanlenor.valuetainment.data.dashboard.experts.model.CategoryEntity
import com.lanlenor.valuetainment.data.dashboard.experts.model.DataLocations
import com.lanlenor.valuetainment.data.dashboard.experts.model.Expert
import com.lanlenor.valuetainment.data.dashboard.experts.model.FiltersEntity
import com.lanlenor.valuetainment.data.dashboard.experts.repository.TopCategoriesRepository
import com.lanlenor.valuetainment.data.dashboard.home.model.DeviceEntity
import com.lanlenor.valuetainment.data.home.HomeRepository
import com.lanlenor.valuetainment.data.home.dto.FeaturedExpertDto
import com.lanlenor.valuetainment.data.home.dto.HomeDto
import com.lanlenor.valuetainment.data.home.dto.PopularTopicsDto
import com.lanlenor.valuetainment.data.leagues.model.StatsModel
import com.lanlenor.valuetainment.data.leagues.repository.LeaguesRepository
import com.lanlenor.valuetainment.data.publicqna.model.IncreasePublicQnAViewCountResponse
import com.lanlenor.valuetainment.data.publicqna.model.PublicQnADto
import com.lanlenor.valuetainment.data.publicqna.model.PublicQnAsResponse
import com.lanlenor.valuetainment.domain.AutoCompleteUseCase
import com.lanlenor.valuetainment.domain.DeviceInformationUseCase
import com.lanlenor.valuetainment.domain.ExpertByIdUseCase
import com.lanlenor.valuetainment.domain.ExpertsUseCase
import com.lanlenor.valuetainment.domain.IncreasePublicQnAViewCountUseCase
import com.lanlenor.valuetainment.domain.LocationsUseCase
import com.lanlenor.valuetainment.domain.PublicQnAsUseCase
import com.lanlenor.valuetainment.domain.UserDataUseCase
import com.lanlenor.valuetainment.domain.service.AnalyticsService
import com.lanlenor.valuetainment.ui.dashboard.calendar.utils.ExpertsPagingSource
import com.lanlenor.valuetainment.voice.LocalStorageManager
import com.lanlenor.valuetainment.voice.playback.AudioStateContainer
import com.lanlenor.valuetainment.voice.service.MediaDownloadService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import java.util.Date

/**
 * Guest status is read from AppState on each call, not stored, so the same instance changes
 * behaviour if that flag changes while it is alive.
 */
@OptIn(FlowPreview::class)
class IndividualHomeViewModel(
    private val homeRepository: HomeRepository,
    internal val chatRepository: ChatRepository,
    private val leaguesRepository: LeaguesRepository,
    private val expertsUseCase: ExpertsUseCase,
    internal val autoupdateUseCase: AutoCompleteUseCase,
    private val deviceInformationUseCase: DeviceInformationUseCase,
    private val categoryRepository: TopCategoriesRepository,
    internal val expertEntityMapper: ExpertEntityMapper,
    internal val preferences: MinnectPreferences,
    private val audioStateContainer: AudioStateContainer,
    private val mediaDownloadService: MediaDownloadService,
    private val storageManager: LocalStorageManager,
    private val analyticsService: AnalyticsService,
    private val  expertByIdUseCase: ExpertByIdUseCase,
    private val userDataUseCase: UserDataUseCase,
    private val publicQnAViewCountUseCase: IncreasePublicQnAViewCountUseCase,
    private val badgesHandler: BadgesHandler,
    private val locationsUseCase: LocationsUseCase,
    private val publicQnAsUseCase: PublicQnAsUseCase
) : ViewModel() {

    /**
     * A Channel created with no capacity is a rendezvous channel, so each send suspends until a
     * collector takes the effect, and receiveAsFlow hands each effect to only one collector.
     */
    internal val _sideEffect: Channel<IndividualHomeSideEffect> = Channel()
    val sideEffect = _sideEffect.receiveAsFlow()

    /**
     * Starts as Loading and moves to Data or Error only through loadHome; refreshes overwrite it
     * in place.
     */
    private val _home = MutableStateFlow<UiState<HomeDto>>(UiState.Loading)
    val home: StateFlow<UiState<HomeDto>> = _home.asStateFlow()

    /**
     * Null means no suggestions are shown; it is cleared when the query is empty or when
     * clearAutoCompletion runs, and a failed lookup leaves the last list in place.
     */
    internal val _autoCompletSearch = MutableStateFlow<List<Expert>?>(null)
    val autoCompletSearch: StateFlow<List<Expert>?> = _autoCompletSearch.asStateFlow()

    private val _topCategories = MutableStateFlow<UiState<List<CategoryEntity>>>(UiState.Loading)
    val topCategories: StateFlow<UiState<List<CategoryEntity>>> = _topCategories.asStateFlow()

    /**
     * Holds location suggestions from sendLocationSearchInputEvent; a failed lookup resets it to
     * null instead of keeping stale results.
     */
    private val _predictiveFilter = MutableStateFlow<List<DataLocations>?>(null)
    val predictiveFilter: StateFlow<List<DataLocations>?> = _predictiveFilter.asStateFlow()

    /**
     * Each entry wraps a trending conversation with its own mutable expand and view-count state,
     * so updateViewCount and refreshViewCounts change counts in place without re-emitting the
     * list.
     */
    private val _trendingConversations = MutableStateFlow<List<PublicQnAItemState>?>(null)
    val trendingConversations: StateFlow<List<PublicQnAItemState>?> =
        _trendingConversations.asStateFlow()

    /**
     * Set only around a signed-in video open and checked by playVideoClick to ignore repeat taps.
     */
    internal val _loading = MutableStateFlow(false)
    val loading = _loading.asStateFlow()

    /**
     * Raised by applyRefresh and lowered by either branch of loadHome, so the pull-to-refresh
     * indicator follows the home request alone.
     */
    private val _isRefreshing = MutableStateFlow(false)
    val isRefreshing = _isRefreshing.asStateFlow()

    /**
     * Null until a search or applyFilter sets it; getPagingSource falls back to a default
     * FiltersEntity while it is null.
     */
    var filters by mutableStateOf<FiltersEntity?>(null)
        private set
    var searching by mutableStateOf(false)
        private set
    /**
     * Public and writable so the text field can bind to it; onSearch and applyFilter copy its
     * current value into the filters name.
     */
    var search by mutableStateOf("")
    /**
     * Starts true so the first search bar tap is reported; sendSearchBarClickEvent clears it after
     * sending.
     */
    private var isSearchBackClick = true // used in sendSearchBarClickEvent()

    internal val _searchHistory = MutableStateFlow<List<SearchItem>>(emptyList())
    val searchHistory: StateFlow<List<SearchItem>> = _searchHistory.asStateFlow()

    var categoriesShown by mutableStateOf(false)
        private set
    private val _categories = MutableStateFlow<List<CategoryEntity>>(emptyList())
    val categories: StateFlow<List<CategoryEntity>> = _categories

    /**
     * replay = 1 keeps the latest query so a collector that starts late still receives it; null or
     * empty clears autocomplete.
     */
    val inputFlow = MutableSharedFlow<String?>(replay = 1)
    /**
     * Holds the current source so invalidate() can reach the one the Pager is reading;
     * getPagingSource replaces it once it is invalid.
     */
    private var pagingSource: ExpertsPagingSource? = null
    /**
     * Each invalidation makes Paging call the factory again, which builds a new
     * ExpertsPagingSource with the filters current at that moment; results load ten at a time,
     * each item is mapped by expertEntityMapper, and cachedIn keeps loaded pages for the
     * ViewModel's lifetime.
     */
    var filteredExpertsPaging: Flow<PagingData<FeaturedExpertDto>> =
        Pager(
            config = PagingConfig(
                pageSize = 10,
                initialLoadSize = 10,
                enablePlaceholders = false
            ),
            pagingSourceFactory = { getPagingSource()!! }
        ).flow
            .map { pagingData -> pagingData.map { expert -> expertEntityMapper.map(expert) } }
            .cachedIn(viewModelScope)


    /**
     * Filled by loadStats with the leaderboard stats whose score is replaced by the individual's
     * score; stays null for guests.
     */
    private var _leaderboardStats = MutableStateFlow<StatsModel?>(null)
    val leaderboardStats: StateFlow<StatsModel?> = _leaderboardStats.asStateFlow()

    /**
     * Each loader launches its own coroutine, so the calls below do not wait for one another and
     * their results can arrive in any order.
     */
    init {
        // Device registration, and with it the force-update check, happens only for signed-in
        // users.
        if (!AppState.isGuest) {
            putDeviceInfo()
        }
        checkNewBadges() // individual badges
        loadHome()
        loadCategories()
        loadSearchHistory()
        loadStats()
        // debounce(500) sends only a query that stays unchanged for 500 ms, so typing "a" then
        // "ab" within that time looks up only "ab"; collectLatest cancels a lookup still in flight
        // when a newer query arrives.
        viewModelScope.launch {
            inputFlow
                .debounce(500)
                .collectLatest { query ->
                    // Autocomplete suggestions for the latest typed query
                    if (query.isNullOrEmpty()) {
                        _autoCompletSearch.value = null
                    } else {
                        val result = autoupdateUseCase.execute(query)
                        // Error results are ignored here, so the previous suggestions stay on
                        // screen.
                        if (result is OperationResult.Success) {
                            _autoCompletSearch.value = result.data?.data?.experts
                        }
                    }
                }
        }
    }

    /**
     * Returns the cached source while it is valid; after invalidate() the next call builds a fresh
     * one, so callers must update filters before invalidating or the new source keeps the old
     * filters.
     */
    private fun getPagingSource(): ExpertsPagingSource? {
        if (pagingSource == null || pagingSource?.invalid == true) {
            pagingSource = ExpertsPagingSource(
                expertsUseCase,
                filters ?: FiltersEntity()
            )
        }
        return pagingSource
    }

    /**
     * Runs on launch and on every refresh; guests skip the request and the stats stay null.
     */
    private fun loadStats(){
        viewModelScope.launch {
            if (AppState.isGuest) return@launch
            userDataUseCase.execute().let {
                when (it) {
                    is OperationResult.Success -> {
                        val data = it.data
                        val user = data?.data?.user
                        val individual = user?.individual
                        val stats = individual?.leaderboardStats

                        // Copies the stats with the individual's own score; if the user,
                        // individual or stats is missing, null is emitted and the UI shows no
                        // stats.
                        _leaderboardStats.emit(stats?.copy(score = individual?.score))
                    }
                    is OperationResult.Error -> {}
                }

            }
        }

    }

    /**
     * Gathers every badge from all years of the individual badge list and passes only those marked
     * new to badgesHandler, each paired with false.
     */
    fun checkNewBadges() {
        viewModelScope.launch {
            if (AppState.isGuest) return@launch
            val result = leaguesRepository.getIndividualBadgesList(null)
            if (result is OperationResult.Success) {
                // Flattens years to their entries and entries to their badges; for example, two
                // years holding three and two badges give five badges.
                val badges =
                    result.data!!.data.years.flatMap { it.data }.flatMap { it.badges }
                // Only isNew == true counts, so a badge whose isNew is null is treated as not new.
                val newBadges = badges.filter { it.isNew == true }
                    .map { it.id to false }
                if (newBadges.isNotEmpty()) {
                    badgesHandler.addNewEarnedBadges(newBadges)
                }
            }
        }
    }

    /**
     * Seeking is launched in a coroutine because seekTo is a suspending call on the shared audio
     * container.
     */
    fun updateAudioProgress(progress: Float) {
        viewModelScope.launch {
            audioStateContainer.seekTo(progress)
        }
    }

    /**
     * Hold and release are called directly and work on whatever playback the audio container
     * considers current.
     */
    fun holdAudioProgress() {
        audioStateContainer.holdCurrentPlayback()
    }

    fun releaseAudioProgress() {
        audioStateContainer.releaseCurrentPlayback()
    }

    /**
     * The `loading` flag stops a second tap while a signed-in open is in progress. For a signed-in
     * user, items without a chatId do nothing at all, and that includes the view count. Guests open
     * the player directly without touching `loading`.
     */
    fun playVideoClick(publicQnA: PublicQnAItemState) {
        if (loading.value) return
        if (publicQnA.item.chatId == null && !AppState.isGuest) return

        // updateViewCount returns at once for guests, so only signed-in opens raise the server
        // count.
        updateViewCount(publicQnA)

        if (AppState.isGuest) {
            publicQnA.item.answer?.url?.let {
                viewModelScope.launch { _sideEffect.send(IndividualHomeSideEffect.OpenVideoPlayer(it)) }
            }
        } else {
            // Set before the coroutine starts so a second tap that arrives before the effect is
            // sent is rejected by the loading check.
            _loading.value = true
            viewModelScope.launch(Dispatchers.IO) {
                viewModelScope.launch(Dispatchers.IO) {
                    publicQnA.item.answer?.url?.let {
                        _sideEffect.send(IndividualHomeSideEffect.OpenVideoPlayer(it))
                    }
                    // Cleared even when the item has no answer URL, so the screen never stays
                    // locked.
                    _loading.value = false
                }
            }
        }
    }


    /**
     * Registers this device's token and time zone with the server; the answer is checked only for
     * the force_update flag, and all other result data is discarded.
     */
    private fun putDeviceInfo() {
        viewModelScope.launchWithHandler(Dispatchers.IO, viewModelTag()) {
            Utils.getDeviceToken().let {
                DeviceEntity(
                    os = "Android",
                    timezone = Utils.getCurrentZoneId(),
                    token = it,
                    version = 167
                )
            }.let { deviceEntity ->
                deviceInformationUseCase.execute(deviceEntity).let {
                    when (it) {
                        is OperationResult.Success -> {
                            val data = it.data
                            // Only an explicit true opens the update dialog; null or false is
                            // treated as no update needed.
                            if (data?.force_update == true) {
                                _sideEffect.send(IndividualHomeSideEffect.ShowForceUpdateDialog)
                            }
                            it.data
                        }

                        is OperationResult.Error -> it.message
                    }
                }
            }
        }
    }

    /**
     * Keeps collecting for the ViewModel's lifetime, so entries added by onSearch reach
     * searchHistory without another call.
     */
    private fun loadSearchHistory() {
        viewModelScope.launch(Dispatchers.IO) {
            preferences
                .searchHistory()
                .onStart {
                    // The home page analytics event is sent once, when collection starts, which
                    // ties it to ViewModel creation rather than to each screen visit.
                    sendIndividualHomePageEvent()
                }
                .collect { searchHistory ->
                    _searchHistory.value = searchHistory
                }
        }
    }

    /**
     * Used both at creation and by applyRefresh; a success with null data leaves home in its
     * previous state, so a first load would stay Loading.
     */
    private fun loadHome() {
        viewModelScope.launch(Dispatchers.IO) {
            homeRepository.home().let { result ->
                when (result) {
                    is OperationResult.Error -> {
                        // Both branches lower the refresh flag, so the indicator stops whether the
                        // request fails or succeeds.
                        _isRefreshing.value = false
                        result.message
                            .orEmpty()
                            .let {error ->
                                _home.value = UiState.Error(UiText.Dynamic(error))
                            }
                    }

                    is OperationResult.Success -> {
                        _isRefreshing.value = false
                        result.data
                            ?.let { featureExpert ->
                                _home.value = UiState.Data(featureExpert)
                                // Each conversation is wrapped with fresh collapsed states and a
                                // view count taken from its views, with 0 when the server sends
                                // null, so a refresh resets any expanded items.
                                _trendingConversations.value =
                                    featureExpert.trendingConversations.map {
                                        PublicQnAItemState(
                                            item = it,
                                            isQuestionExpanded = mutableStateOf(false),
                                            isAnswerExpanded = mutableStateOf(false),
                                            viewCount = mutableLongStateOf(it.views ?: 0L)
                                        )
                                    }
                                // The same conversations are sent to the audio container to load
                                // their amplitude data for playback display.
                                audioStateContainer.loadAmplitudes(featureExpert.trendingConversations)
                            }
                    }
                }
            }
        }
    }

    /**
     * Unlike loadHome, this does not touch isRefreshing, so a slow categories request can still be
     * running after the refresh indicator has stopped.
     */
    private fun loadCategories() {
        viewModelScope.launch {
            categoryRepository.getTopCategories().let { result ->
                when (result) {
                    is OperationResult.Error -> {
                        result.message
                            .orEmpty()
                            .let { error ->
                                _topCategories.value = UiState.Error(UiText.Dynamic(error))
                            }
                    }

                    is OperationResult.Success -> {
                        val data = result.data

                        data?.data?.let {
                            _topCategories.value = UiState.Data(it.categories)
                        }
                    }
                }
            }
        }
    }

    fun popularSeeAllClick(popularTopicsDto: PopularTopicsDto) {
        // The tap is ignored until top categories have loaded successfully.
        if (topCategories.value is UiState.Data) {
            analyticsService.sendEventIfIndividual(
                AnalyticsService.Events.PopularTopicsClicked(
                    topic = popularTopicsDto.category
                )
            )
            // The topic's category becomes the search text and is run as a search, so it also
            // lands in search history and the filters name.
            sendSearchInputEvent(popularTopicsDto.category)
            onSearch()
        }
    }

    /**
     * Updates the bound text at once, while the autocomplete lookup runs only after the debounce
     * in init.
     */
    fun sendSearchInputEvent(input: String) {
        search = input
        viewModelScope.launch {
            inputFlow.emit(input)
        }
    }

    /**
     * Emitting null clears the suggestions once the debounce window passes, and it also replaces
     * the replayed value so a late collector does not see an old query.
     */
    fun clearInputFlow() {
        viewModelScope.launch {
            inputFlow.emit(null)
        }
    }

    /**
     * The expert list is invalidated before the location lookup returns, so it reloads with the
     * current filters, which do not yet include anything chosen from these suggestions.
     */
    fun sendLocationSearchInputEvent(input: String) {
        getPagingSource()?.invalidate()
        viewModelScope.launch(Dispatchers.IO) {
            locationsUseCase.getLocations(input).let { result ->
                when (result) {
                    is OperationResult.Error -> {
                        // The error message is read but not shown; a failure only clears the
                        // suggestions.
                        result.message
                            .orEmpty()
                            .let { error ->
                                _predictiveFilter.value = null
                            }
                    }

                    is OperationResult.Success -> {
                        val locations = result.data
                        _predictiveFilter.value = locations?.data
                    }
                }

            }
        }
    }

    /**
     * An empty search text does nothing, so no analytics event, filter change or history entry is
     * produced.
     */
    fun onSearch() {
        if (search.isEmpty()) {
            return
        }
        analyticsService.sendEvent(
            AnalyticsService.Events.SearchInputTerm(term = search)
        )
        // Keeps any filters already applied and replaces only the name; with no filters yet, it
        // starts from a FiltersEntity holding just the name.
        filters = filters?.copy(name = search) ?: FiltersEntity(name = search)
        // Must follow the filters update so the replacement source built by getPagingSource picks
        // up the new name.
        getPagingSource()?.invalidate()
        searching = true
        viewModelScope.launch(Dispatchers.IO) {
            // search is read when the coroutine resumes after this delay, so the history stores
            // whatever the text holds at that point.
            delay(200)
            preferences.addToSearchHistory(SearchItem(search, Date().time))
        }
    }

    /**
     * Invalidating here reloads the list with the unchanged filters, so the last search name still
     * applies after the search view closes.
     */
    fun closeSearch() {
        getPagingSource()?.invalidate()
        searching = false
    }

    fun onCategoryVisibilityChange(visible: Boolean) {
        categoriesShown = visible
    }

    /**
     * The incoming filter's own name is always replaced by the current search text, for example an
     * empty string when nothing has been typed.
     */
    fun applyFilter(filter: FiltersEntity) {
        filters = filter.copy(name = search)
        getPagingSource()?.invalidate()
    }

    /**
     * Same reload as applyRefresh, plus a side effect telling the screen to reset its scroll
     * positions.
     */
    fun refresh() {
        applyRefresh()
        viewModelScope.launch {
            _sideEffect.send(IndividualHomeSideEffect.RefreshScrolls)
        }
    }

    /**
     * Reloads home, categories and stats in parallel and invalidates the expert list; only
     * loadHome lowers isRefreshing.
     */
    fun applyRefresh() {
        _isRefreshing.value = true
        loadHome()
        loadCategories()
        loadStats()
        getPagingSource()?.invalidate()
    }

    /**
     * Loads the expert first so the analytics event can carry their name and email; a null
     * expertId or a failed lookup sends nothing.
     */
    fun sendTrendingConsultationClickEvent(
        expertId: String?,
        chatId: String?,
        answerId: String?,
    ) {
        expertId?.let {
            viewModelScope.launchWithHandler(Dispatchers.IO, viewModelTag()) {
                expertByIdUseCase.execute(it).let { result ->
                    when (result) {
                        is OperationResult.Success -> {
                            val data = result.data
                            data?.data?.let { expertDto ->
                                val firstName = expertDto.expert.firstName
                                val lastName = expertDto.expert.lastName
                                val email = expertDto.expert.email

                                analyticsService.sendEvent(
                                    AnalyticsService.Events.TrendingConsultationClicked(
                                        expertId = it,
                                        firstName = firstName,
                                        lastName = lastName,
                                        email = email,
                                        chatId = chatId,
                                        answerId = answerId
                                    )
                                )

                            }
                        }

                        is OperationResult.Error -> null

                    }
                }
            }
        }
    }



    /**
     * Each of these helpers relies on sendEventIfIndividual to decide whether the event is
     * recorded for the current user.
     */
    fun sendCategoryScrollEvent() {
        analyticsService.sendEventIfIndividual(
            AnalyticsService.Events.CategoryScroll
        )
    }

    fun sendCategoryClickEvent(category: String) {
        analyticsService.sendEventIfIndividual(
            AnalyticsService.Events.CategoryClick(category)
        )
    }

    fun sendTrendingConsultationSeeAllEvent() {
        analyticsService.sendEventIfIndividual(
            AnalyticsService.Events.TrendingConsultationSeeAll
        )
    }

    fun sendFeatureExpertSeeAllEvent() {
        analyticsService.sendEventIfIndividual(
            AnalyticsService.Events.FeaturedExpertSeeAll
        )
    }

    fun sendIndividualHomePageEvent() {
        analyticsService.sendEventIfIndividual(
            AnalyticsService.Events.IndividualHomePage
        )
    }

    /**
     * The flag is set back to true nowhere in the code shown, so after the first tap this sends
     * nothing more for this instance.
     */
    fun sendSearchBarClickEvent() {
        // Only hit the click event on search click (ignoring back clicks)
        if (isSearchBackClick) {
            analyticsService.sendEventIfIndividual(
                AnalyticsService.Events.SearchBarClick
            )
            isSearchBackClick = false
        }
    }

    /**
     * Used when the location field closes so old suggestions do not appear the next time it opens.
     */
    fun clearPredictiveFilters() {
        _predictiveFilter.value = null
    }

    /**
     * Reports a view of the answer and, on success, writes the server's new total into the item's
     * own mutable count so the UI updates without reloading the list.
     */
    fun updateViewCount(publicQnA: PublicQnAItemState) {
        if(AppState.isGuest) return
        viewModelScope.launch {
            val transformedResult = publicQnAViewCountUseCase.execute(messageId = publicQnA.item.answerId).let { result ->
                when (result) {
                    is OperationResult.Success -> {
                        ResultTransformation(
                            data = result.data,
                            success = true,
                            error = false,
                            code = result.code ?: 0,
                            message = result.message.orEmpty()
                        )
                    }

                    is OperationResult.Error -> {
                        val throwable = result.exception
                        ResultTransformation(
                            data = Gson().fromJson("", IncreasePublicQnAViewCountResponse::class.java),
                            success = false,
                            error = true,
                            code = result.code ?: 0,
                            exception = result.exception,
                            message = result.message ?: ""
                        )

                    }
                }
            }
            if (transformedResult.success) {
                // A success without a body or views value sets the count to 0.
                publicQnA.viewCount.longValue = transformedResult.data?.views ?: 0

            }
        }
    }

    /**
     * Fetches the first page of ten public Q&As and copies their view counts into trending items
     * with the same id; fetched items not in the trending list are ignored, and a failure leaves
     * every count unchanged.
     */
    fun refreshViewCounts() {
        viewModelScope.launch {
            val transformedResult = publicQnAsUseCase.execute(null, 1, 10).let { result ->
                when (result) {
                    is OperationResult.Success -> {
                        ResultTransformation(
                            data = result.data,
                            success = true,
                            error = false,
                            code = result.code ?: 0,
                            message = result.message.orEmpty()
                        )
                    }
                    is OperationResult.Error -> {
                        ResultTransformation(
                            data = Gson().fromJson("", PublicQnAsResponse::class.java),
                            success = false,
                            error = true,
                            code = result.code ?: 0,
                            exception = result.exception,
                            message = result.message ?: ""
                        )
                    }
                }
            }
            if(transformedResult.success){
                val resultItems = transformedResult.data?.data?.qnas
                // Matching is by item id against the current trending list, so items replaced by a
                // later loadHome are not touched.
                resultItems?.forEach { networkItem ->
                    trendingConversations.value?.find { it.item.id == networkItem.id }?.let {
                        it.viewCount.longValue = networkItem.views ?: 0
                    }
                }
            }
        }
    }

    /**
     * Starts a download of the answer's file or cancels it if one for the same URL is already
     * running, using the URL as the key for both.
     */
    fun toggleSavingMedia(qnaDto: PublicQnADto) {
        // Answers without a downloadable URL return before any analytics event, so nothing is
        // logged for them.
        val url = qnaDto.answer?.downloadableUrl ?: return
        analyticsService.sendEvent(
            AnalyticsService.Events.DownloadAnswer(
                screen = "user_home_page",
                chatId = qnaDto.chatId ?: "",
                messageId = qnaDto.answerId,
                expertId = qnaDto.expertId,
                fileType = qnaDto.answer?.fileType!!,
                expertFirstName = qnaDto.expert?.firstName ?: "",
                expertLastName = qnaDto.expert?.lastName ?: ""
            )
        )
        // The analytics event above is sent on both a start and a cancel, so the event does not
        // tell the two apart.
        if (mediaDownloadService.isDownloading(url)) {
            mediaDownloadService.cancelDownload(url)
        } else {
            // If the public file cannot be created, the method returns and no download starts.
            val fileUri = storageManager.createPublicDirectoryFile(
                qnaDto.answer?.fileName!!,
                qnaDto.answer?.fileType!!
            ) ?: return
            // The file is written to a temporary file first and then handed to the service
            // together with the public file URI.
            val tempFile = storageManager.createTemporaryFile()
            mediaDownloadService.downloadToPublicFolder(
                downloadUrl = url,
                tempFile = tempFile,
                fileUri = fileUri,
                fileName = qnaDto.answer?.fileName!!
            )
        }
    }

    /**
     * Clears suggestions at once, without waiting for the debounce that clearInputFlow goes
     * through.
     */
    fun clearAutoCompletion() {
        _autoCompletSearch.value = null
    }

    /**
     * Resets search state but does not invalidate the paging source, so the list keeps its old
     * filters until the next invalidation rebuilds it with the defaults.
     */
    fun clearFilters() {
        filters = null
        search = ""
        searching = false
    }
}
