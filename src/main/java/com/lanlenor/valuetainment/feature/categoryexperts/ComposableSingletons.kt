/*
 * Holds fixed composable lambdas for list load-state rows: loading rows show MinnectLoading and
 * error rows show MinnectError.
 */
package com.lanlenor.valuetainment.feature.categoryexperts

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.paging.LoadState
import com.lanlenor.valuetainment.designsystem.error.MinnectError
import com.lanlenor.valuetainment.designsystem.loading.MinnectLoading

object ComposableSingletons {
    object CategoryExpertsActivityLambdas {
        // Loading item shown while the first page is being fetched
        internal val prependLoadingItem: @Composable LazyItemScope.() -> Unit = {
            MinnectLoading()
        }

        /**
         * Takes the LoadState.Error but never reads it, so every prepend failure renders the same
         * MinnectError.
         */
        internal val prependErrorItem: @Composable LazyItemScope.(LoadState.Error) -> Unit =
            { MinnectError() }

        internal val appendLoadingItem: @Composable LazyItemScope.() -> Unit = { // Show loading spinner
            MinnectLoading()
        }

        /**
         * As with the prepend error item, the error argument is unused, so the row looks the same
         * whatever failed.
         */
        internal val appendErrorItem: @Composable LazyItemScope.(LoadState.Error) -> Unit =
            { MinnectError() }
    }
}
