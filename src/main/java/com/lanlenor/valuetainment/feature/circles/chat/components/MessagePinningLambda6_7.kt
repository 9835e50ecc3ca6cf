package com.lanlenor.valuetainment.feature.circles.chat.components

/**
 * Empty callback object; one shared instance, nothing happens on invoke.
 */
@Suppress("ktlint:standard:function-naming")
internal object MessagePinningLambda6_7 : Function0<Unit> {
    override fun invoke() {}
}
