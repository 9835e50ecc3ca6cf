/*
 * Builds a callback that pops the current destination off the back stack, discarding the Boolean
 * result.
 */
package com.lanlenor.valuetainment.feature.circles

import androidx.navigation.NavHostController

fun createPopBackStackAction(navController: NavHostController): () -> Unit {
    return {
        navController.popBackStack()
    }
}
