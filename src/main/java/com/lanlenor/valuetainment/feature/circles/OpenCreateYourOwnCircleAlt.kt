/*
 * Behaves like OpenCreateYourOwnCircle: navigates to the create-your-own-circle page with false
 * and an empty string, then hides the fragment's bottom app bar.
 */
package com.lanlenor.valuetainment.feature.circles

import androidx.navigation.NavHostController
import com.lanlenor.valuetainment.core.navigation.CirclesNavScreens

internal class OpenCreateYourOwnCircleAlt(
    private val navController: NavHostController,
    private val fragment: CirclesHomeFragment,
) : () -> Unit {
    override fun invoke() {
        navController.navigate(CirclesNavScreens.CreateYourOwnCirclePage(false, ""))
        fragment.hideBottomAppBar()
    }
}
