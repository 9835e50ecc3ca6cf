package com.lanlenor.valuetainment.ui.quickquestions

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.lanlenor.valuetainment.data.stripe.model.CreditCardEntity
import com.lanlenor.valuetainment.theme.MinnectTheme
import com.lanlenor.valuetainment.ui.quickquestions.ask.AskQuickQuestionContract
import com.lanlenor.valuetainment.ui.quickquestions.ask.AskQuickQuestionScreen
import com.lanlenor.valuetainment.ui.quickquestions.ask.AskQuickQuestionViewModel
import kotlinx.coroutines.flow.onEach

/**
 * The ask screen for the expert the list was started with, full screen over it. The side effects
 * the view model posts go to the host: back closes it, submit asks for confirmation, a sent
 * question closes it and reports it, the payment buttons open the payment methods, errors are shown.
 */
@Composable
fun AskQuickQuestionDialog(
    viewModel: AskQuickQuestionViewModel,
    onClose: () -> Unit,
    onConfirm: () -> Unit,
    onSent: () -> Unit,
    onPayment: (CreditCardEntity?) -> Unit,
    onError: (String) -> Unit,
) {
    // The screen collects this flow, so each side effect is handled here as it passes.
    val sideEffects = remember(viewModel) {
        viewModel.container.sideEffectFlow.onEach { sideEffect ->
            when (sideEffect) {
                AskQuickQuestionContract.SideEffect.Back -> onClose()
                AskQuickQuestionContract.SideEffect.ShowConfirmationDialog -> onConfirm()
                AskQuickQuestionContract.SideEffect.Success -> onSent()
                is AskQuickQuestionContract.SideEffect.Payment -> onPayment(sideEffect.current)
                AskQuickQuestionContract.SideEffect.AddPayment -> onPayment(null)
                is AskQuickQuestionContract.SideEffect.Error -> onError(sideEffect.message)
                else -> Unit
            }
        }
    }

    Dialog(
        onDismissRequest = onClose,
        properties = DialogProperties(usePlatformDefaultWidth = false)
    ) {
        MinnectTheme {
            AskQuickQuestionScreen(viewModel, sideEffects, viewModel)
        }
    }
}
