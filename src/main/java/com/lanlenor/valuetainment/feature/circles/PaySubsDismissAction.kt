/*
 * Handles dismissing the payment confirmation sheet. It returns to the chat screen through the
 * fragment, then sets the shared flag to false so the sheet closes.
 */
package com.lanlenor.valuetainment.feature.circles

import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController

import kotlin.jvm.internal.Ref

internal class PaySubsDismissAction(private val fragment: CirclesHomeFragment, private val circleArguments: String, private val navController: NavHostController, private val showPaySubsConfirmationSheet: Ref.ObjectRef<MutableState<Boolean>>) : () -> Unit {
    override fun invoke() {
        fragment.popBackToChatScreen(circleArguments, navController)
        showPaySubsConfirmationSheet.element.value = false
    }
}
