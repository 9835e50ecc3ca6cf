/*
 * Shared callback that does nothing, for slots that require a lambda.
 */
package com.lanlenor.valuetainment.feature.publicqnas

internal object NoOpAction : () -> Unit {
    override fun invoke() = Unit
}
