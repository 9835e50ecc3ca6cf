package com.lanlenor.valuetainment.feature.circles.chat

/**
 * No-op onBackClick handler; invoking it does nothing.
 */
internal object CirclesChatScreenLambda12Action: Function0<Unit> {
    override operator fun invoke() {
    }
}
