package com.lanlenor.valuetainment.feature.circles.chat

/**
 * An empty callback with no state, so one instance serves every caller.
 */
internal object CirclesChatScreenNoOp3 : () -> Unit {
    override fun invoke() {}
}
