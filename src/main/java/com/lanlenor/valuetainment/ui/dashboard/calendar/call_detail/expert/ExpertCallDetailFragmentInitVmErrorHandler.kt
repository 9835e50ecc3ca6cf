/*
 * Shows a view-model error message in the fragment's error dialog, using fixed text when the
 * message is null.
 */
package com.lanlenor.valuetainment.ui.dashboard.calendar.call_detail.expert

internal class ExpertCallDetailFragmentInitVmErrorHandler(private val fragment: ExpertCallDetailFragment) : (String?) -> Unit {
    override fun invoke(msg: String?) {
        fragment.messageDialogError(fragment.binding.root, msg ?: "Unknown error")
    }
}
