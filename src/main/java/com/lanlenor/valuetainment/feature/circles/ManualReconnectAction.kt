/*
 * Zero-argument callback that delegates to the view model's manual reconnect.
 */
package com.lanlenor.valuetainment.feature.circles

internal class ManualReconnectAction(private val circlesViewModel: CirclesViewModel) : () -> Unit {
    override fun invoke() = circlesViewModel.manualReconnect()
}
