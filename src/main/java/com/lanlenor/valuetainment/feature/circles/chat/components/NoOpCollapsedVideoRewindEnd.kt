/*
 * Zero-argument singleton function whose invoke returns Unit without side effects.
 */
package com.lanlenor.valuetainment.feature.circles.chat.components

@Suppress("ktlint:standard:function-naming")
internal object NoOpCollapsedVideoRewindEnd : Function0<Unit> {
    override fun invoke() {}
}
