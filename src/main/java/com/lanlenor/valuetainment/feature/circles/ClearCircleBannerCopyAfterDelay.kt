/*
 * When the create-circle banner text is non-empty, waits five seconds, then blanks both the
 * Compose state and the view model's stored copy.
 */
package com.lanlenor.valuetainment.feature.circles

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

internal class ClearCircleBannerCopyAfterDelay(
    private val fragment: CirclesHomeFragment,
    private val editCreateCircleCopyState: MutableState<String>,
) {
    suspend operator fun invoke() {
        // Empty text skips the wait entirely.
        if (editCreateCircleCopyState.value.isNotEmpty()) {
            delay(5_000)
            editCreateCircleCopyState.value = ""
            fragment.viewModel.editCreateCircleBannerCopy = ""
        }
    }
}
