/*
 * Singleton zero-argument callback; invoking it does nothing and returns Unit.
 */
package com.lanlenor.valuetainment.feature.circles.chat.components

@Suppress("ktlint:standard:function-naming")
internal object NoOpCollapsedVideoDownload : Function0<Unit> {
    override fun invoke() {}
}
