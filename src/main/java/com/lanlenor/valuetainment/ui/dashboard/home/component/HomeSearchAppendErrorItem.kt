/*
 * Renders the shared MinnectError view as one item of a lazy list, for a paging append that ended
 * in LoadState.Error.
 */
package com.lanlenor.valuetainment.ui.dashboard.home.component

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.paging.LoadState
import com.lanlenor.valuetainment.designsystem.error.MinnectError

@Composable
internal fun LazyItemScope.HomeSearchAppendErrorItem(it: LoadState.Error) {
    MinnectError()
}
