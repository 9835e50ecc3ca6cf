/*
 * Returned from a DisposableEffect, so the filters are cleared when the effect leaves composition
 * or restarts.
 */
package com.lanlenor.valuetainment.feature.individualhome

import androidx.compose.runtime.DisposableEffectResult

private class HomeGridDisposable(
    private val clearFilters: () -> Unit
) : DisposableEffectResult {
    override fun dispose() {
        clearFilters()
    }
}
