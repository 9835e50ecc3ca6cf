/*
 * Switches the activity-wide loading indicator; starting it first stops the swipe-refresh spinner
 * so only one shows.
 */
package com.lanlenor.valuetainment.ui.dashboard.home

import com.lanlenor.valuetainment.base.dialog.hideLoading
import com.lanlenor.valuetainment.base.dialog.showLoading

internal fun HomeGridFragment.updateLoading(loading: Boolean) {
    if (loading) {
        binding.swipeRefresh.isRefreshing = false
        requireActivity().showLoading()
    } else {
        requireActivity().hideLoading()
    }
}
