/*
 * Callback that navigates the given controller to the circle details page, passing the serialized
 * argument string through unchanged.
 */
package com.lanlenor.valuetainment.feature.circles

import androidx.navigation.NavHostController
import com.lanlenor.valuetainment.core.navigation.CirclesNavScreens

internal class OpenCircleDetails(
    private val navController: NavHostController,
) : (String) -> Unit {
    override fun invoke(serializedArguments: String) {
        navController.navigate(CirclesNavScreens.CircleDetailsPage(serializedArguments))
    }
}
