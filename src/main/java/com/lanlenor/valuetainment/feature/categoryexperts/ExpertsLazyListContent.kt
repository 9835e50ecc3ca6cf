/*
 * Fills the experts lazy list in order: a prepend load-state slot, one row per paged expert, then
 * an append load-state slot.
 */
package com.lanlenor.valuetainment.feature.categoryexperts

import androidx.compose.foundation.lazy.LazyListScope
import androidx.paging.compose.LazyPagingItems
import com.lanlenor.valuetainment.core.pagingLoadStateItem
import com.lanlenor.valuetainment.data.home.dto.FeaturedExpertDto

internal class ExpertsLazyListContent(
    private val expertsPagingItems: LazyPagingItems<FeaturedExpertDto>,
    private val expertClick: (FeaturedExpertDto) -> Unit,
    private val cardExpanded: (FeaturedExpertDto) -> Unit,
    private val cardCollapsed: (FeaturedExpertDto) -> Unit,
    private val expandedCardId: String?,
    private val messageClick: (FeaturedExpertDto) -> Unit,
    private val callClick: (FeaturedExpertDto) -> Unit,
) : Function1<LazyListScope, Unit> {
    override fun invoke(scope: LazyListScope) {
        // Placed first so prepend loading and error items appear above the rows.
        scope.pagingLoadStateItem(
            expertsPagingItems.loadState.prepend,
            "prepend",
            ComposableSingletons.CategoryExpertsActivityLambdas.prependLoadingItem,
            ComposableSingletons.CategoryExpertsActivityLambdas.prependErrorItem,
        )
        // Built once per fill and shared by every row, so each row sees the same expanded card id
        // and callbacks.
        val item = CategoryExpertsItem(
            expertsPagingItems,
            expertClick,
            cardExpanded,
            cardCollapsed,
            expandedCardId,
            messageClick,
            callClick
        )
        // Rows are keyed through ExpertItemKey over the paging items, and the row count follows
        // itemCount as pages arrive.
        scope.items(
            count = expertsPagingItems.itemCount,
            key = ExpertItemKey(
                expertsPagingItems
            ),
            itemContent = { index -> item(this, index) }
        )
        // Placed after the rows so append loading and error items appear at the end of the list.
        scope.pagingLoadStateItem(
            expertsPagingItems.loadState.append,
            "append",
            ComposableSingletons.CategoryExpertsActivityLambdas.appendLoadingItem,
            ComposableSingletons.CategoryExpertsActivityLambdas.appendErrorItem,
        )
    }
}
