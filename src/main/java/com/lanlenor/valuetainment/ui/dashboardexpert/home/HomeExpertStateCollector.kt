/*
 * Collects the scheduled-calls UI state flow and updates the expert home screen from it. For data,
 * the list is filtered and either submitted to the adapter or replaced by the scheduled-calls
 * empty state. An error shows a short toast, and loading only changes the progress bar. After
 * every emission, whatever its state, the swipe-refresh indicator is stopped.
 */
package com.lanlenor.valuetainment.ui.dashboardexpert.home

import android.widget.Toast
import androidx.core.view.isVisible
import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.base.extensions.filterPositiveActiveCalls
import com.lanlenor.valuetainment.data.chat.model.UiState
import com.lanlenor.valuetainment.data.dashboard.calendar.model.ScheduledCallsEntity
import com.lanlenor.valuetainment.ui.dashboardexpert.utils.EmptyStatesHomeExpert
import kotlinx.coroutines.flow.FlowCollector

internal class HomeExpertStateCollector(
    private val fragment: HomeExpertFragment
) : FlowCollector<UiState<List<ScheduledCallsEntity>>> {
    override suspend fun emit(value: UiState<List<ScheduledCallsEntity>>) {
        when (value) {
            is UiState.Data -> {
                val  listFiltered = value.data.filterPositiveActiveCalls()
                if (listFiltered.isNotEmpty()) {
                    // The layout manager's current views are removed before the filtered list is
                    // submitted and the empty state is hidden.
                    fragment.binding.includeScheduleCallResume.recyclerViewScheduledCalls.layoutManager?.removeAllViews()
                    fragment.homeCallsAdapter.submitList(listFiltered)
                    fragment.hideEmptyState(EmptyStatesHomeExpert.ScheduledCalls)
                } else {
                    // An empty filtered list shows the empty state but leaves the adapter's
                    // previous list in place.
                    fragment.showEmptyState(EmptyStatesHomeExpert.ScheduledCalls)
                }
            }
            is UiState.Error -> {
                Toast.makeText(fragment.requireContext(), R.string.error_message, Toast.LENGTH_SHORT).show()
            }
            UiState.Loading -> {
            }
        }
        // The bar is visible only for Loading, so any Data or Error emission hides it.
        fragment.binding.includeScheduleCallResume.progressBarLoading.isVisible = value is UiState.Loading
        fragment.binding.swipeRefresh.isRefreshing = false
    }
}
