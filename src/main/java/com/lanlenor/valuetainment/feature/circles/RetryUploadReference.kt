package com.lanlenor.valuetainment.feature.circles

import com.lanlenor.valuetainment.feature.circles.chat.states.MessageItemState
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * The signature embeds MessageItemState's fully qualified name, as in cancel and remove, and must
 * follow renames.
 */
internal class RetryUploadReference(receiver: Any?) : FunctionReferenceImpl(
    1,
    receiver,
    CirclesViewModel::class.java,
    "retryUpload",
    "retryUpload(Lcom/lanlenor/valuetainment/feature/circles/chat/states/MessageItemState;)V",
    0
), (MessageItemState) -> Unit {
    override fun invoke(p0: MessageItemState) = (this.receiver as CirclesViewModel).retryUpload(p0)
}
