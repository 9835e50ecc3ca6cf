/*
 * Renders the home screen's search results: a title row with sort and filter controls, an optional
 * filter row, and a paged list of experts. The composable chooses between a loading, error, empty
 * or list view from the Paging load states. Sorting goes through a modal bottom sheet whose apply
 * callback rewrites the sort fields of the caller's FiltersEntity in place and reports through
 * activateSort whether sorting is active. A helper wraps a fixed list as LazyPagingItems so the
 * preview can render without a data source.
 */
package com.lanlenor.valuetainment.ui.dashboard.home.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.core.pagingLoadStateItem
import com.lanlenor.valuetainment.data.dashboard.experts.model.FiltersEntity
import com.lanlenor.valuetainment.data.home.dto.FeaturedExpertDto
import com.lanlenor.valuetainment.designsystem.card.FeaturedExpertRowCard
import com.lanlenor.valuetainment.designsystem.error.MinnectError
import com.lanlenor.valuetainment.designsystem.loading.MinnectLoading
import com.lanlenor.valuetainment.designsystem.prevparams.FeaturedExpertDtoPrevParam
import com.lanlenor.valuetainment.feature.geosearch.SortByBottomSheet
import com.lanlenor.valuetainment.ui.dashboard.utils.SortByOptions
import java.util.UUID
import kotlinx.coroutines.flow.flowOf

/**
 * Most state is passed in by the caller; only the sort sheet's visibility and the selected sort
 * label are held locally and remembered across recompositions.
 */
@Composable
fun HomeSearchContent(
    sortActive: Boolean,
    activateSort: (Boolean) -> Unit,
    displayFilterRow: Boolean,
    filterCounter: Int,
    updateFilter: (FiltersEntity) -> Unit,
    clearFilter: (Int) -> Unit,
    expertClick: (FeaturedExpertDto) -> Unit,
    totalCount: Int,
    filtersEntity: FiltersEntity?,
    filteredExperts: LazyPagingItems<FeaturedExpertDto>,
    modifier: Modifier = Modifier,
    showBottomSheet: (Boolean) -> Unit,
    search: String?,
    onSearch: () -> Unit,
) {
    val sheetState = rememberModalBottomSheetState()
    // Set to true by the title row's callback and set back to false when the sheet is dismissed or
    // applied.
    var showSortBySheet by remember {
        mutableStateOf(false)
    }
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally

    ) {
        val loadState = filteredExperts.loadState
        val isEmpty = filteredExperts.itemCount == 0
        // Covers all three load directions, so an empty list that is still prepending or appending
        // counts as loading and does not fall into the empty view.
        val isLoading = loadState.refresh is LoadState.Loading || loadState.prepend is LoadState.Loading || loadState.append is LoadState.Loading
        val staticLoading = loadState.refresh is LoadState.Loading
        // A refresh error shows the error view only when there are no items; if items are already
        // loaded, the list stays visible.
        val isError = isEmpty && loadState.refresh is LoadState.Error
        val isNotLoadingEmpty = isEmpty && !isLoading
        // Because this also requires staticLoading, the loading branch below depends on
        // staticLoading alone.
        val isStaticEmpty = isEmpty && staticLoading

        val defaultSortTitle = stringResource(R.string.number_of_consultations)
        // Starts with the localized consultations label paired with DESC, and is passed back into
        // the sheet so that it reopens showing the last choice.
        var selectedOption by remember {
            mutableStateOf(Pair(defaultSortTitle, SortByOptions.DESC.value))
        }
        if (showSortBySheet) {
            ModalBottomSheet(onDismissRequest = {
                showSortBySheet = false
            }, sheetState = sheetState) {
                SortByBottomSheet(
                    onDismissRequest = {
                        showSortBySheet = it
                    },
                    onApply = { showSortBy, option, isActive ->
                        // Only one sort criterion is active at a time
                        filtersEntity?.apply {
                            // All five sort fields are cleared first so that at most one is set
                            // afterwards. For example, "Highest Rated" leaves only ratingSort =
                            // DESC.
                            consultations = null
                            sortName = null
                            ratingSort = null
                            sortQuickQuestionRate = null
                            sortVideoRate = null
                            // The option is matched against these literal labels. An option that
                            // matches none of them leaves every sort field null.
                            when (option) {
                                "Highest Rated" -> {
                                    ratingSort = SortByOptions.DESC.value
                                }

                                "Call Price Ascending" -> {
                                    sortVideoRate = SortByOptions.ASC.value
                                }

                                "Question Price Ascending" -> {
                                    sortQuickQuestionRate = SortByOptions.ASC.value
                                }

                                "Name Ascending" -> {
                                    sortName = SortByOptions.ASC.value
                                }

                                "Number of Consultations" -> {
                                    consultations = SortByOptions.DESC.value
                                }
                            }
                            // Both calls sit inside apply, so when filtersEntity is null,
                            // activateSort is not invoked and the sheet's visibility is left
                            // unchanged.
                            activateSort.invoke(isActive)
                            showSortBySheet = showSortBy
                        }
                    },
                    onSearch = onSearch,
                    selectedOption = selectedOption
                ) {
                    // The sheet reports the newly picked label and value here, and that pair
                    // becomes the next selectedOption.
                    selectedOption = it
                }
            }
        }
        // The arguments are positional. The boolean is true only while the refresh load is idle,
        // and the filter count is passed as text.
        SearchTitleContent(
            showBottomSheet,
            {
                showSortBySheet = it
            },
            totalCount,
            Modifier.fillMaxWidth(),
            loadState.refresh is LoadState.NotLoading,
            filterCounter.toString(),
            sortActive
        )
        Spacer(modifier = Modifier.height(24.dp))
        // The filter row needs a non-null entity and must also be enabled by the caller. Its
        // trailing spacer is added only together with the row.
        if (filtersEntity != null && displayFilterRow) {
            FiltersRow(
                updateFilter = updateFilter,
                filtersEntity = filtersEntity,
                modifier = Modifier.align(Alignment.Start),
                clearFilter = clearFilter,
                filterCount = filterCounter
            )
            Spacer(modifier = Modifier.height(24.dp))
        }
        // The checks run in a fixed order: a refresh in progress shows the spinner first, then an
        // error on an empty list, then the empty view, and otherwise the list.
        if (isStaticEmpty || staticLoading) {
            Spacer(modifier = Modifier.height(180.dp))
            MinnectLoading()
        } else {
            if (isError) {
                MinnectError()
            } else if (isNotLoadingEmpty) {
                EmptySearchContent()
            } else {
                LazyColumn(
                    modifier = Modifier,
                    verticalArrangement = Arrangement.spacedBy(12.dp),
                    horizontalAlignment = Alignment.Start
                ) {
                    // Shows a loading or error item at the top while earlier pages load; the fixed
                    // key keeps it distinct from expert keys.
                    pagingLoadStateItem(
                        loadState = filteredExperts.loadState.prepend,
                        key = "prepend",
                        { MinnectLoading() },
                        { MinnectError() }
                    )
                    // Loaded experts are keyed by id. A null entry gets a new random key each time
                    // this lambda runs.
                    items(
                        count = filteredExperts.itemCount,
                        key = {
                            val expert = filteredExperts[it]
                            expert?.id ?: UUID.randomUUID().toString()
                        },
                    ) { index ->
                        val expert = filteredExperts[index]
                        // A null entry (a slot whose data is not yet loaded) renders nothing.
                        expert?.let {
                            FeaturedExpertRowCard(
                                onClick = expertClick,
                                expertDto = it,
                                modifier = Modifier,
                                search = search
                            )
                        }
                    }
                    // Mirrors the prepend item at the bottom for loading or errors on later pages.
                    pagingLoadStateItem(
                        loadState = filteredExperts.loadState.append,
                        key = "append",
                        { MinnectLoading() },
                        { MinnectError() }
                    )
                    // Fixed-key spacer that adds space below the last row.
                    item(key = "BottomSpacer") {
                        Spacer(modifier = Modifier.height(32.dp))
                    }
                }
            }
        }
    }
}


@Composable
fun mockExpertsPagingItems(
    expertDtos: List<FeaturedExpertDto>
): LazyPagingItems<FeaturedExpertDto> {
    // Emits a single PagingData built from the list, so the items appear loaded without any paging
    // source.
    return flowOf(PagingData.from(expertDtos)).collectAsLazyPagingItems()
}

@Preview
@Composable
fun HomeSearchContentPreview(
    @PreviewParameter(FeaturedExpertDtoPrevParam::class) expertDto: FeaturedExpertDto
) {
    // Uses one expert from the preview parameter provider. With filtersEntity null, the filter row
    // is hidden and applying a sort changes nothing.
    val mockPagingItems = mockExpertsPagingItems(listOf(expertDto))
    HomeSearchContent(
        sortActive = true,
        activateSort = {},
        displayFilterRow = false,
        filterCounter = 3,
        updateFilter = {},
        clearFilter = {},
        expertClick = {},
        totalCount = 0,
        filtersEntity = null,
        filteredExperts = mockPagingItems,
        showBottomSheet = {},
        search = null,
        onSearch = {}
    )
}
