/*
 * Back handler that clears the shared circle image string and then pops one entry off the
 * navigation back stack.
 */
package com.lanlenor.valuetainment.feature.circles

import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController

internal class ResetCircleImageAndPop(
    private val navController: NavHostController,
    private val circleImgState: MutableState<String>,
) : () -> Unit {
    override fun invoke() {
        circleImgState.value = ""
        navController.popBackStack()
    }
}
