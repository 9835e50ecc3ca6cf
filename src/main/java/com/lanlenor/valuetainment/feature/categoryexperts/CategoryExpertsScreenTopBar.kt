/*
 * Builds the screen's large Material 3 top app bar, with the category title and expert count, a
 * back button and a filter action. Size and padding values arrive as State objects and are passed
 * unread to CategoryExpertsTitle, so they are read there rather than in this bar's invoke. The
 * given scroll behavior is handed to the bar.
 */
package com.lanlenor.valuetainment.feature.categoryexperts

import android.content.Context
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LargeTopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.paging.compose.LazyPagingItems
import com.lanlenor.valuetainment.data.home.dto.FeaturedExpertDto

// --------------------------------------------------------------------------------------------
// Top app bar
// --------------------------------------------------------------------------------------------

internal class CategoryExpertsScreenTopBar(
    private val scrollBehavior: TopAppBarScrollBehavior,
    private val expertsPagingItems: LazyPagingItems<FeaturedExpertDto>,
    private val titlePaddingsWeight: State<Float>,
    private val titleTextSize: State<TextUnit>,
    private val categoryName: String,
    private val titlePaddingsReverseWeight: State<Float>,
    private val context: Context,
    private val expertsCountTextSize: State<TextUnit>,
    private val backClick: () -> Unit,
    private val filterVisible: Boolean,
    private val filterClick: () -> Unit
) {
    /**
     * Everything the bar shows comes from constructor values fixed at creation. The caller must
     * build a new instance when backClick, filterClick or filterVisible change.
     */
    @Composable
    operator fun invoke() {
        // The container and scrolled colors are both half-transparent white, so the bar looks the
        // same whether or not content has scrolled beneath it. The 8 dp horizontal padding insets
        // the whole bar, icons included.
        LargeTopAppBar(
            title = {
                CategoryExpertsTitle(
                    expertsPagingItems = expertsPagingItems,
                    titleWeight = titlePaddingsWeight,
                    titleTextSize = titleTextSize,
                    categoryName = categoryName,
                    titlePaddingsReverseWeight = titlePaddingsReverseWeight,
                    context = context,
                    expertsCountTextSize = expertsCountTextSize
                )
            },
            modifier = Modifier
                .padding(horizontal = 8.dp)
                .fillMaxWidth(),
            navigationIcon = {
                CategoryExpertsNavigationIcon(backClick)
            },
            actions = {
                CategoryExpertsActions(
                    filterVisible = filterVisible,
                    filterClick = filterClick
                )
            },
            colors = TopAppBarDefaults.topAppBarColors(
                containerColor = Color.White.copy(alpha = 0.5f),
                scrolledContainerColor = Color.White.copy(alpha = .5f)
            ),
            scrollBehavior = scrollBehavior
        )
    }
}
