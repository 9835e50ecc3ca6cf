/*
 * Dismiss-request callback whose empty invoke body leaves all state unchanged.
 */
package com.lanlenor.valuetainment.feature.circles

object NoOpDeleteAttachmentDismissRequest : () -> Unit {
    override fun invoke() {}
}
