/*
 * Callback object that does nothing when invoked, for slots needing a no-argument action.
 */
package com.lanlenor.valuetainment.core.navigation

internal data object NoOpAction : () -> Unit {
    override fun invoke() {}
}
