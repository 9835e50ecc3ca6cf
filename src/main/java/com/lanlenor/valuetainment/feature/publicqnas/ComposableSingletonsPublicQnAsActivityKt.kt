package com.lanlenor.valuetainment.feature.publicqnas

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.paging.LoadState

import com.lanlenor.valuetainment.designsystem.error.MinnectError
import com.lanlenor.valuetainment.designsystem.loading.MinnectLoading

// Shared loading and error items for the paged lists' load states
object ComposableSingletonsPublicQnAsActivityKt {
    /**
     * Shown as a list item while a page is loading; appendLoadingItem renders the same MinnectLoading.
     */
    internal val prependLoadingItem: @Composable (LazyItemScope.() -> Unit) =
        @Composable {
            MinnectLoading()
        }

    /**
     * Shown as a list item when a page load fails; appendErrorItem renders the same MinnectError.
     */
    internal val prependErrorItem: @Composable (LazyItemScope.(LoadState.Error) -> Unit) =
        @Composable {
            MinnectError()
        }

    internal val appendLoadingItem: @Composable (LazyItemScope.() -> Unit) =
        @Composable {
            MinnectLoading()
        }

    internal val appendErrorItem: @Composable (LazyItemScope.(LoadState.Error) -> Unit) =
        @Composable {
            MinnectError()
        }
}
