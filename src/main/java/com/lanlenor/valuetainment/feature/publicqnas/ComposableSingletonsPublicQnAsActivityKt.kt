package com.lanlenor.valuetainment.feature.publicqnas

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.paging.LoadState

import com.lanlenor.valuetainment.designsystem.error.MinnectError
import com.lanlenor.valuetainment.designsystem.loading.MinnectLoading

// Shared loading and error items for the paged lists' load states
object ComposableSingletonsPublicQnAsActivityKt {
    /**
     * Shown as a list item while a page is loading; lambda_3 renders the same MinnectLoading.
     */
    internal val lambda_1: @Composable (LazyItemScope.() -> Unit) =
        @Composable {
            MinnectLoading()
        }

    /**
     * Shown as a list item when a page load fails; lambda_4 renders the same MinnectError.
     */
    internal val lambda_2: @Composable (LazyItemScope.(LoadState.Error) -> Unit) =
        @Composable {
            MinnectError()
        }

    internal val lambda_3: @Composable (LazyItemScope.() -> Unit) =
        @Composable {
            MinnectLoading()
        }

    internal val lambda_4: @Composable (LazyItemScope.(LoadState.Error) -> Unit) =
        @Composable {
            MinnectError()
        }
}
