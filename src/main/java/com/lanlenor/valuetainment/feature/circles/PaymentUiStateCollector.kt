/*
 * Feeds each payment UI state emitted by the view model into a PaymentStateCollector. The
 * collector is given the sheet-visibility state, a context and an error message.
 */
package com.lanlenor.valuetainment.feature.circles

import kotlin.jvm.internal.Ref
import android.content.Context

import androidx.compose.runtime.MutableState

internal class PaymentUiStateCollector(
    private val fragment: CirclesHomeFragment,
    private val showPaySubsConfirmationSheet: MutableState<Boolean>,
    private val context: Context,
    private val errorMessage: String,
) {
    // The payment state is a shared flow, so this collection never completes.
    suspend fun collect() {
        fragment.viewModel.paymentUIState.collect(
            PaymentStateCollector(
                fragment = fragment,
                showPaySubsConfirmationSheet = Ref.ObjectRef<MutableState<Boolean>>().apply {
                    element = showPaySubsConfirmationSheet
                },
                context = context,
                errorMessage = errorMessage,
            )
        )
    }
}
