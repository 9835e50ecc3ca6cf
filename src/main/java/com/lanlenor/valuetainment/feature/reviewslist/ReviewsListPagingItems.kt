/*
 * Shared composable slots for a paged list's trailing item: a loading indicator while a page
 * loads, and a generic error view.
 */
package com.lanlenor.valuetainment.feature.reviewslist

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.paging.LoadState
import com.lanlenor.valuetainment.designsystem.error.MinnectError
import com.lanlenor.valuetainment.designsystem.loading.MinnectLoading

val pagingLoadingItem: @Composable LazyItemScope.() -> Unit = {
    MinnectLoading()
}

/**
 * The LoadState.Error argument is not read, so every failure looks the same.
 */
val pagingErrorItem: @Composable LazyItemScope.(LoadState.Error) -> Unit = {
    MinnectError()
}
