package com.lanlenor.valuetainment.feature.categoryexperts

/**
 * Private callback that does nothing; reachable only within this file.
 */
private object PreviewNoOpAction8 : () -> Unit {
    override fun invoke() {
    }
}
