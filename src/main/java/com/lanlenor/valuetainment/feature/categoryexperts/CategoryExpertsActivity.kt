/*
 * Shows the experts of one category as a paged list under a large top app bar that collapses as
 * the list scrolls. The category id, name and virtual-featured flag arrive as one Gson JSON string
 * in an intent extra. onCreate parses it for the name, and two getters parse it again for the Koin
 * ViewModel parameters. The activity collects the ViewModel's paging flow, expanded card id and
 * filters, then passes them into CategoryExpertsScreen. That screen holds no state of its own and
 * reports every action through lambdas bound to the ViewModel or to the navigate functions.
 * Filters go out to the sort/filter screen and come back as JSON in an activity result, which is
 * handed to applyFilter.
 */
package com.lanlenor.valuetainment.feature.categoryexperts

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.LargeTopAppBar
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.paging.PagingData
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.common.AppState
import com.lanlenor.valuetainment.data.dashboard.experts.model.FiltersEntity
import com.lanlenor.valuetainment.data.home.dto.FeaturedExpertDto
import com.lanlenor.valuetainment.designsystem.loading.MinnectLoading
import com.lanlenor.valuetainment.designsystem.prevparams.FeaturedExpertDtoPrevParam
import com.lanlenor.valuetainment.domain.service.AnalyticsService
import com.lanlenor.valuetainment.feature.chats.individual.IndividualChatActivity
import com.lanlenor.valuetainment.feature.chats.individual.IndividualChatArgs
import com.lanlenor.valuetainment.feature.expertdetail.ExpertDetailActivity
import com.lanlenor.valuetainment.feature.expertdetail.ExpertDetailArgs
import com.lanlenor.valuetainment.feature.filter.SortFilterActivity
import com.lanlenor.valuetainment.feature.filter.SortFilterArgs
import com.lanlenor.valuetainment.feature.login.LoginActivity
import com.lanlenor.valuetainment.feature.schedulecall.ScheduleCallActivity
import com.lanlenor.valuetainment.feature.schedulecall.ScheduleCallArgs
import kotlinx.coroutines.flow.flowOf
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import timber.log.Timber

const val CARD_OFFSET = 252.0f

class CategoryExpertsActivity : ComponentActivity() {

    /**
     * The lambda runs on first access of viewModel, once the intent is available, and passes the
     * category id and the virtual flag as Koin parameters in that order. Each getter parses the
     * extra on its own, so a bad extra yields id 0 and false here instead of an exception.
     */
    internal val viewModel by viewModel<CategoryExpertsViewModel> {
        parametersOf(getCategoryId(), getIsVirtualFeaturedCategory())
    }

    /**
     * Registered as a property initializer so it exists before the activity starts, as the
     * Activity Result API requires. Only RESULT_OK is handled; a cancel or any other code leaves
     * the current filters untouched.
     */
    private val filterActivityResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                Timber.tag("FilterDebug").d("Filtering ${result.data}")
                // The filter screen returns its choice as JSON under the filters extra. A missing
                // extra and JSON that Gson cannot read both end as null, and in that case
                // applyFilter is not called.
                val filters = result.data?.getStringExtra("filters")
                    ?.let { filtersResponse ->
                        runCatching {
                            Gson().fromJson<FiltersEntity>(
                                filtersResponse,
                                object : TypeToken<FiltersEntity>() {}.type
                            )
                        }.getOrNull()
                    }
                if (filters != null) {
                    viewModel.applyFilter(filters)
                }
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reads the same extra the ViewModel getters read, here for the category name. If the
        // extras or the string are missing, the !! throws inside runCatching, and onCreate returns
        // before setContent, so the activity shows no Compose content.
        val args = runCatching {
            Gson().fromJson<CategoryExpertsArgs>(
                intent.extras!!.getString(ARG_CATEGORY_EXPERTS)!!,
                object : TypeToken<CategoryExpertsArgs>() {}.type,
            )
        }.getOrNull() ?: return

        setContent {
            // Collected inside setContent so the screen recomposes when the paging items, the
            // expanded card or the filters change. The two StateFlows stop collecting while the
            // lifecycle is below STARTED.
            val expertPagingItems = viewModel.expertPagingFlow.collectAsLazyPagingItems()
            val expandedCardId by viewModel.expandedCardId.collectAsStateWithLifecycle()
            val filtersEntity by viewModel.filtersEntity.collectAsStateWithLifecycle()
            // Keyed on Unit, so side-effect collection starts once when the content first
            // composes. It is cancelled only when the content leaves composition, not on
            // recomposition.
            LaunchedEffect(Unit) {
                collectSideEffects()
            }
            // The overlay is emitted before the screen, so without zIndex(1f) the screen would
            // draw over it. It is shown only while viewModel.loading is true.
            if (viewModel.loading) {
                Box(
                    Modifier
                        .zIndex(1f)
                        .fillMaxSize()
                ) {
                    MinnectLoading(Modifier.align(alignment = Alignment.Center))
                }
            }
            // Every action is wired either to a ViewModel method or to a navigate function below,
            // so the composable itself holds no navigation logic.
            CategoryExpertsScreen(
                backClick = BackPressAction(this@CategoryExpertsActivity),
                expertClick = ::navigateToExpertDetail,
                cardExpanded = viewModel::cardExpanded,
                cardCollapsed = viewModel::cardCollapsed,
                messageClick = viewModel::messageClick,
                callClick = ::navigateScheduleCallScreen,
                updateFilter = viewModel::applyFilter,
                filterClick = {
                    navigateToSortFilter(filtersEntity ?: FiltersEntity())
                },
                categoryName = args.categoryName,
                filterVisible = viewModel.isVirtualFeaturedCategory.not(),
                entity = filtersEntity,
                expertsPagingItems = expertPagingItems,
                expandedCardId = expandedCardId,
                refresh = viewModel::refresh
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // Sends a screen-view event on every resume, so returning from the filter, chat or detail
        // screens counts as another view.
        getKoinScope().get<AnalyticsService>()
            .sendEvent(AnalyticsService.Events.ScreenView)
    }

    /**
     * Parses the whole args JSON again just for the id. Any failure in that parse gives 0.
     */
    private fun getCategoryId(): Int {
        return runCatching {
            Gson().fromJson<CategoryExpertsArgs>(
                intent.extras!!.getString(ARG_CATEGORY_EXPERTS)!!,
                object : TypeToken<CategoryExpertsArgs>() {}.type,
            )
        }.getOrNull()?.categoryId ?: 0
    }

    /**
     * Uses the same parse as getCategoryId and falls back to false on any failure.
     */
    private fun getIsVirtualFeaturedCategory(): Boolean {
        return runCatching {
            Gson().fromJson<CategoryExpertsArgs>(
                intent.extras!!.getString(ARG_CATEGORY_EXPERTS)!!,
                object : TypeToken<CategoryExpertsArgs>() {}.type,
            )
        }.getOrNull()?.isVirtualFeaturedExperts ?: false
    }

    /**
     * Lays out the header and the list for one category from its parameters alone. Every action
     * leaves through a lambda, which lets the preview drive it with fixed data. The header layout
     * depends on two inputs: whether the bar is expanded and whether the filter is visible.
     */
    @OptIn(ExperimentalMaterial3Api::class, ExperimentalLayoutApi::class)
    @Composable
    fun CategoryExpertsScreen(
        backClick: () -> Unit,
        expertClick: (FeaturedExpertDto) -> Unit,
        cardExpanded: (FeaturedExpertDto) -> Unit,
        cardCollapsed: (FeaturedExpertDto) -> Unit,
        messageClick: (FeaturedExpertDto) -> Unit,
        callClick: (FeaturedExpertDto) -> Unit,
        updateFilter: (FiltersEntity) -> Unit,
        filterClick: () -> Unit,
        categoryName: String,
        filterVisible: Boolean,
        entity: FiltersEntity?,
        expertsPagingItems: LazyPagingItems<FeaturedExpertDto>,
        expandedCardId: String?,
        refresh: () -> Unit,
        modifier: Modifier = Modifier,
    ) {
        val context = LocalContext.current
        // exitUntilCollapsed collapses the large bar as the list scrolls up and expands it again
        // only when the list is back at its top. collapsedFraction runs from 0 when expanded to 1
        // when collapsed and drives every derived value below.
        val behavior = TopAppBarDefaults.exitUntilCollapsedScrollBehavior(rememberTopAppBarState())
        val isExpanded by remember { derivedStateOf(IsExpandedProvider(behavior)) }
        // Gives the title column's weight, and only the first half of the collapse counts.
        // Fraction 0 gives progress 1 and weight 3; fraction 0.25 gives 1.5. Fraction 0.5 or more
        // gives 0, which is replaced by 1 because Compose rejects a weight of zero.
        val titlePaddingsWeight by remember {
            derivedStateOf {
                val weightSum = 3.0f
                val expandedRatioThreshold = 0.5f
                val expandedRatio = behavior.state.collapsedFraction
                val progress = 1f - (expandedRatio.coerceIn(0f, expandedRatioThreshold) / expandedRatioThreshold)
                val weight = weightSum * progress
                if (weight == 0f) 1f else weight
            }
        }
        // Mirrors the title weight for the side sections: fraction 0.25 gives 1.5, and 0.5 or more
        // gives 3. At fraction 0 the raw weight is 0, so it is replaced by the full sum of 3; just
        // above 0 it is small, e.g. 0.01 gives 0.06.
        val titlePaddingsReverseWeight by remember {
            derivedStateOf {
                val weightSum = 3.0f
                val expandedRatioThreshold = 0.5f
                val expandedRatio = behavior.state.collapsedFraction
                val progress = (expandedRatio.coerceIn(0f, expandedRatioThreshold) / expandedRatioThreshold)
                val weight = weightSum * progress
                if (weight == 0f) weightSum else weight
            }
        }
        // Title size in sp. It is 48 when expanded and 43 at fraction 0.25, easing down to 38 at
        // half collapse and staying there.
        val titleTextSize by remember {
            derivedStateOf {
                val maxWidth = 48.0f
                val width = 38.0f
                val expandedRatioThreshold = 0.5f
                val expandedRatio = behavior.state.collapsedFraction
                val progress = 1f - (expandedRatio.coerceIn(0f, expandedRatioThreshold) / expandedRatioThreshold)
                val weight = width + (maxWidth - width) * progress
                if (weight == 0f) width else weight
            }
        }
        // Same curve for the experts count: 32 when expanded, 28 at fraction 0.25, and 24 once the
        // fraction reaches 0.5.
        val expertsCountTextSize by remember {
            derivedStateOf {
                val maxWidth = 32.0f
                val width = 24.0f
                val expandedRatioThreshold = 0.5f
                val expandedRatio = behavior.state.collapsedFraction
                val progress = 1f - (expandedRatio.coerceIn(0f, expandedRatioThreshold) / expandedRatioThreshold)
                val weight = width + (maxWidth - width) * progress
                if (weight == 0f) width else weight
            }
        }
        // Connecting the scaffold's nested scroll to the bar's behavior is what moves
        // collapsedFraction as the list in the content scrolls.
        Scaffold(
            modifier = modifier.nestedScroll(behavior.nestedScrollConnection),
            topBar = {
                val titleExpanded = IsExpandedProvider(behavior)()
                LargeTopAppBar(
                    title = {
                        // The bar grows to its title's height, so the title fills the width only:
                        // filling the height too would take the whole screen from the list.
                        Row(
                            Modifier
                                .background(Color.White)
                                .padding(
                                    horizontal = dimensionResource(R.dimen.padding_small_medium)
                                )
                                .fillMaxWidth(),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            // The title column's share of the row follows titlePaddingsWeight, so
                            // it is largest while the bar is fully expanded.
                            Column(
                                Modifier
                                    .weight(titlePaddingsWeight)
                                    .wrapContentHeight(),
                                verticalArrangement = Arrangement.Center,
                            ) {
                                // Line height follows the font size, so the title block shrinks
                                // with the text instead of keeping the expanded spacing.
                                Text(
                                    text = categoryName,
                                    fontSize = titleTextSize.sp,
                                    lineHeight = titleTextSize.sp
                                )
                                // The count is shown only while the bar is expanded. It slides and
                                // fades in on expanding but only fades out on collapsing.
                                AnimatedVisibility(
                                    modifier = Modifier
                                        .background(color = Color.White),
                                    visible = titleExpanded,
                                    enter = slideInVertically() + fadeIn(),
                                    exit = fadeOut(),
                                ) {
                                    // itemCount is the number of items the paging list currently
                                    // holds, so the figure grows as more pages load. The same
                                    // number also picks the plural form.
                                    Text(
                                        text =
                                            context.resources.getQuantityString(
                                                R.plurals.common_experts_count,
                                                expertsPagingItems.itemCount,
                                                expertsPagingItems.itemCount
                                            ),
                                        style = TextStyle(
                                            color = colorResource(R.color.neutral_500),
                                            fontSize = expertsCountTextSize.sp,
                                            textAlign = TextAlign.Center,
                                        ),
                                    )
                                }
                            }
                            // The header has four layouts. Expanded without the filter, a message
                            // section with weight 4 sits beside the title. Expanded with the
                            // filter, message and video sections follow the title, then the filter
                            // row. Collapsed with the filter, both sections move into the filter
                            // row next to the icon. Collapsed without the filter, only the title
                            // is shown.
                            if (titleExpanded && filterVisible.not()) {
                                Box(
                                    modifier = Modifier.weight(4f),
                                    contentAlignment = Alignment.CenterStart,
                                ) {
                                    CategoryMessageSection()
                                }
                            }
                            if (titleExpanded && filterVisible) {
                                Box(
                                    modifier = Modifier.weight(titlePaddingsReverseWeight),
                                    contentAlignment = Alignment.CenterStart,
                                ) {
                                    // fillMaxWidth lets the message section fill its box's
                                    // weighted share, leaving 4 dp before the video section.
                                    CategoryMessageSection(
                                        Modifier
                                            .padding(
                                                end = 4.dp
                                            )
                                            .fillMaxWidth()
                                    )
                                }
                                Box(
                                    modifier = Modifier.weight(3f),
                                    contentAlignment = Alignment.CenterStart,
                                ) {
                                    CategoryVideoSection()
                                }
                            }
                            // Weighted by titlePaddingsReverseWeight, so this row gains space as
                            // the bar collapses while the title column gives it up.
                            if (filterVisible) {
                                Row(
                                    modifier = Modifier.weight(titlePaddingsReverseWeight),
                                    verticalAlignment = Alignment.CenterVertically,
                                    horizontalArrangement = Arrangement.Start,
                                ) {
                                    // When the bar is collapsed, the two sections join the icon in
                                    // this row, because their expanded copies above are no longer
                                    // composed.
                                    if (titleExpanded.not()) {
                                        CategoryMessageSection(Modifier.padding(end = 4.dp))
                                        CategoryVideoSection(Modifier.padding(end = 4.dp))
                                    }

                                    Image(
                                        modifier = Modifier
                                            .clickable {
                                                // Calls the lambda built in onCreate, which opens
                                                // the sort/filter screen; the result comes back
                                                // through filterActivityResult.
                                                filterClick()
                                            },
                                        painter = painterResource(R.drawable.ic_filter),
                                        contentDescription = "Filter icon"
                                    )
                                }
                            }
                        }
                    },
                    navigationIcon = {
                        IconButton(onClick = backClick) {
                            Image(
                                painter = painterResource(id = com.lanlenor.valuetainment.R.drawable.ic_arrow_back_dark),
                                contentDescription = "Back"
                            )
                        }
                    },
                    colors = TopAppBarDefaults.largeTopAppBarColors(
                        containerColor = Color.Transparent,
                        scrolledContainerColor = Color.White
                    ),
                    windowInsets = TopAppBarDefaults.windowInsets.only(WindowInsetsSides.Top),
                    scrollBehavior = behavior
                )
            },
            containerColor = Color.White,
            content = { paddingValues ->
                Column(
                    modifier = Modifier
                        .padding(paddingValues)
                        .fillMaxSize(),
                    verticalArrangement = Arrangement.Top,
                ) {
                    // Receives its own remembered derived expanded state, created at this call
                    // site, not the isExpanded value declared above.
                    CategoryExpertsContent(
                        expertsPagingItems = expertsPagingItems,
                        refresh = refresh,
                        filtersEntity = entity,
                        updateFilter = updateFilter,
                        isExpanded = remember { derivedStateOf(IsExpandedProvider(behavior)) },
                        expertClick = expertClick,
                        cardExpanded = cardExpanded,
                        cardCollapsed = cardCollapsed,
                        expandedCardId = expandedCardId,
                        messageClick = messageClick,
                        callClick = callClick
                    )(PaddingValues())
                }
            },
        )
    }

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun mockExpertsPagingItems(expertDtos: List<FeaturedExpertDto>): LazyPagingItems<FeaturedExpertDto> {
        // Wraps a fixed list as a single page, so previews get LazyPagingItems without a pager or
        // a data source.
        return flowOf<PagingData<FeaturedExpertDto>>(PagingData.from(expertDtos))
            .collectAsLazyPagingItems()
    }

    @Composable
    fun CategoryExpertsScreenPreview(
        @PreviewParameter(FeaturedExpertDtoPrevParam::class) expertDto: FeaturedExpertDto,
    ) {
        // Uses one sample expert and no-op callbacks, with the filter visible and no expanded
        // card, so the header shows its filter layouts.
        val expertsPagingItems = mockExpertsPagingItems(listOf(expertDto))
        CategoryExpertsScreen(
            backClick = {},
            expertClick = {},
            cardExpanded = {},
            cardCollapsed = {},
            messageClick = {},
            callClick = {},
            updateFilter = {},
            filterClick = {},
            categoryName = "Business",
            filterVisible = true,
            entity = null,
            expertsPagingItems = expertsPagingItems,
            expandedCardId = null,
            refresh = {}
        )
    }

    internal fun navigateToLogin() {
        // Opens login on top of this screen without finishing it.
        startActivity(LoginActivity.newInstance(this))
    }

    /**
     * The category list is sent empty and only the current filters are passed. The outcome
     * arrives in filterActivityResult.
     */
    internal fun navigateToSortFilter(filters: FiltersEntity) {
        val args = SortFilterArgs(
            categories = emptyList(),
            appliedFilters = filters
        )
        val intent = SortFilterActivity.newInstance(this, args)
        filterActivityResult.launch(intent)
    }


    /**
     * Guests are sent to login instead of the chat.
     */
    internal fun navigateIndividualChatScreen(expert: FeaturedExpertDto, chatId: String?) {
        if (AppState.isGuest) {
            startActivity(LoginActivity.newInstance(this))
        } else {
            // Copies the rates, status and rating from the list item unchanged. A null picture URL
            // becomes an empty string, and chatId may be null.
            val args = IndividualChatArgs(
                expertId = expert.id,
                expertFirstName = expert.firstName,
                expertLastName = expert.lastName,
                expertAvatarUrl = expert.urlPicture.orEmpty(),
                expertVerified = expert.isVerified,
                textAnswerRate = expert.textQuestionRate,
                videoAnswerRate = expert.questionVideoRate,
                videoCallRate = expert.videoCallRate,
                expertStatus = expert.status,
                rating = expert.rating,
                chatId = chatId
            )
            // chatId is passed both inside args and as its own argument to newInstance.
            startActivity(IndividualChatActivity.newInstance(this, args, chatId))
        }
    }

    internal fun navigateScheduleCallScreen(expert: FeaturedExpertDto) {
        // Uses the same guest check as the chat path, so guests reach login and never the booking
        // screen.
        if (AppState.isGuest) {
            startActivity(LoginActivity.newInstance(this))
        } else {
            // Passes only the video call rate, and the picture URL falls back to an empty string.
            val args = ScheduleCallArgs(
                expertId = expert.id,
                firstName = expert.firstName,
                lastName = expert.lastName,
                videoCallRate = expert.videoCallRate,
                expertAvatarUrl = expert.urlPicture.orEmpty(),
                rating = expert.rating,
                expertStatus = expert.status,
            )
            startActivity(ScheduleCallActivity.newInstance(this, args))
        }
    }

    internal fun navigateToExpertDetail(featuredExpertDto: FeaturedExpertDto) {
        // Unlike chat and call, opening the detail screen has no guest check, and only the expert
        // id is passed.
        startActivity(
            ExpertDetailActivity.newInstance(
                this, ExpertDetailArgs(
                    id = featuredExpertDto.id
                )
            )
        )
    }

    companion object {
        /**
         * Key for the args JSON; newInstance writes it, and onCreate plus both getters read it.
         */
        private const val ARG_CATEGORY_EXPERTS = "CategoryExpertsArg"

        fun newInstance(context: Context, args: CategoryExpertsArgs): Intent {
            return Intent(context, CategoryExpertsActivity::class.java).apply {
                // Args travel as a Gson JSON string rather than as typed extras, so every reader
                // must parse it back as CategoryExpertsArgs.
                putExtra(ARG_CATEGORY_EXPERTS, Gson().toJson(args))
            }
        }
    }
}
