/*
 * Boolean callback that ignores the value it receives and does nothing.
 */
package com.lanlenor.valuetainment.feature.guestcheckout.screens

private object GuestCheckoutQuestionScreenToggleChange : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {}
}
