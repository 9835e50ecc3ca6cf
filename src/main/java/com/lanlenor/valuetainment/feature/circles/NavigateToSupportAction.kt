package com.lanlenor.valuetainment.feature.circles

import androidx.navigation.NavHostController

import com.lanlenor.valuetainment.core.navigation.CirclesNavScreens

fun createNavigateToSupportAction(navController: NavHostController): () -> Unit {
    return {
        // Pushes the support page; each call adds another back-stack entry.
        navController.navigate(CirclesNavScreens.CirclesSupportPage)
    }
}
