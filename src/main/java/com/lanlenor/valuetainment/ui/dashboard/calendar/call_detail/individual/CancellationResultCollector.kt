/*
 * Turns each cancellation result into a dialog on the fragment's root view. A success whose
 * payload reports success shows its message and reloads the call detail. A success without that
 * flag, or an error, shows an error message, and any other result kind is ignored.
 */
package com.lanlenor.valuetainment.ui.dashboard.calendar.call_detail.individual

import com.lanlenor.valuetainment.base.OperationResult
import com.lanlenor.valuetainment.data.dashboard.calendar.model.CancellationResponse
import kotlinx.coroutines.flow.FlowCollector

/**
 * Individual collector for cancellation results.
 */
class CancellationResultCollector(
    private val fragment: CallDetailFragment
) : FlowCollector<OperationResult<CancellationResponse>> {

    override suspend fun emit(value: OperationResult<CancellationResponse>) {
        if (value is OperationResult.Success) {
            // A null payload or a null success flag counts as failure.
            if (value.data?.success == true) {
                fragment.messageDialogSuccess(
                    fragment.binding.root,
                    value.data?.message ?: "Successfully cancelled"
                )
                // The reload uses the current role and call id, with an empty string for whichever
                // is missing.
                fragment.viewModel.loadCallDetail(
                    fragment.userInfo?.role ?: "",
                    fragment.viewModel.scheduledCall?.id ?: ""
                )
            } else {
                // The message falls back from the payload's message, to the result's message, to a
                // fixed text.
                fragment.messageDialogError(
                    fragment.binding.root,
                    value.data?.message ?: value.message ?: "Unknown error"
                )
            }
        } else if (value is OperationResult.Error) {
            fragment.messageDialogError(
                fragment.binding.root,
                value.message ?: "Unknown error"
            )
        }
    }
}
