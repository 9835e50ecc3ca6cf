/*
 * Marks the circle as paid on the fragment's view model when it cannot be joined for free, then
 * navigates to the circle info screen.
 */
package com.lanlenor.valuetainment.feature.circles

import androidx.navigation.NavHostController

import com.lanlenor.valuetainment.core.navigation.CirclesNavScreens
import com.lanlenor.valuetainment.feature.circles.circleDetails.CircleDetailsArgumentsData

class SetPaidCircleAndNavigateToInfo(
    private val fragment: CirclesHomeFragment,
    private val circleData: CircleDetailsArgumentsData,
    private val navController: NavHostController,
    private val circleInfoScreen: CirclesNavScreens.CircleInfoPage,
) : () -> Unit {
    override fun invoke() {
        // This is set before navigating so the info screen sees the flag.
        fragment.viewModel.isPaidCircle = !circleData.joinForFree
        navController.navigate(circleInfoScreen)
    }
}
