/*
 * Shared singleton callback that does nothing, for slots that need a parameterless handler.
 */
package com.lanlenor.valuetainment.feature.publicqnas

object PublicQnAsActivityOnCreateNoOp : () -> Unit {

    override fun invoke(): Unit = Unit
}
