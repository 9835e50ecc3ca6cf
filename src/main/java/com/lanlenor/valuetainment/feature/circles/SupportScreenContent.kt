/*
 * Composable content for the support route. It renders SupportScreen with four callbacks built
 * from the stored context and navigation controller.
 */
package com.lanlenor.valuetainment.feature.circles

import android.content.Context
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.lanlenor.valuetainment.feature.circles.circleinfo.SupportScreen

internal class SupportScreenContent(
    val context: Context,
    val navController: NavHostController
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        // The arguments are positional, so their order must match SupportScreen's parameters; new
        // action objects are created on every recomposition.
        SupportScreen(
            NavigateToSupportAction(context),
            OpenSupportPrivacyAction(context),
            OpenSupportTermsAction(context),
            SupportPopBackStackAction(navController)
        )
    }
}
