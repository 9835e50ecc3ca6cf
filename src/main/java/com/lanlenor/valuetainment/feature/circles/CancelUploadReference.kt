package com.lanlenor.valuetainment.feature.circles

import com.lanlenor.valuetainment.feature.circles.chat.states.MessageItemState
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * The descriptor spells out MessageItemState's full package path, so moving that class requires
 * updating this string.
 */
internal class CancelUploadReference(receiver: Any?) : FunctionReferenceImpl(
    1,
    receiver,
    CirclesViewModel::class.java,
    "cancelUpload",
    "cancelUpload(Lcom/lanlenor/valuetainment/feature/circles/chat/states/MessageItemState;)V",
    0
), (MessageItemState) -> Unit {
    override fun invoke(p0: MessageItemState) = (this.receiver as CirclesViewModel).cancelUpload(p0)
}
