package com.lanlenor.valuetainment.ui.dashboard.calendar.new_design

import androidx.core.view.isVisible

class ProgressVisibility(private val fragment: CalendarListFragment) {
    operator fun invoke(visible: Boolean) {
        // false sets the bar to GONE, not INVISIBLE, so it frees its layout space.
        fragment.binding.progressBar.isVisible = visible
    }
}
