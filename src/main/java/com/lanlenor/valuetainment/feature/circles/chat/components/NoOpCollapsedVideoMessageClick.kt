/*
 * Stateless singleton callback taking no arguments; every call is a no-op.
 */
package com.lanlenor.valuetainment.feature.circles.chat.components

@Suppress("ktlint:standard:function-naming")
internal object NoOpCollapsedVideoMessageClick : Function0<Unit> {
    override fun invoke() {}
}
