package com.lanlenor.valuetainment.feature.categoryexperts

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.paging.LoadState
import com.lanlenor.valuetainment.designsystem.error.MinnectError
import com.lanlenor.valuetainment.designsystem.loading.MinnectLoading

/**
 * Each lambda is created once, at object initialization, and then reused.
 */
object ComposableSingletons {
    object CategoryExpertsActivityLambdas {
        // Loading item shown while the first page is being fetched
        internal val `lambda-1`: @Composable LazyItemScope.() -> Unit = {
            MinnectLoading()
        }

        /**
         * The error argument is ignored, so every error shows the same MinnectError.
         */
        internal val `lambda-2`: @Composable LazyItemScope.(LoadState.Error) -> Unit =
            { MinnectError() }

        internal val `lambda-3`: @Composable LazyItemScope.() -> Unit = { // Show loading spinner
            MinnectLoading()
        }

        internal val `lambda-4`: @Composable LazyItemScope.(LoadState.Error) -> Unit =
            { MinnectError() }
    }
}
