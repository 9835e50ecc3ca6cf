/*
 * A shared no-argument callback whose invoke does nothing at all.
 */
package com.lanlenor.valuetainment.feature.announcements

private object RecipientsScreenNoOp : () -> Unit {
    override fun invoke() {
    }
}
