/*
 * Supplies a single shared Boolean callback that ignores its argument.
 */
package com.lanlenor.valuetainment.feature.circles.chat

internal object BooleanNoOp : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {}
}
