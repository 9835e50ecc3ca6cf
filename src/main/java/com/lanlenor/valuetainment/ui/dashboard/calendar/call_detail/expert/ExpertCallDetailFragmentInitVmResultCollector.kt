/*
 * Handles each cancellation result from the view model by showing a dialog. A success with a true
 * success flag shows the server message and reloads the call detail. Any other success, or an
 * error, shows an error dialog. All other result variants are ignored.
 */
package com.lanlenor.valuetainment.ui.dashboard.calendar.call_detail.expert

import com.lanlenor.valuetainment.base.OperationResult
import com.lanlenor.valuetainment.data.dashboard.calendar.model.CancellationResponse
import kotlinx.coroutines.flow.FlowCollector

// ~~ Flow collectors ~~
internal class ExpertCallDetailFragmentInitVmResultCollector(private val fragment: ExpertCallDetailFragment) : FlowCollector<OperationResult<CancellationResponse>> {
    override suspend fun emit(result: OperationResult<CancellationResponse>) {
        when (result) {
            is OperationResult.Success -> {
                // A null payload or a false flag counts as failure; its text is taken from the
                // payload message, then the result message, then fixed text.
                if (result.data?.success == true) {
                    fragment.messageDialogSuccess(fragment.binding.root, result.data?.message ?: "Successfully cancelled")
                    // A missing role or call id is passed as an empty string.
                    fragment.viewModel.loadCallDetail(fragment.userInfo?.role ?: "", fragment.viewModel.scheduledCall?.id ?: "")
                } else { fragment.messageDialogError(fragment.binding.root, result.data?.message ?: result.message ?: "Unknown error") }
            }
            is OperationResult.Error -> { fragment.messageDialogError(fragment.binding.root, result.message ?: "Unknown error") }
            else -> {}
        }
    }
}
