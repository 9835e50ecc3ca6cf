/*
 * Stateless object implementing a no-argument function; calling it has no effect.
 */
package com.lanlenor.valuetainment.feature.circles.chat.components

@Suppress("ktlint:standard:function-naming")
internal object NoOpCollapsedVideoRewindStart : Function0<Unit> {
    override fun invoke() {}
}
