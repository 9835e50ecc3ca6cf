/*
 * Turns a MutableState<Boolean> into a Boolean callback that overwrites the held flag on each
 * call, so passing false clears it.
 */
package com.lanlenor.valuetainment.feature.circles.home

import androidx.compose.runtime.MutableState

@Suppress(
    "ktlint:standard:property-naming",
)
internal class SetWaitListUnauthorizedDialogOpenedAction(
    private val unauthorizedDialogOpened: MutableState<Boolean>,
) : Function1<Boolean, Unit> {
    public override fun invoke(it: Boolean) {
        unauthorizedDialogOpened.value = it
    }
}
