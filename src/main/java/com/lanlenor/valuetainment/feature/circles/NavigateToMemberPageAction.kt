/*
 * Builds a callback that opens the circle member page. Only circleId is passed on, and it is read
 * from the argument data when the callback runs.
 */
package com.lanlenor.valuetainment.feature.circles

import androidx.navigation.NavHostController

import com.lanlenor.valuetainment.core.navigation.CirclesNavScreens
import com.lanlenor.valuetainment.feature.circles.circleDetails.CircleDetailsArgumentsData

fun createNavigateToMemberPageAction(
    navController: NavHostController,
    circleData: CircleDetailsArgumentsData
): () -> Unit {
    return {
        navController.navigate(CirclesNavScreens.CirclesMemberPage(circleData.circleId))
    }
}
