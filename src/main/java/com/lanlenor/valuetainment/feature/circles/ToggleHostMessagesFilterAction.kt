/*
 * Flips the host messages filter in the view model; the action holds no state of its own.
 */
package com.lanlenor.valuetainment.feature.circles

internal class ToggleHostMessagesFilterAction(
    private val circlesViewModel: CirclesViewModel
) : () -> Unit {
    override fun invoke() {
        circlesViewModel.toggleHostMessagesFilter()
    }
}
