package com.lanlenor.valuetainment.feature.announcements

import androidx.navigation.NavHostController

// PopBackStack: pops the back stack of the navController.
class PopBackStack(
    private val navController: NavHostController
) : () -> Unit {

    override fun invoke() {
        // The returned Boolean is ignored; an empty stack simply does nothing.
        navController.popBackStack()
    }
}
