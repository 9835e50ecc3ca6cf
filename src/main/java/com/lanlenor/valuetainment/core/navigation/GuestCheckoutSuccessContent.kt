package com.lanlenor.valuetainment.core.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.toRoute
import com.lanlenor.valuetainment.feature.guestcheckout.screens.GuestCheckoutSuccess

// Content of the guest checkout success destination, reading its values from the typed route.
fun guestCheckoutSuccessContent(backPressed: () -> Unit): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
    { backStackEntry ->
        val expertFirstName = backStackEntry.toRoute<NavScreens.SuccessScreenNav>().expertFirstName
        val expirationDate = backStackEntry.toRoute<NavScreens.SuccessScreenNav>().expirationDate

        GuestCheckoutSuccess(
            popBackNavigation = { backPressed() },
            expertFirstName = expertFirstName,
            expirationDate = expirationDate
        )
    }
