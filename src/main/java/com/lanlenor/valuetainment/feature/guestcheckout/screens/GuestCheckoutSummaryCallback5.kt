package com.lanlenor.valuetainment.feature.guestcheckout.screens

/**
 * Returns immediately when invoked; has no effect.
 */
private object GuestCheckoutSummaryCallback5 : () -> Unit {
    override fun invoke() {}
}
