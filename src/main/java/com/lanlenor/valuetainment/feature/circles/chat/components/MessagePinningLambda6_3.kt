package com.lanlenor.valuetainment.feature.circles.chat.components

/**
 * Shared object instance; invoke has an empty body and no side effects.
 */
@Suppress("ktlint:standard:function-naming")
internal object MessagePinningLambda6_3 : Function0<Unit> {
    override fun invoke() {}
}
