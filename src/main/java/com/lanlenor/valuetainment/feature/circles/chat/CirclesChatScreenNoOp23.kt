package com.lanlenor.valuetainment.feature.circles.chat

/**
 * Does nothing when invoked. It serves as a shared empty callback.
 */
internal object CirclesChatScreenNoOp23 : () -> Unit {
    override fun invoke() {}
}
