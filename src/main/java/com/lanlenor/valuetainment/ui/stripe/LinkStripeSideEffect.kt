/*
 * One-off Stripe screen events; a connection error carries a message string.
 */
package com.lanlenor.valuetainment.ui.stripe

sealed class LinkStripeSideEffect {
    data class ShowConnectionError(val message: String) : LinkStripeSideEffect()
}
