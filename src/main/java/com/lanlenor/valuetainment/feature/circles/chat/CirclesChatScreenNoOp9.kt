package com.lanlenor.valuetainment.feature.circles.chat

/**
 * A stateless object that ignores every call and returns immediately.
 */
internal object CirclesChatScreenNoOp9 : () -> Unit {
    override fun invoke() {}
}
