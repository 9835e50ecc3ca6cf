/*
 * Singleton one-Float callback; invoke ignores the value and does nothing.
 */
package com.lanlenor.valuetainment.feature.circles.chat.components

@Suppress("ktlint:standard:function-naming")
internal object NoOpCollapsedVideoRewind : (Float) -> Unit {
    override fun invoke(value: Float) {}
}
