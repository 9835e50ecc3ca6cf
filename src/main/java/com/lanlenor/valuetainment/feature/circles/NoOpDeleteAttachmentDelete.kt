/*
 * Delete callback with an empty body, so calling it performs no deletion.
 */
package com.lanlenor.valuetainment.feature.circles

object NoOpDeleteAttachmentDelete : () -> Unit {
    override fun invoke() {}
}
