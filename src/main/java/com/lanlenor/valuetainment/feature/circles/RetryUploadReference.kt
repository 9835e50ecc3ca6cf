/*
 * Forwards each MessageItemState to retryUpload on the receiver, which must be a CirclesViewModel
 * whenever this function runs.
 */
package com.lanlenor.valuetainment.feature.circles

import com.lanlenor.valuetainment.feature.circles.chat.states.MessageItemState

internal class RetryUploadReference(private val receiver: Any?) : (MessageItemState) -> Unit {
    override fun invoke(p0: MessageItemState) = (this.receiver as CirclesViewModel).retryUpload(p0)
}
