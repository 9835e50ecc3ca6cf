/*
 * Forwards each MessageItemState to cancelUpload on the receiver, which must be a CirclesViewModel
 * whenever this function runs.
 */
package com.lanlenor.valuetainment.feature.circles

import com.lanlenor.valuetainment.feature.circles.chat.states.MessageItemState

internal class CancelUploadReference(private val receiver: Any?) : (MessageItemState) -> Unit {
    override fun invoke(p0: MessageItemState) = (this.receiver as CirclesViewModel).cancelUpload(p0)
}
