/*
 * Builds the home screen by collecting the view model's flows with the lifecycle and passing them
 * into HomeGridScreen, together with view-model method references and navigation lambdas. The view
 * model also emits one-off side effects. A LaunchedEffect collects these and turns them into
 * activity launches, a blocking update dialog or scroll resets. Scroll states created in
 * composition are kept in fields so those resets can reach them outside the composable body. The
 * sort/filter screen is opened for a result, and the filters it returns go back through
 * applyFilter.
 */
package com.lanlenor.valuetainment.feature.individualhome

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.paging.compose.collectAsLazyPagingItems
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.base.BaseFragment
import com.lanlenor.valuetainment.base.extensions.subscribeToNewBadgeEarned
import com.lanlenor.valuetainment.common.AppState
import com.lanlenor.valuetainment.data.chat.model.UiState
import com.lanlenor.valuetainment.data.dashboard.experts.model.FiltersEntity
import com.lanlenor.valuetainment.databinding.DialogUpdateAppBinding
import com.lanlenor.valuetainment.feature.categoryexperts.CategoryExpertsActivity
import com.lanlenor.valuetainment.feature.categoryexperts.CategoryExpertsArgs
import com.lanlenor.valuetainment.feature.expertdetail.ExpertDetailActivity
import com.lanlenor.valuetainment.feature.expertdetail.ExpertDetailArgs
import com.lanlenor.valuetainment.feature.filter.SortFilterActivity
import com.lanlenor.valuetainment.feature.filter.SortFilterArgs
import com.lanlenor.valuetainment.feature.publicqnas.PublicQnAsActivity
import com.lanlenor.valuetainment.theme.components.composeBuilder
import com.lanlenor.valuetainment.ui.dashboard.DashboardActivity
import com.lanlenor.valuetainment.ui.dashboard.utils.OnFragmentInteraction
import com.lanlenor.valuetainment.ui.videoplayer.VideoPlayerActivity
import com.lanlenor.valuetainment.voice.playback.AudioStateContainer
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

/**
 * The individual's home tab: hosts the Compose [HomeGridScreen] (home feed, expert search,
 * geo/price filters, categories) on [IndividualHomeViewModel].
 */
class IndividualHomeFragment : BaseFragment() {

    /**
     * Koin supplies both objects; the audio container holds playback state (playing item,
     * progress, amplitudes, downloads) that is handed to the screen directly.
     */
    private val viewModel: IndividualHomeViewModel by viewModel()
    private val audioStateContainer: AudioStateContainer by inject()
    private var listener: OnFragmentInteraction? = null

    // Scroll positions of the home column and its rows, reset by the RefreshScrolls effect.
    private var scrollState: ScrollState? = null
    private var expertsRowState: LazyListState? = null
    private var trendingRowState: LazyListState? = null
    /**
     * Filled through popularTopicRowStateAdded, one entry per row the screen reports;
     * RefreshScrolls scrolls every entry back to its first item.
     */
    private val popularTopicRowStates = mutableStateListOf<LazyListState>()

    /**
     * The sort/filter screen returns its FiltersEntity as JSON under "filters".
     */
    private val activityResultFilters =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // A non-OK result or a missing extra leaves the filters unchanged, and if Gson
                // returns null, applyFilter is skipped as well.
                result.data?.getStringExtra("filters")?.let { filters ->
                    Gson().fromJson<FiltersEntity>(filters, object : TypeToken<FiltersEntity>() {}.type)
                }?.let { viewModel.applyFilter(it) }
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.tag("CurrentScreen").d("IndividualHomeFragment")
        // Called in onCreate, so it runs once per fragment instance rather than each time the view
        // is recreated.
        subscribeToNewBadgeEarned()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The as? cast leaves listener null, instead of throwing, when the host does not implement
        // OnFragmentInteraction.
        listener = context as? OnFragmentInteraction
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared on detach so the fragment keeps no reference to a host it has left.
        listener = null
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = composeBuilder {
        // collectAsStateWithLifecycle collects each flow only while the lifecycle is at least
        // STARTED, so updates pause while the screen is in the background.
        val predictiveFilters by viewModel.predictiveFilter.collectAsStateWithLifecycle()
        val isRefreshing by viewModel.isRefreshing.collectAsStateWithLifecycle()
        val topCategories by viewModel.topCategories.collectAsStateWithLifecycle()
        val home by viewModel.home.collectAsStateWithLifecycle()
        val trendingConversations by viewModel.trendingConversations.collectAsStateWithLifecycle()
        val leaderboardStats by viewModel.leaderboardStats.collectAsStateWithLifecycle()
        val searchHistory by viewModel.searchHistory.collectAsStateWithLifecycle()
        val autoCompleteNames by viewModel.autoCompletSearch.collectAsStateWithLifecycle()
        // Paged search results; the paging items object tracks its own load state and has to be
        // collected inside composition.
        val filteredExperts = viewModel.filteredExpertsPaging.collectAsLazyPagingItems()

        // also copies each remembered state into a field so handleSideEffect, which runs outside
        // this composable body, can scroll it. Every recomposition writes back the same remembered
        // instance.
        val homeScrollState = rememberScrollState().also { scrollState = it }
        val expertsLazyRowState = rememberLazyListState().also { expertsRowState = it }
        val trendingLazyRowState = rememberLazyListState().also { trendingRowState = it }

        // Keyed on Unit, the collector starts once when the composition enters and is cancelled
        // when it leaves. handleSideEffect suspends, so a slow scroll reset delays the handling of
        // the next effect.
        LaunchedEffect(Unit) {
            viewModel.sideEffect.collect { handleSideEffect(it) }
        }

        // Each callback is either a view-model method reference or a lambda that opens another
        // screen. Nullable values coming from the screen are dropped when null, so such taps do
        // nothing.
        HomeGridScreen(
            predictiveFilters = predictiveFilters,
            swipeRefresh = viewModel::refresh,
            onSearch = viewModel::onSearch,
            closeSearch = viewModel::closeSearch,
            clearInputFlow = viewModel::clearInputFlow,
            filterClick = ::openSortFilter,
            isNotGuest = !AppState.isGuest,
            onSearchChanged = viewModel::sendSearchInputEvent,
            clearAutoCompletion = viewModel::clearAutoCompletion,
            updateFilter = viewModel::applyFilter,
            categoryClick = { category ->
                category?.let {
                    // Opens the category's experts list using its id and name.
                    startActivity(
                        CategoryExpertsActivity.newInstance(
                            requireContext(),
                            CategoryExpertsArgs(categoryId = it.id, categoryName = it.name)
                        )
                    )
                }
            },
            playVideoClick = { it?.let(viewModel::playVideoClick) },
            trendingQuestionClick = { state ->
                state?.item?.let { item ->
                    viewModel.sendTrendingConsultationClickEvent(item.expertId, item.chatId, item.answerId)
                    // The analytics event goes out before navigation. The Q&A list opens with the
                    // tapped item's id to highlight, whereas See all passes null and highlights
                    // nothing.
                    openPublicQnAs(item.id)
                }
            },
            trendingQuestionsSeeAllClick = {
                viewModel.sendTrendingConsultationSeeAllEvent()
                openPublicQnAs(null)
            },
            mediaActionClick = { it?.let { state -> audioStateContainer.mediaActionClick(state.item) } },
            popularSeeAllClick = { it?.let(viewModel::popularSeeAllClick) },
            featuredSeeAllClick = {
                viewModel.sendFeatureExpertSeeAllEvent()
                startActivity(
                    CategoryExpertsActivity.newInstance(
                        requireContext(),
                        CategoryExpertsArgs(
                            categoryId = 0,
                            categoryName = getString(R.string.home_screen_featured_experts),
                            isVirtualFeaturedExperts = true
                        )
                    )
                )
            },
            expertClick = { expert ->
                expert?.let {
                    // Expert detail receives both the id and the slug of the tapped expert.
                    startActivity(
                        ExpertDetailActivity.newInstance(requireContext(), ExpertDetailArgs(id = it.id, slug = it.slug))
                    )
                }
            },
            onProgress = viewModel::updateAudioProgress,
            onProgressDragStart = viewModel::holdAudioProgress,
            onProgressDragStop = viewModel::releaseAudioProgress,
            isRefreshing = isRefreshing,
            isSearched = viewModel.searching,
            isCategoriesShown = viewModel.categoriesShown,
            isPlaying = audioStateContainer.isCurrentlyPlaying,
            progress = audioStateContainer.playingAudioProgress,
            currentPlayingAudio = audioStateContainer.playingLocalAudio,
            search = viewModel.search,
            filterEntity = viewModel.filters,
            topCategoriesUiState = topCategories,
            homeUiState = home,
            trendingConversations = trendingConversations,
            leaderboardStats = leaderboardStats,
            searchTotalCount = AppState.expertsTotalCount,
            filteredExperts = filteredExperts,
            amplitudes = audioStateContainer.amplitudes,
            downloadMap = audioStateContainer.downloadMap,
            localAudioMap = audioStateContainer.localAudios,
            searchHistory = searchHistory,
            scrollState = homeScrollState,
            expertsLazyRowState = expertsLazyRowState,
            trendingConsultationsLazyRowState = trendingLazyRowState,
            popularTopicRowStateAdded = { popularTopicRowStates.add(it) },
            onFirstScroll = viewModel::sendCategoryScrollEvent,
            sendIfIndividual = viewModel::sendCategoryClickEvent,
            searchBarAnalyticEvent = viewModel::sendSearchBarClickEvent,
            navigateToLeaderboard = { (activity as? DashboardActivity)?.openLeaderboardWithSelfScore() },
            navigatetoSettings = { (activity as? DashboardActivity)?.openSettings() },
            navigatetoCircles = { (activity as? DashboardActivity)?.openCircles() },
            locationSearchTerm = viewModel::sendLocationSearchInputEvent,
            clearPredictiveFilters = { longitude, latitude ->
                // A picked location: its coordinates go with the zip code and radius into the
                // search filters, and the suggestion list closes.
                viewModel.filters?.longitude = longitude
                viewModel.filters?.latitude = latitude
                viewModel.clearPredictiveFilters()
            },
            onTrendingQuestionVisible = { it?.let(viewModel::updateViewCount) },
            onSaveClick = viewModel::toggleSavingMedia,
            categoriesVisibilityChange = viewModel::onCategoryVisibilityChange,
            autoCompleteNames = autoCompleteNames,
            clearFilters = viewModel::clearFilters
        )
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including a return from any activity opened here. So the page
        // event fires each time, and search history and view counts are reloaded.
        viewModel.sendIndividualHomePageEvent()
        viewModel.refreshSearchHistory()
        viewModel.refreshViewCounts()
    }

    /** Reloads the home feed, categories, stats and search results (home tab tapped again). */
    fun refresh() {
        viewModel.refresh()
    }

    /** Shows the categories view of the home screen. */
    fun showCategories() {
        viewModel.onCategoryVisibilityChange(true)
    }

    /**
     * Called from the LaunchedEffect; scrollTo and scrollToItem are suspend calls, which is why
     * this function suspends too.
     */
    private suspend fun handleSideEffect(effect: IndividualHomeSideEffect) {
        when (effect) {
            is IndividualHomeSideEffect.OpenVideoPlayer -> startActivity(
                Intent(requireContext(), VideoPlayerActivity::class.java)
                    .putExtra("url", Uri.parse(effect.url))
            )

            IndividualHomeSideEffect.ShowForceUpdateDialog -> showForceUpdateDialog()
            IndividualHomeSideEffect.RefreshScrolls -> {
                // The null-safe calls skip states that composition has not stored yet; scrollTo
                // and scrollToItem jump without animation.
                scrollState?.scrollTo(0)
                expertsRowState?.scrollToItem(0)
                trendingRowState?.scrollToItem(0)
                // The recorded popular-topic rows are reset one after another, each call
                // suspending until its scroll is applied.
                popularTopicRowStates.forEach { it.scrollToItem(0) }
            }
        }
    }

    private fun openSortFilter() {
        // Categories are passed only when topCategories holds loaded data; in any other state the
        // sort screen gets an empty list. The current filters go along so that screen can show
        // what is already applied.
        val categories = (viewModel.topCategories.value as? UiState.Data)?.data ?: emptyList()
        val args = SortFilterArgs(categories = categories, appliedFilters = viewModel.filters)
        // Launched for a result so activityResultFilters receives the edited filters.
        activityResultFilters.launch(SortFilterActivity.newInstance(requireContext(), args))
    }

    private fun openPublicQnAs(itemToHighlightId: String?) {
        startActivity(
            PublicQnAsActivity.newInstance(
                requireContext(),
                title = getString(R.string.home_screen_trending_consultations),
                itemToHighlightId = itemToHighlightId
            )
        )
    }

    private fun showForceUpdateDialog() {
        val dialogBinding = DialogUpdateAppBinding.inflate(LayoutInflater.from(requireContext()))
        // Not cancelable: the user can only go to the store listing.
        MaterialAlertDialogBuilder(requireContext())
            .setView(dialogBinding.root)
            .setCancelable(false)
            .create()
            .show()
        // The button opens this app's store listing through an intent limited to the store app's
        // package. Nothing dismisses the dialog, so it is still showing when the user comes back.
        dialogBinding.updateBtn.setOnClickListener {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=com.lanlenor.valuetainment")
                ).setPackage("com.android.vending")
            )
        }
    }

    companion object {
        /**
         * Creates the fragment with no arguments; all its data comes from the view model.
         */
        fun newInstance() = IndividualHomeFragment()
    }
}
