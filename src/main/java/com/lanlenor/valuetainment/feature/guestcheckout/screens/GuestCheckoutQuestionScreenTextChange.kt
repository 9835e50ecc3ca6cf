/*
 * String callback that ignores the text it receives and does nothing.
 */
package com.lanlenor.valuetainment.feature.guestcheckout.screens

private object GuestCheckoutQuestionScreenTextChange : (String) -> Unit {
    override fun invoke(it: String) {}
}
