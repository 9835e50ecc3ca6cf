/*
 * Shared zero-argument function object; each invocation does nothing at all.
 */
package com.lanlenor.valuetainment.feature.circles.chat.components

@Suppress("ktlint:standard:function-naming")
internal object NoOpCollapsedVideoUnpinClick : Function0<Unit> {
    override fun invoke() {}
}
