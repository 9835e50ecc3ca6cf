/*
 * Renders the shared MinnectLoading view as a single item inside a lazy list, for the paging
 * prepend state.
 */
package com.lanlenor.valuetainment.ui.dashboard.home.component

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.lanlenor.valuetainment.designsystem.loading.MinnectLoading

@Composable
internal fun LazyItemScope.HomeSearchPrependLoadingItem() {
    MinnectLoading()
}
