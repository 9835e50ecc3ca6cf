package com.lanlenor.valuetainment.feature.circles

import kotlin.jvm.internal.FunctionReferenceImpl

internal class ItemRenderedReference(receiver: Any?) : FunctionReferenceImpl(
    1,
    receiver,
    CirclesViewModel::class.java,
    "itemRendered",
    "itemRendered(I)V",
    0
), (Int) -> Unit {
    /**
     * Forwards the rendered item's index unchanged; descriptor (I)V expects a primitive int.
     */
    override fun invoke(index: Int) = (this.receiver as CirclesViewModel).itemRendered(index)
}
