/*
 * Handles block-user states. Each branch hides the block progress indicator. An error also shows a
 * short toast, and a result switches the screen to its blocked content.
 */
package com.lanlenor.valuetainment.ui.dashboard.calendar.call_detail.expert

import android.view.View
import android.widget.Toast
import com.lanlenor.valuetainment.data.chat.model.BlockUiState
import kotlinx.coroutines.flow.FlowCollector

internal class ExpertCallDetailFragmentObserversBlockStateCollector(
    private val fragment: ExpertCallDetailFragment
) : FlowCollector<BlockUiState> {
    override suspend fun emit(value: BlockUiState) {
        when (value) {
            is BlockUiState.Error -> {
                fragment.binding.blockUserProgress.visibility = View.GONE
                Toast.makeText(fragment.requireContext(), "an error occurred while blocking user", Toast.LENGTH_SHORT).show()
            }
            is BlockUiState.Loading -> fragment.binding.blockUserProgress.visibility = View.GONE
            is BlockUiState.Result -> {
                fragment.binding.blockUserProgress.visibility = View.GONE
                // This is the same view shown when a loaded call detail reports the individual as
                // already blocked.
                fragment.displayBlockedContent()
            }
        }
    }
}
