/*
 * Offers two ways to reach support. One is a callback that navigates within the circles graph to
 * its support page. The other is a function object that delegates to the Context extension
 * navigateToSupport.
 */
package com.lanlenor.valuetainment.feature.circles

import androidx.navigation.NavHostController

import com.lanlenor.valuetainment.core.navigation.CirclesNavScreens
import android.content.Context
import com.lanlenor.valuetainment.base.extensions.navigateToSupport

fun createNavigateToSupportAction(navController: NavHostController): () -> Unit {
    return {
        navController.navigate(CirclesNavScreens.CirclesSupportPage)
    }
}

internal class NavigateToSupportAction(val context: Context) : () -> Unit {
    override fun invoke() {
        context.navigateToSupport()
    }
}
