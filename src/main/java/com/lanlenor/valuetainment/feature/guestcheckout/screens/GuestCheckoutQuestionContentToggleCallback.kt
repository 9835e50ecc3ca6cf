/*
 * Boolean callback that ignores its argument and returns without any effect.
 */
package com.lanlenor.valuetainment.feature.guestcheckout.screens

private object GuestCheckoutQuestionContentToggleCallback : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {}
}
