/*
 * Back handler for the subscription page: clears the view model's stored previous price, then pops
 * the current destination.
 */
package com.lanlenor.valuetainment.feature.circles

import androidx.navigation.NavHostController

internal class ClearPriceAndPopBackAction(
    private val fragment: CirclesHomeFragment,
    private val navController: NavHostController,
) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.clearPreviousPrice()
        navController.popBackStack()
    }
}
