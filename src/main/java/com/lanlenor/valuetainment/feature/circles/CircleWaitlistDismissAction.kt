/*
 * Pops back to the chat screen through the fragment using the circle arguments. It then clears the
 * shared flag held in the Ref, which closes the sheet.
 */
package com.lanlenor.valuetainment.feature.circles

import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController

import kotlin.jvm.internal.Ref

internal class CircleWaitlistDismissAction(private val fragment: CirclesHomeFragment, private val circleArguments: String, private val navController: NavHostController, private val showPaySubsConfirmationSheet: Ref.ObjectRef<MutableState<Boolean>>) : () -> Unit {
    override fun invoke() {
        fragment.popBackToChatScreen(circleArguments, navController)
        showPaySubsConfirmationSheet.element.value = false
    }
}
