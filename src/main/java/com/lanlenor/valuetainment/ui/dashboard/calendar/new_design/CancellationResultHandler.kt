package com.lanlenor.valuetainment.ui.dashboard.calendar.new_design

import com.lanlenor.valuetainment.base.OperationResult
import com.lanlenor.valuetainment.data.dashboard.calendar.model.CancellationResponse

class CancellationResultHandler(private val fragment: CalendarListFragment) {

    operator fun invoke(cancellationResponse: OperationResult<CancellationResponse>) {
        when (cancellationResponse) {
            is OperationResult.Success -> {
                val data = cancellationResponse.data
                // A Success with a missing body, or with success false, is still shown as an
                // error.
                if (data != null && data.success) {
                    fragment.messageDialogSuccess(
                        fragment.binding.root,
                        data.message ?: "Successfully cancelled"
                    )
                    // Reloads the paged list so the cancelled call's new state appears.
                    fragment.listAdapter.refresh()
                } else {
                    // The message comes from the body first, then from the result, then from fixed
                    // text.
                    fragment.messageDialogError(
                        fragment.binding.root,
                        data?.message ?: cancellationResponse.message
                        ?: "Unknown error"
                    )
                }
            }
            is OperationResult.Error -> {
                fragment.messageDialogError(
                    fragment.binding.root,
                    cancellationResponse.message ?: "Unknown error"
                )
            }
        }
    }
}
