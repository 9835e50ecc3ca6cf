/*
 * Builds a new Compose Boolean state, starting at false, on every invocation.
 */
package com.lanlenor.valuetainment.feature.guestcheckout.screens

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

private object GuestCheckoutQuestionCheckedState : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> = mutableStateOf(false)
}
