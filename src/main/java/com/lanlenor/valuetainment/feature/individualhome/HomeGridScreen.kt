/*
 * Builds the home tab: a search bar on top and, below it, one of several bodies picked by focus
 * and by the parent's flags. While the field has focus the body is recent history or autocomplete;
 * otherwise an animated switch shows search results, a category grid or the scrolling home feed,
 * chosen by searchState. Content and actions are passed in by the parent, while local remembered
 * state tracks only UI concerns: the geo sheet, filter count, filter row, sort flag, chosen price
 * option, scroll lock and cached popular topics. The geo sheet and the results view both write
 * zipcode and distance straight onto the passed FiltersEntity. When the screen leaves composition,
 * clearFilters is called.
 */
package com.lanlenor.valuetainment.feature.individualhome

import android.net.Uri
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.ModalBottomSheetProperties
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.SecureFlagPolicy
import androidx.paging.PagingData
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.base.model.state.PublicQnAItemState
import com.lanlenor.valuetainment.common.AppState
import com.lanlenor.valuetainment.core.data.SearchItem
import com.lanlenor.valuetainment.data.chat.model.UiState
import com.lanlenor.valuetainment.data.dashboard.experts.model.CategoryEntity
import com.lanlenor.valuetainment.data.dashboard.experts.model.DataLocations
import com.lanlenor.valuetainment.data.dashboard.experts.model.Expert
import com.lanlenor.valuetainment.data.dashboard.experts.model.FiltersEntity
import com.lanlenor.valuetainment.data.home.dto.FeaturedExpertDto
import com.lanlenor.valuetainment.data.home.dto.HomeDto
import com.lanlenor.valuetainment.data.home.dto.PopularTopicsDto
import com.lanlenor.valuetainment.data.leagues.model.LeagueUserType
import com.lanlenor.valuetainment.data.leagues.model.StatsModel
import com.lanlenor.valuetainment.data.publicqna.model.PublicQnADto
import com.lanlenor.valuetainment.designsystem.button.MinnectBackButton
import com.lanlenor.valuetainment.designsystem.card.PersonalStats
import com.lanlenor.valuetainment.designsystem.loading.MinnectLoading
import com.lanlenor.valuetainment.designsystem.swiperefresh.MinnectPullRefreshIndicator
import com.lanlenor.valuetainment.designsystem.textfield.MinnectSearchTextField
import com.lanlenor.valuetainment.feature.circles.CirclesButton
import com.lanlenor.valuetainment.feature.geosearch.GeoSearchBottomSheet
import com.lanlenor.valuetainment.feature.individualhome.component.AutoCompleteCompose
import com.lanlenor.valuetainment.feature.individualhome.component.RecentSearchHistory
import com.lanlenor.valuetainment.theme.Gray350
import com.lanlenor.valuetainment.ui.dashboard.home.component.CategoriesList
import com.lanlenor.valuetainment.ui.dashboard.home.component.CategoryScreen
import com.lanlenor.valuetainment.ui.dashboard.home.component.FeaturedExpertsCard
import com.lanlenor.valuetainment.ui.dashboard.home.component.HomeSearchContent
import com.lanlenor.valuetainment.ui.dashboard.home.component.PopularTopicsCard
import com.lanlenor.valuetainment.ui.dashboard.home.component.TrendingConsultationsCard
import com.lanlenor.valuetainment.voice.LocalAudio
import com.lanlenor.valuetainment.voice.service.DownloadEvents
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch

/**
 * Screen entry point; nearly every flag and callback comes from the parent, and user actions are
 * reported back through the callbacks rather than changing that data here. The exceptions are the
 * direct writes to filterEntity's zipcode and distance and the local UI state declared at the top.
 * Call order inside handlers matters: the query is usually changed or cleared before focus is
 * dropped, and categoriesVisibilityChange(false) comes before closeSearch or categoryClick.
 */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalMaterialApi::class)
@Composable
fun HomeGridScreen(
    predictiveFilters: List<DataLocations>?,
    swipeRefresh: () -> Unit,
    onSearch: () -> Unit,
    closeSearch: () -> Unit,
    clearInputFlow: () -> Unit = {},
    filterClick: () -> Unit,
    isNotGuest: Boolean,
    onSearchChanged: (String) -> Unit,
    clearAutoCompletion: () -> Unit,
    updateFilter: (FiltersEntity) -> Unit,
    categoryClick: (CategoryEntity?) -> Unit,
    playVideoClick: (PublicQnAItemState?) -> Unit,
    trendingQuestionClick: (PublicQnAItemState?) -> Unit,
    trendingQuestionsSeeAllClick: () -> Unit,
    mediaActionClick: (PublicQnAItemState?) -> Unit,
    popularSeeAllClick: (PopularTopicsDto?) -> Unit,
    featuredSeeAllClick: () -> Unit,
    expertClick: (FeaturedExpertDto?) -> Unit,
    onProgress: (Float) -> Unit,
    onProgressDragStart: () -> Unit,
    onProgressDragStop: () -> Unit,
    isRefreshing: Boolean,
    isSearched: Boolean,
    isCategoriesShown: Boolean,
    isPlaying: Boolean,
    progress: Float,
    currentPlayingAudio: LocalAudio?,
    search: String,
    filterEntity: FiltersEntity?,
    topCategoriesUiState: UiState<List<CategoryEntity>>,
    homeUiState: UiState<HomeDto>,
    trendingConversations: List<PublicQnAItemState>?,
    leaderboardStats: StatsModel?,
    searchTotalCount: Int,
    filteredExperts: LazyPagingItems<FeaturedExpertDto>,
    amplitudes: SnapshotStateMap<String, List<Int>>,
    downloadMap: SnapshotStateMap<String, DownloadEvents>,
    localAudioMap: SnapshotStateMap<String, LocalAudio>,
    searchHistory: List<SearchItem>,
    modifier: Modifier = Modifier,
    scrollState: ScrollState = rememberScrollState(),
    expertsLazyRowState: LazyListState = rememberLazyListState(),
    trendingConsultationsLazyRowState: LazyListState = rememberLazyListState(),
    popularTopicRowStateAdded: (LazyListState) -> Unit = {},
    onFirstScroll: (() -> Unit)?,
    sendIfIndividual: (String) -> Unit,
    searchBarAnalyticEvent: () -> Unit,
    navigateToLeaderboard: (() -> Unit)? = null,
    navigatetoSettings: (() -> Unit)? = null,
    navigatetoCircles: (() -> Unit)? = null,
    locationSearchTerm: (String) -> Unit,
    clearPredictiveFilters: (Float, Float) -> Unit = { _, _ -> },
    onTrendingQuestionVisible: (PublicQnAItemState?) -> Unit,
    onSaveClick: (PublicQnADto) -> Unit,
    updateCategories: (List<CategoryEntity>) -> Unit = {},
    categoriesVisibilityChange: (Boolean) -> Unit = {},
    autoCompleteNames: List<Expert>?,
    clearFilters: () -> Unit = {}
) {
    // True while the geo filter sheet is composed. The results view's filter action sets it to
    // true, and both dismiss paths set it to false.
    var showBottomSheet by remember { mutableStateOf(false) }
    // Skipping the partially expanded state makes the sheet open straight to full height.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val scope = rememberCoroutineScope()
    val focusManager = LocalFocusManager.current
    // Number of active filters shown by the results view. The sheet's setFilterCounter and the
    // results view's count callback set it, and clearPriceFilter resets it to 0.
    var filterCounter by remember {
        mutableStateOf(0)
    }

    // Becomes true once the sheet applies a zipcode and distance, and false when the price filter
    // is cleared. It is handed to HomeSearchContent.
    var displayFilterRow by remember {
        mutableStateOf(false)
    }

    // Set to true after filters are cleared or a new filter count is reported. HomeSearchContent's
    // first callback sets it back to false.
    var sortActive by remember {
        mutableStateOf(false)
    }

    // Chosen sheet option as a pair of strings. The pair ("", "") means nothing is chosen, and
    // both reset paths restore it.
    val selectedOption = remember {
        mutableStateOf(Pair("", ""))
    }

    // Keyed on both flags so it is recomputed when either one changes. isSearched wins: with
    // isSearched and isCategoriesShown both true, the result is SEARCH.
    val searchState = remember(isCategoriesShown, isSearched) {
        when {
            isSearched -> HomeGridVisibleScreen.SEARCH
            isCategoriesShown -> HomeGridVisibleScreen.CATEGORIES
            else -> HomeGridVisibleScreen.HOME
        }
    }

    // The sheet exists in composition only while showBottomSheet is true, so closing it also
    // disposes its contents.
    if (showBottomSheet) {
        // SecureOn keeps the sheet's window out of screenshots and non-secure displays. Because
        // dismiss-on-back is off, the sheet closes only through onDismissRequest from the scrim or
        // a drag, or through the sheet's own dismiss callback.
        ModalBottomSheet(
            onDismissRequest = { showBottomSheet = false },
            sheetState = sheetState,
            properties = ModalBottomSheetProperties(
                securePolicy = SecureFlagPolicy.SecureOn,
                shouldDismissOnBackPress = false
            )
        ) {
            // searchGeoParameters copies the zipcode and distance onto filterEntity; when
            // filterEntity is null those writes are skipped, but the filter row is still shown.
            // clearPriceFilter undoes all of this: it empties the option, nulls both geo fields,
            // hides the row and zeroes the counter. Example: with zipcode and distance both null,
            // locationAndRadius is ("", "50").
            GeoSearchBottomSheet(
                rateMinimum = filterEntity?.rateMinimum,
                rateMaximum = filterEntity?.rateMaximum,
                selectedOption = selectedOption.value,
                predictiveFilters = predictiveFilters,
                searchGeoParameters = { zipcode, distance ->
                    filterEntity?.zipcode = zipcode
                    filterEntity?.distance = distance
                    displayFilterRow = true
                },
                onDismissRequest = { showBottomSheet = false },
                doSearch = {
                    onSearch()
                    scope.launch { focusManager.clearFocus() }
                },
                // No radius chosen yet: the sheet starts at its default of 50 miles, not at an empty one.
                locationAndRadius = Pair(filterEntity?.zipcode.orEmpty(), filterEntity?.distance ?: "50"),
                getPriceFilters = HomeGridPriceFiltersSetter(filterEntity, this),
                setFilterCounter = { itemsFilterCount ->
                    filterCounter = itemsFilterCount
                },
                locationSearchTerm = locationSearchTerm,
                clearPredictiveFilters = clearPredictiveFilters,
                optionSelected = {
                    selectedOption.value = it
                },
                clearPriceFilter = {
                    selectedOption.value = Pair("", "")
                    filterEntity?.zipcode = null
                    filterEntity?.distance = null
                    sortActive = true
                    displayFilterRow = false
                    filterCounter = 0
                })
        }
    }

    // SideEffect runs after every successful recomposition, so transparent bars with dark icons
    // are set again each time this screen recomposes.
    val systemController = rememberSystemUiController()
    SideEffect {
        systemController.setSystemBarsColor(
            color = Color.Transparent, darkIcons = true
        )
    }

    // Attached to the search field so that onClear can pull focus back after emptying the query,
    // which keeps the user in search mode.
    val focusRequester = remember { FocusRequester() }
    val interactionSource = remember { MutableInteractionSource() }
    // Focus drives most of the layout: it hides the settings icon, shows Cancel and swaps the body
    // for history or autocomplete.
    val isFocused by interactionSource.collectIsFocusedAsState()
    // Turned off while a trending audio progress bar is being dragged, so the feed's vertical
    // scroll does not take over the drag. It is turned on again when the drag stops.
    var isScrollEnabled by remember { mutableStateOf(true) }

    // Calls swipeRefresh when a pull is released past the threshold. The parent's isRefreshing
    // keeps the indicator showing until loading ends.
    val pullToRefreshState = rememberPullRefreshState(isRefreshing, swipeRefresh)

    // Filled from the home feed's popular topics the first time that feed composes with data.
    // Because the feed is not composed while the field has focus, this copy is what lets the
    // history panel show those topics; it stays empty until the feed has loaded.
    var popularCategories by remember { mutableStateOf<List<PopularTopicsDto>>(emptyList()) }

    Box(
        modifier = modifier.statusBarsPadding()
    ) {
        Column {
            Row(
                modifier = Modifier
                    .padding(horizontal = 16.dp, vertical = 16.dp)
                    .height(48.dp)
                    .fillMaxWidth(), verticalAlignment = Alignment.CenterVertically
            ) {

                // The back control appears in search or categories mode. It clears the query and
                // focus, hides categories, and only then calls closeSearch.
                AnimatedVisibility(isSearched || isCategoriesShown) {
                    Row(
                        modifier = Modifier.wrapContentSize(), verticalAlignment = Alignment.Top
                    ) {
                        MinnectBackButton(onClick = {
                            onSearchChanged("")
                            focusManager.clearFocus()
                            categoriesVisibilityChange(false)
                            closeSearch()
                        }, modifier = Modifier)
                        Spacer(modifier = Modifier.width(12.dp))
                    }
                }

                // The positional arguments are the text, the change handler and the submit
                // handler. Any edit also hides the category grid.
                MinnectSearchTextField(
                    search,
                    {
                        onSearchChanged(it)
                        categoriesVisibilityChange(false)
                    },
                    {
                        onSearch()
                        scope.launch {
                            // search here is the value from the last composition. For example,
                            // submitting an empty query still calls onSearch, but the keyboard and
                            // focus stay.
                            if (search.isNotEmpty()) {
                                focusManager.clearFocus()
                            }
                        }
                    },
                    clearAutoCompletion,
                    onClear = {
                        onSearchChanged("")
                        focusRequester.requestFocus()
                    },
                    isFocused = isFocused,
                    modifier = Modifier
                        .focusRequester(focusRequester)
                        .weight(1f),
                    interactionSource = interactionSource
                )

                // Shown only while the field is unfocused. With navigatetoSettings null, a tap
                // does nothing.
                if (!isFocused) {
                    SettingsIconButton(
                        onNavigateToSettings = { navigatetoSettings?.invoke() }
                    )
                }

                // Visible while the field is focused or the query is non-empty, but never on the
                // results screen.
                AnimatedVisibility((isFocused || search.isNotEmpty()) && !isSearched) {
                    Text(
                        text = stringResource(R.string.cancel), modifier = Modifier
                            .padding(
                                horizontal = 12.dp,
                                vertical = 8.dp
                            )
                            .clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null
                            ) {
                                // Clears the query, then focus, then any autocomplete list, which
                                // returns the body to the unfocused view.
                                onSearchChanged("")
                                focusManager.clearFocus()
                                clearAutoCompletion()
                            },
                        color = Color.Black,
                        fontSize = 18.sp,
                        fontWeight = FontWeight(600),
                        fontFamily = FontFamily(Font(R.font.manrope_regular)),
                        textAlign = TextAlign.Right,
                        lineHeight = 24.sp,
                    )
                }

                // Title shown only while search results are on screen.
                AnimatedVisibility(isSearched) {
                    Text(text = "Discover Experts")
                }
            }

            // Pull-to-refresh is attached to the whole body area in every mode; the indicator
            // drawn over it is limited further down.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .pullRefresh(pullToRefreshState)
            ) {
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // A null autocomplete list shows recent history and popular topics, while a
                    // non-null list, even an empty one, shows autocomplete.
                    if (isFocused) {
                        // Autocomplete, when available, replaces the history view.
                        if (autoCompleteNames == null) {
                            // The analytics event fires once each time this branch enters the
                            // composition, not on every recomposition.
                            LaunchedEffect(Unit) {
                                searchBarAnalyticEvent()
                            }
                            // Tapping a history item sets the query first, then runs the search,
                            // then drops focus so the body switches away from this panel.
                            RecentSearchHistory(
                                {
                                    onSearchChanged(it)
                                    onSearch()
                                    scope.launch { focusManager.clearFocus() }
                                },
                                searchHistory,
                                popularCategories,
                                Modifier
                                    .fillMaxWidth()
                                    .padding(start = 24.dp)
                            )
                        } else {
                            // Each expert becomes one display string made of the first and last
                            // name joined by a space. For example, "Ana" and "Ruiz" give "Ana
                            // Ruiz".
                            AutoCompleteCompose(
                                onSearch = onSearch,
                                modifier = Modifier.padding(start = 8.dp),
                                names = autoCompleteNames.map { "${it.name} ${it.lastName}" },
                                clearFocus = { scope.launch { focusManager.clearFocus() } },
                                clearInputFlow = clearInputFlow,
                                onSearchChanged = onSearchChanged,
                                clearAutoCompletion = clearAutoCompletion
                            )
                        }
                    } else {
                        // Animates between the three bodies whenever searchState changes. Each
                        // branch draws only from the state value it is given.
                        AnimatedContent(
                            targetState = searchState,
                            label = "SearchSwitch",
                        ) { state ->
                            when (state) {
                                HomeGridVisibleScreen.SEARCH -> {
                                    // The arguments follow HomeSearchContent's order. The count
                                    // callback stores the new count, and the lambda that sets
                                    // showBottomSheet opens the geo sheet.
                                    HomeSearchContent(
                                        sortActive,
                                        {
                                            sortActive = false
                                        },
                                        displayFilterRow,
                                        filterCounter,
                                        updateFilter,
                                        { count ->
                                            filterCounter = count
                                            // A count of 0 means every filter was removed, so the
                                            // price option and geo fields are reset as well.
                                            // Unlike clearPriceFilter, this path leaves
                                            // displayFilterRow as it is.
                                            if (count == 0) {
                                                selectedOption.value = Pair("", "")
                                                filterEntity?.zipcode = null
                                                filterEntity?.distance = null
                                            }
                                            sortActive = true
                                        },
                                        expertClick,
                                        searchTotalCount,
                                        filterEntity,
                                        filteredExperts,
                                        Modifier
                                            .fillMaxWidth()
                                            .padding(horizontal = 20.dp),
                                        { showBottomSheet = true },
                                        search,
                                        onSearch,
                                    )
                                }

                                HomeGridVisibleScreen.CATEGORIES -> {
                                    // Falls back to an empty list both while categories are
                                    // loading or failed and when the data itself is null.
                                    val categories = if (topCategoriesUiState is UiState.Data) {
                                        topCategoriesUiState.data
                                    } else {
                                        emptyList()
                                    }.orEmpty()
                                    // Choosing a category hides the grid before reporting the
                                    // choice to the parent.
                                    CategoryScreen(categories = categories,
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .weight(1f)
                                            .padding(16.dp),
                                        categoryClicked = {
                                            categoriesVisibilityChange(false)
                                            categoryClick(it)
                                        })
                                }

                                else -> {
                                    // Uses the parent's scrollState, so the scroll position
                                    // survives switching to search and back. The second argument
                                    // locks scrolling during a progress drag.
                                    Column(
                                        Modifier.verticalScroll(
                                            scrollState, isScrollEnabled
                                        ), horizontalAlignment = Alignment.CenterHorizontally
                                    ) {
                                        // Guests get no stats card. Missing stats fields show as
                                        // 0, and a null category name goes to
                                        // LeagueUserType.fromString as it is.
                                        if (isNotGuest) {
                                            Box(
                                                modifier = Modifier
                                                    .fillMaxWidth()
                                                    .padding(start = 24.dp, end = 24.dp, bottom = 16.dp)
                                            ) {
                                                PersonalStats(
                                                    weight = null,
                                                    type = LeagueUserType.fromString(leaderboardStats?.category?.name),
                                                    rank = leaderboardStats?.rank ?: 0,
                                                    previousRank = leaderboardStats?.previousRank ?: 0,
                                                    scoreCurrent = leaderboardStats?.points ?: 0,
                                                    scoreTotal = leaderboardStats?.totalPoints ?: 0,
                                                    onClick = { navigateToLeaderboard?.invoke() }
                                                )
                                            }
                                        }

                                        Column(
                                            modifier = Modifier.padding(horizontal = 24.dp)
                                        ) {
                                            CirclesButton(onClicked = { navigatetoCircles?.invoke() })
                                            Spacer(modifier = Modifier.height(16.dp))
                                            HorizontalDivider(
                                                modifier = Modifier
                                                    .fillMaxWidth()
                                                    .height(1.dp),
                                                color = Color.Black
                                            )
                                            Spacer(modifier = Modifier.height(16.dp))
                                            Text(
                                                text = "Discover Experts",
                                                fontSize = 22.sp,
                                                fontFamily = FontFamily(Font(R.font.manrope_bold))
                                            )
                                        }

                                        Spacer(modifier = Modifier.height(24.dp))

                                        // Only loaded categories draw anything; Loading and Error
                                        // leave the space empty.
                                        when (topCategoriesUiState) {
                                            is UiState.Data -> {
                                                // This runs in the composition body, so it repeats
                                                // on every recomposition of this branch, not only
                                                // when the data changes.
                                                updateCategories(topCategoriesUiState.data)

                                                // The fourth argument opens the full category grid
                                                // by setting categories visible.
                                                CategoriesList(
                                                    categoryClick,
                                                    topCategoriesUiState.data,
                                                    Modifier.fillMaxWidth(),
                                                    { categoriesVisibilityChange(true) },
                                                    onFirstScroll,
                                                    sendIfIndividual,
                                                )
                                            }

                                            UiState.Loading ->
                                                Unit

                                            is UiState.Error ->
                                                Unit
                                        }

                                        Spacer(modifier = Modifier.height(16.dp))

                                        // Loading shows a spinner below a 200dp gap, and Error
                                        // draws nothing.
                                        when (homeUiState) {
                                            UiState.Loading -> {
                                                Spacer(modifier = Modifier.height(200.dp))
                                                MinnectLoading()
                                            }

                                            is UiState.Data -> {
                                                // Caches the topics for the focused history panel,
                                                // which is composed while this feed is not.
                                                popularCategories = homeUiState.data.popularTopics
                                                FeaturedExpertsCard(seeAllClick = featuredSeeAllClick,
                                                    expertClick = expertClick,
                                                    featuredExperts = homeUiState.data.featuredExperts,
                                                    modifier = Modifier,
                                                    state = expertsLazyRowState)

                                                Spacer(modifier = Modifier.height(48.dp))

                                                // The card appears only for a non-null, non-empty
                                                // list, so the orEmpty passed below never actually
                                                // substitutes an empty list.
                                                if (!trendingConversations.isNullOrEmpty()) {
                                                    TrendingConsultationsCard(
                                                        trendingQuestionsSeeAllClick,
                                                        isNotGuest,
                                                        playVideoClick,
                                                        trendingQuestionClick,
                                                        mediaActionClick,
                                                        trendingConversations.orEmpty(),
                                                        amplitudes,
                                                        downloadMap,
                                                        localAudioMap,
                                                        onProgress,
                                                        {
                                                            // The drag is reported first, then page scrolling is
                                                            // locked so the gesture stays on the progress bar.
                                                            onProgressDragStart()
                                                            isScrollEnabled = false
                                                        },
                                                        {
                                                            // The drag end is reported, then page scrolling is
                                                            // restored.
                                                            onProgressDragStop()
                                                            isScrollEnabled = true
                                                        },
                                                        onTrendingQuestionVisible,
                                                        isPlaying,
                                                        progress,
                                                        currentPlayingAudio,
                                                        onSaveClick,
                                                        Modifier.fillMaxWidth(),
                                                        trendingConsultationsLazyRowState
                                                    )
                                                }

                                                HorizontalDivider(
                                                    modifier = Modifier.padding(horizontal = 24.dp),
                                                    thickness = 1.dp,
                                                    color = Gray350
                                                )

                                                Spacer(modifier = Modifier.height(32.dp))

                                                // The card reports its horizontal row state through
                                                // popularTopicRowStateAdded, so the parent can hold
                                                // it.
                                                PopularTopicsCard(
                                                    seeAllClick = popularSeeAllClick,
                                                    featuredExpertClick = expertClick,
                                                    popularTopicsDto = homeUiState.data.popularTopics,
                                                    lazyRowStateAdded = popularTopicRowStateAdded,
                                                    modifier = Modifier
                                                )

                                                Spacer(modifier = Modifier.height(48.dp))
                                            }

                                            is UiState.Error -> Unit
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // The indicator is drawn only on the home feed, centered over the top of the body,
                // even though the pull modifier covers every mode.
                if (searchState == HomeGridVisibleScreen.HOME) {
                    MinnectPullRefreshIndicator(
                        refreshing = isRefreshing,
                        state = pullToRefreshState,
                        modifier = Modifier.align(Alignment.TopCenter)
                    )
                }
            }
        }
    }

    // The Unit key means this effect starts once. onDispose runs when the whole screen leaves
    // composition, which clears the filters on the way out.
    DisposableEffect(Unit) {
        onDispose {
            clearFilters()
        }
    }
}

/**
 * Gear icon button that forwards its click to onNavigateToSettings. It is always enabled.
 */
@Composable
fun SettingsIconButton(
    onNavigateToSettings: () -> Unit,
) {
    val interactionSource = remember { MutableInteractionSource() }

    IconButton(
        onClick = onNavigateToSettings,
        modifier = Modifier,
        enabled = true,
        interactionSource = interactionSource
    ) {
        Icon(Icons.Default.Settings, null)
    }
}

/**
 * Preview with Loading states and empty lists. With isNotGuest true it shows the search bar, a
 * zeroed stats card, the circles button, the header and a spinner.
 */
@Preview
@Composable
fun HomeGridScreenPreview() {
    // An empty PagingData flow gives a LazyPagingItems with no items for the results parameter.
    val items = flowOf(PagingData.empty<FeaturedExpertDto>()).collectAsLazyPagingItems()

    HomeGridScreen(
        predictiveFilters = listOf(DataLocations("", 0.0f, 0.0f)),
        swipeRefresh = { },
        onSearch = { },
        closeSearch = { },
        filterClick = { },
        isNotGuest = true,
        onSearchChanged = { },
        clearAutoCompletion = { },
        updateFilter = { },
        categoryClick = { },
        playVideoClick = { },
        trendingQuestionClick = { },
        trendingQuestionsSeeAllClick = { },
        mediaActionClick = { },
        popularSeeAllClick = { },
        featuredSeeAllClick = { },
        expertClick = { },
        isRefreshing = false,
        isSearched = false,
        isCategoriesShown = false,
        onProgress = { },
        onProgressDragStart = { },
        isPlaying = false,
        progress = 0F,
        currentPlayingAudio = LocalAudio("", Uri.parse(""), "", "", 0, 0, emptyList()),
        onProgressDragStop = { },
        search = "",
        filterEntity = FiltersEntity(),
        topCategoriesUiState = UiState.Loading,
        homeUiState = UiState.Loading,
        trendingConversations = emptyList(),
        leaderboardStats = StatsModel(),
        searchTotalCount = AppState.expertsTotalCount,
        filteredExperts = items,
        amplitudes = SnapshotStateMap<String, List<Int>>(),
        downloadMap = SnapshotStateMap<String, DownloadEvents>(),
        localAudioMap = SnapshotStateMap<String, LocalAudio>(),
        searchHistory = emptyList(),
        modifier = Modifier.fillMaxWidth(),
        scrollState = rememberScrollState(),
        expertsLazyRowState = rememberLazyListState(),
        trendingConsultationsLazyRowState = rememberLazyListState(),
        popularTopicRowStateAdded = {},
        onFirstScroll = {},
        sendIfIndividual = {},
        searchBarAnalyticEvent = {},
        navigateToLeaderboard = {},
        navigatetoSettings = {},
        locationSearchTerm = {},
        onTrendingQuestionVisible = {},
        onSaveClick = {},
        updateCategories = {},
        autoCompleteNames = null
    )
}
