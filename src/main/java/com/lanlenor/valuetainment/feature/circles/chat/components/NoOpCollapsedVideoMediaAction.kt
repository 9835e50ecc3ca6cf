/*
 * Shared zero-argument function object whose invoke has an empty body.
 */
package com.lanlenor.valuetainment.feature.circles.chat.components

@Suppress("ktlint:standard:function-naming")
internal object NoOpCollapsedVideoMediaAction : Function0<Unit> {
    override fun invoke() {}
}
