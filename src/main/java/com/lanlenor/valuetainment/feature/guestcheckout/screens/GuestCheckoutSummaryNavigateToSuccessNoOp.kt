/*
 * Zero-argument action whose invoke returns immediately without any effect.
 */
package com.lanlenor.valuetainment.feature.guestcheckout.screens

private object GuestCheckoutSummaryNavigateToSuccessNoOp : () -> Unit {
    override fun invoke() {}
}
