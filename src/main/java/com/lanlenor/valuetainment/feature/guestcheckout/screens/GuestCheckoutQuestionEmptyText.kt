/*
 * Builds a new Compose String state, starting empty, on every invocation.
 */
package com.lanlenor.valuetainment.feature.guestcheckout.screens

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

private object GuestCheckoutQuestionEmptyText : () -> MutableState<String> {
    override fun invoke(): MutableState<String> = mutableStateOf("")
}
