/*
 * Connects the view model's side-effect flow to a PublicQnAsSideEffectCollector that acts on the
 * activity and the paging list.
 */
package com.lanlenor.valuetainment.feature.publicqnas

import androidx.paging.compose.LazyPagingItems
import com.lanlenor.valuetainment.base.model.state.PublicQnAItemState

class PublicQnAsActivityOnCreateCollector(
    private val activity: PublicQnAsActivity,
    private val publicQnAs: LazyPagingItems<PublicQnAItemState>
) {
    /**
     * Suspends while the flow keeps emitting; cancelling the calling coroutine is what ends
     * collection.
     */
    suspend fun collectSideEffects() {
        activity.viewModel.sideEffect.collect(
            PublicQnAsSideEffectCollector(activity, publicQnAs)
        )
    }
}
