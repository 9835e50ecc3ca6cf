/*
 * A shared boolean callback whose invoke ignores its argument entirely.
 */
package com.lanlenor.valuetainment.feature.announcements

private object RecipientsScreenBooleanNoOp : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
    }
}
