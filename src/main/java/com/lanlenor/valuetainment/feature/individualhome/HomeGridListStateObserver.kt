/*
 * A list-state callback whose body does nothing, so passing it ignores every scroll-state update.
 */
package com.lanlenor.valuetainment.feature.individualhome

import androidx.compose.foundation.lazy.LazyListState

private object HomeGridListStateObserver : (LazyListState) -> Unit {
    override fun invoke(state: LazyListState) {
    }
}
