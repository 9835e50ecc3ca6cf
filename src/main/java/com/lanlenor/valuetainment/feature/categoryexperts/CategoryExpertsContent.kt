/*
 * Shows the category experts screen body from a paged list of experts: an optional filter row,
 * then exactly one of a loader, an error view, an empty-result view or the pull-to-refresh list.
 * The item count and the paging load states pick which one, and they are read again on every
 * recomposition. ExpertsLazyListContent builds the list rows, and a pull goes through
 * PullRefreshStateRefresh to the refresh callback.
 */
package com.lanlenor.valuetainment.feature.categoryexperts

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import com.lanlenor.valuetainment.data.dashboard.experts.model.FiltersEntity
import com.lanlenor.valuetainment.data.dashboard.experts.model.showRedDot
import com.lanlenor.valuetainment.data.home.dto.FeaturedExpertDto
import com.lanlenor.valuetainment.designsystem.error.MinnectError
import com.lanlenor.valuetainment.designsystem.loading.MinnectLoading
import com.lanlenor.valuetainment.ui.dashboard.home.component.EmptySearchContent
import com.lanlenor.valuetainment.ui.dashboard.home.component.FiltersRow

internal class CategoryExpertsContent(
    private val expertsPagingItems: LazyPagingItems<FeaturedExpertDto>,
    private val refresh: () -> Unit,
    private val filtersEntity: FiltersEntity?,
    private val updateFilter: (FiltersEntity) -> Unit,
    private val isExpanded: State<Boolean>,
    private val expertClick: (FeaturedExpertDto) -> Unit,
    private val cardExpanded: (FeaturedExpertDto) -> Unit,
    private val cardCollapsed: (FeaturedExpertDto) -> Unit,
    private val expandedCardId: String?,
    private val messageClick: (FeaturedExpertDto) -> Unit,
    private val callClick: (FeaturedExpertDto) -> Unit,
) {
    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        val loadState = expertsPagingItems.loadState
        // An empty list is the only case where the loader, error or empty view replaces the list;
        // once items exist, a refresh or a failed refresh still shows them.
        val isEmpty = expertsPagingItems.itemCount == 0
        // Idle only when none of refresh, prepend or append is loading, so the empty view stays
        // hidden while any page is still loading.
        val isNotLoading = loadState.refresh !is LoadState.Loading && loadState.prepend !is LoadState.Loading && loadState.append !is LoadState.Loading
        val isRefreshing = loadState.refresh is LoadState.Loading
        // This is checked before the empty case below because an empty list with a failed refresh
        // is also idle; in the other order the error would look like an empty result.
        val shouldSHowError = isEmpty && loadState.refresh is LoadState.Error
        val shouldShowEmptyList = isEmpty && isNotLoading
        val shouldShowLoading = isEmpty && isRefreshing
        // Drives the pull indicator only when items are shown; for example, 0 items while
        // refreshing gives the loader, and 5 items while refreshing gives the list with a spinning
        // indicator.
        val shouldListenPulRefreshTrigger = !isEmpty && isRefreshing
        val pullRefreshState = rememberPullRefreshState(
            refreshing = shouldListenPulRefreshTrigger,
            onRefresh = remember(refresh) {
                PullRefreshStateRefresh(
                    refresh
                )
            },
        )
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(paddingValues),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            filtersEntity?.let { entity ->
                if (entity.showRedDot) {
                    FiltersRow(
                        updateFilter,
                        entity,
                        Modifier
                            .align(alignment = Alignment.Start)
                            .padding(horizontal = 24.dp),
                        CategoryExpertsFilterRowCallback,
                        0,
                    )
                    Spacer(modifier = Modifier.height(12.dp))
                }
            }
            if (shouldShowLoading) {
                // Pushes the loader down by thirty percent of the column's available height.
                Spacer(modifier = Modifier.fillMaxHeight(0.3f))
                MinnectLoading()
            } else if (shouldSHowError) {
                MinnectError()
            } else if (shouldShowEmptyList) {
                EmptySearchContent()
            } else {
                // Pull-to-refresh responds only while isExpanded reads true, and reading the State
                // here updates this when the bar expands or collapses.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .pullRefresh(
                            state = pullRefreshState,
                            enabled = isExpanded.value,
                        )
                ) {
                    LazyColumn(
                        modifier = Modifier
                            .padding(horizontal = 24.dp),
                        contentPadding = PaddingValues(
                            top = 12.dp,
                            bottom = 20.dp
                        ),
                        verticalArrangement = Arrangement.spacedBy(12.dp),
                        horizontalAlignment = Alignment.CenterHorizontally,
                        content = ExpertsLazyListContent(
                            expertsPagingItems,
                            expertClick,
                            cardExpanded,
                            cardCollapsed,
                            expandedCardId,
                            messageClick,
                            callClick
                        ),
                    )
                    // Drawn after the list inside the box so it sits over the list's top edge,
                    // using the same refreshing flag and state as the gesture.
                    PullRefreshIndicator(
                        refreshing = shouldListenPulRefreshTrigger,
                        state = pullRefreshState,
                        modifier = Modifier.align(alignment = Alignment.TopCenter),
                    )
                }
            }
        }
    }
}
