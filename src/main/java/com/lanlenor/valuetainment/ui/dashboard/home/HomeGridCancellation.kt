/*
 * Shows the result of cancelling a call on the home grid: a success dialog and a reload of
 * scheduled calls when the server confirms, otherwise an error dialog.
 */
package com.lanlenor.valuetainment.ui.dashboard.home

import com.lanlenor.valuetainment.base.OperationResult
import com.lanlenor.valuetainment.data.dashboard.calendar.model.CancellationResponse

internal fun HomeGridFragment.handleCancellation(result: OperationResult<CancellationResponse>) {
    when (result) {
        is OperationResult.Success -> {
            val data = result.data
            // A Success result with null data or success not true still ends in the error branch.
            if (data?.success == true) {
                messageDialogSuccess(
                    binding.root,
                    data.message ?: "Successfully cancelled"
                )
                // Refetches page 1 with 50 items; a missing role is sent as an empty string.
                homeViewModel.getScheduledCalls(userInfo?.role ?: "", 1, 50)
            } else {
                messageDialogError(
                    binding.root,
                    data?.message ?: (result.message ?: "Unknown error")
                )
            }
        }
        is OperationResult.Error -> {
            messageDialogError(binding.root, result.message ?: "Unknown error")
        }
    }
}
