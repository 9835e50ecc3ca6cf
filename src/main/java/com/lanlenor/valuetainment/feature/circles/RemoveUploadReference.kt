package com.lanlenor.valuetainment.feature.circles

import com.lanlenor.valuetainment.feature.circles.chat.states.MessageItemState
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Arity 1 must stay equal to the single MessageItemState parameter of the implemented function
 * type.
 */
internal class RemoveUploadReference(receiver: Any?) : FunctionReferenceImpl(
    1,
    receiver,
    CirclesViewModel::class.java,
    "removeUpload",
    "removeUpload(Lcom/lanlenor/valuetainment/feature/circles/chat/states/MessageItemState;)V",
    0
), (MessageItemState) -> Unit {
    override fun invoke(p0: MessageItemState) = (this.receiver as CirclesViewModel).removeUpload(p0)
}
