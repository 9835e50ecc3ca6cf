/*
 * Behaves like OpenCircleDetails: navigates the given controller to the circle details page with
 * the serialized arguments unchanged.
 */
package com.lanlenor.valuetainment.feature.circles

import androidx.navigation.NavHostController
import com.lanlenor.valuetainment.core.navigation.CirclesNavScreens

internal class OpenCircleDetailsAlt(
    private val navController: NavHostController,
) : (String) -> Unit {
    override fun invoke(serializedArguments: String) {
        navController.navigate(CirclesNavScreens.CircleDetailsPage(serializedArguments))
    }
}
