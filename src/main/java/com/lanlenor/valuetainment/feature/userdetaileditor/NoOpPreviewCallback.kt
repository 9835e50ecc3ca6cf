/*
 * A zero-argument callback that does nothing when invoked.
 */
package com.lanlenor.valuetainment.feature.userdetaileditor

private object NoOpPreviewCallback : () -> Unit {
    override fun invoke() {
    }
}
