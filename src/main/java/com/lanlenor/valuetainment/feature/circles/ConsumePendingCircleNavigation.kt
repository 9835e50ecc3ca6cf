/*
 * Navigates to a circle route held in NavigationService.navigateToCirlce, if one is set, then sets
 * that field to null so the pending navigation runs only once.
 */
package com.lanlenor.valuetainment.feature.circles

import androidx.navigation.NavHostController
import com.lanlenor.valuetainment.services.NavigationService

internal class ConsumePendingCircleNavigation(
    private val navController: NavHostController,
) {
    suspend operator fun invoke() {
        // Read into a local first, so the null check and the navigate call use the same value.
        val navigateToCircleId = NavigationService.navigateToCirlce
        if (navigateToCircleId != null) {
            navController.navigate(navigateToCircleId)
            NavigationService.navigateToCirlce = null
        }
    }
}

/**
 * Opens the circle stored before a login or sign-up (NavigationService.navigateToCirlce), once.
 */
internal suspend fun NavHostController.retainCircleViaDeepLink() {
    ConsumePendingCircleNavigation(this).invoke()
}
