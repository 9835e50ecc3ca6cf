/*
 * Reacts to each payment state emitted to it. Loading is ignored. Success clears the previous
 * price in the fragment's view model, then opens the confirmation sheet by setting the shared
 * flag. Error shows the given message as a short toast.
 */
package com.lanlenor.valuetainment.feature.circles

import android.content.Context
import android.widget.Toast

import androidx.compose.runtime.MutableState

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.flow.FlowCollector

internal class PaymentStateCollector(private val fragment: CirclesHomeFragment, private val showPaySubsConfirmationSheet: Ref.ObjectRef<MutableState<Boolean>>, private val context: Context, private val errorMessage: String) : FlowCollector<PaymentUIState> {
    override suspend fun emit(value: PaymentUIState) {
        when (value) {
            is PaymentUIState.Loading -> Unit
            is PaymentUIState.Success -> {
                fragment.viewModel.clearPreviousPrice()
                showPaySubsConfirmationSheet.element.value = true
            }

            is  PaymentUIState.Error -> {
                // Uses the context and message supplied at construction, because emit runs in a
                // coroutine outside composition.
                Toast.makeText(
                    context,
                    errorMessage,
                    Toast.LENGTH_SHORT,
                ).show()
            }
        }
    }
}
