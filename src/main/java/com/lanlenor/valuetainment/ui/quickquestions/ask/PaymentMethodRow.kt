/*
 * Draws the payment-method section from one UI-state snapshot. A header row shows a title, a
 * flexible gap and a single text button, labelled "add new" when no payment is set and "change"
 * when one is. Each button's click is an action object that forwards an intent to the dispatcher,
 * so this code never changes the state itself. When a payment exists, a card item with its brand
 * icon, brand name and masked last digits follows the row.
 */
package com.lanlenor.valuetainment.ui.quickquestions.ask

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.theme.colorTextDark
import com.lanlenor.valuetainment.theme.components.TextButton
import com.lanlenor.valuetainment.ui.quickquestions.ask.components.PaymentItem
import com.lanlenor.valuetainment.ui.quickquestions.ask.components.getIcon

/**
 * Both values are fixed at construction, so every call to invoke draws the same state; a changed
 * selection needs a new instance built with the updated state.
 */
internal class PaymentMethodRow(
    private val uiState: AskQuickQuestionContract.UiState,
    private val eventDispatcher: (AskQuickQuestionContract.Intent) -> Unit,
) {

    @Composable
    operator fun invoke() {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = stringResource(id = R.string.payment_method),
                style = MaterialTheme.typography.titleMedium,
                color = colorTextDark,
            )
            // The weighted spacer takes all the width left over, which pushes the button to the
            // row's end.
            Spacer(modifier = Modifier.weight(1f))
            if (uiState.payment == null) {
                TextButton(
                    text = stringResource(id = R.string.add_new),
                    onClick = remember(eventDispatcher) {
                        // Remembered per dispatcher, so recompositions reuse the same callback
                        // object and only build a new one when the dispatcher changes.
                        AddPaymentAction(eventDispatcher)
                    },
                )
            } else
                TextButton(
                    text = stringResource(id = R.string.change),
                    onClick = remember(eventDispatcher) {
                        ChangePaymentAction(eventDispatcher)
                    },
                )
        }
        if (uiState.payment != null) {
            // This is emitted after the Row, not inside it, so where it appears depends on the
            // caller's layout. Taps on the card are ignored.
            PaymentItem(
                icon = getIcon(uiState.payment).brandImage,
                name = getIcon(uiState.payment).brandName,
                number = stringResource(
                    id = R.string.card_masked_number,
                    uiState.payment.lastDigits
                ),
                onClick = NoOpAction,
                modifier = Modifier.fillMaxWidth(),
            )
        }
    }
}
