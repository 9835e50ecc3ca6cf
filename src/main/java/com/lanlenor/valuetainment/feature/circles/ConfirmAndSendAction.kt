/*
 * Sets the shared MutableState flag to true, then pops the current destination. Nothing here
 * resets the flag to false.
 */
package com.lanlenor.valuetainment.feature.circles

import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController

internal class ConfirmAndSendAction(
    private val onConfirmAndSend: MutableState<Boolean>,
    private val navController: NavHostController,
) : () -> Unit {
    override fun invoke() {
        onConfirmAndSend.value = true
        navController.popBackStack()
    }
}
