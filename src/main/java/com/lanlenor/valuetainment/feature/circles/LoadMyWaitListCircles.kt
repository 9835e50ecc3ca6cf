/*
 * Suspend callable that asks the home view model to load the user's wait-list circles each time it
 * is invoked.
 */
package com.lanlenor.valuetainment.feature.circles

import com.lanlenor.valuetainment.feature.circles.home.CirclesHomeViewModel

internal class LoadMyWaitListCircles(private val homeViewModel: CirclesHomeViewModel) {
    suspend operator fun invoke() {
        homeViewModel.getMyWaitListCircles()
    }
}
