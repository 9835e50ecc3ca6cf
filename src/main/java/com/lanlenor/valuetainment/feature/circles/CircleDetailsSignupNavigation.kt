/*
 * Sends the user to signup with the current circle's details. The back stack entry's route is
 * decoded into CircleDetailsPage arguments and handed to the fragment.
 */
package com.lanlenor.valuetainment.feature.circles

import androidx.navigation.NavBackStackEntry
import androidx.navigation.toRoute
import com.lanlenor.valuetainment.core.navigation.CirclesNavScreens

class CircleDetailsSignupNavigation(
    private val fragment: CirclesHomeFragment,
    private val backStackEntry: NavBackStackEntry
) : () -> Unit {
    override fun invoke() {
        val circleDetailsArguments =
            backStackEntry.toRoute<CirclesNavScreens.CircleDetailsPage>()
        fragment.navigateToSignup(circleDetailsArguments)
    }
}
