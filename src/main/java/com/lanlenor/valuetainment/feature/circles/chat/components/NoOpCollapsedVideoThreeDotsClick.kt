/*
 * Singleton no-argument callback; invoke performs no work and returns Unit.
 */
package com.lanlenor.valuetainment.feature.circles.chat.components

@Suppress("ktlint:standard:function-naming")
internal object NoOpCollapsedVideoThreeDotsClick : Function0<Unit> {
    override fun invoke() {}
}
