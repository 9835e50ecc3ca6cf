/*
 * Wraps the home view model's logged-out circle loading as a suspend object that callers simply
 * invoke.
 */
package com.lanlenor.valuetainment.feature.circles

import com.lanlenor.valuetainment.feature.circles.home.CirclesHomeViewModel

internal class LoadAvailableCirclesForLoggedOut(
    private val homeViewModel: CirclesHomeViewModel,
) {
    suspend operator fun invoke() {
        homeViewModel.getAvailableCirclesForLoggedOut()
    }
}
