/*
 * Renders a question composer pinned to the bottom of a chat screen. It has a text field and, once
 * text is entered and the keyboard is closed, a text/video answer switch, a Google Pay button, the
 * price and an optional discount. The message text and the switch are remembered state inside this
 * composable, and the price is re-derived from the switch on every recomposition. Tapping the pay
 * button passes the current price, the message and "video" or "text" to onNext.
 */
package com.lanlenor.valuetainment.feature.chats.individual.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.scale
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.google.pay.button.ButtonType
import com.google.pay.button.PayButton
import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.data.chat.dto.ChatEntity
import com.lanlenor.valuetainment.theme.components.AppSwitch
import com.lanlenor.valuetainment.theme.components.ChatTextField
import com.lanlenor.valuetainment.theme.components.Keyboard
import com.lanlenor.valuetainment.theme.components.keyboardAsState

import kotlinx.coroutines.delay

/**
 * Must be called inside a Box, because the panel aligns itself to the box's bottom centre.
 * textRate and videoRate may be null, and the panel then shows an empty price.
 */
@Composable
fun BoxScope.QuestionInputPanel(
    textRate: Long?,
    videoRate: Long?,
    percent: Int,
    gPayReady: Boolean,
    chatEntity: ChatEntity?,
    requestFocus: Boolean = false,
    onNext: (price: Long?, message: String, type: String) -> Unit,
) {
    // White background with a thin light-grey line drawn behind the content across the top edge,
    // before the padding is applied.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .align(Alignment.BottomCenter)
            .background(Color.White)
            .drawBehind {
                // Top divider line, coordinates given as raw dp values
                drawLine(
                    Color.LightGray,
                    Offset(0f, 1.dp.value),
                    Offset(size.width, 0f),
                    1.dp.value,
                )
            }
            .padding(horizontal = 12.dp, vertical = 24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {

        // Remembered message text, kept across recompositions but reset when the panel leaves
        // composition.
        var textMessage by remember { mutableStateOf("") }
        // Drives whether the payment row is shown; see the condition further down.
        val keyboardState by keyboardAsState()

        var isVideoAnswer by remember { mutableStateOf(false) }

        // Switch on gives videoRate, off gives textRate; for example videoRate 500 and textRate
        // 200 with the switch on yields 500.
        val price = if (isVideoAnswer) videoRate else textRate

        val focusRequester = remember { FocusRequester() }
        val keyboardManager = LocalSoftwareKeyboardController.current

        // Keyed on a remembered FocusRequester, so it runs once when the panel enters composition;
        // a later change of requestFocus does not re-run it.
        LaunchedEffect(key1 = focusRequester) {
            if (requestFocus) {
                focusRequester.requestFocus()
                // Waits 100 ms after focusing the field before asking for the keyboard; if no
                // keyboard controller is available, nothing is shown.
                delay(100)
                keyboardManager?.show()
            }
        }
        Row(
            modifier = Modifier
                .wrapContentHeight()
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The focus requester is attached here so the startup effect focuses this field; the
            // third callback hides the software keyboard.
            ChatTextField(
                textMessage, { textMessage = it }, { keyboardManager?.hide() }, chatEntity,
                modifier = Modifier
                    .focusRequester(focusRequester)
                    .weight(1f),
                placeholderText = stringResource(R.string.hint_write_a_message)
            )
        }
        // The payment controls appear only when the message is non-empty and the keyboard is
        // closed, so they stay hidden while the user is typing.
        if (textMessage.isNotEmpty() && keyboardState == Keyboard.Closed) {
            Row(modifier = Modifier.padding(top = 16.dp), verticalAlignment = Alignment.CenterVertically) {
                // Toggling this switch changes the price shown below and the type sent to onNext.
                AppSwitch(isVideoAnswer, { isVideoAnswer = it }, modifier = Modifier.scale(.8f))
                Spacer(modifier = Modifier.width(4.dp))
                Text(text = "Video answer")
                Spacer(modifier = Modifier.weight(1f))
                runCatching {
                    // Stays visible but disabled until gPayReady is true; its click reads the
                    // price and switch state at tap time.
                    PayButton(
                        onClick = { onNext(price, textMessage, if (isVideoAnswer) "video" else "text") },
                        modifier = Modifier
                            .width(180.dp)
                            .height(44.dp),
                        allowedPaymentMethods = "[\n  {\n    \"type\": \"CARD\",\n    \"parameters\": {\n      \"allowedAuthMethods\": [\"PAN_ONLY\", \"CRYPTOGRAM_3DS\"],\n      \"allowedCardNetworks\": [\"AMEX\", \"DISCOVER\", \"JCB\", \"MASTERCARD\", \"VISA\"]\n    },\n    \"tokenizationSpecification\": {\n      \"type\": \"PAYMENT_GATEWAY\",\n      \"parameters\": {\n        \"gateway\": \"example\",\n        \"gatewayMerchantId\": \"exampleGatewayMerchantId\"\n      }\n    }\n  }\n]",
                        type = ButtonType.Pay,
                        radius = 12.dp,
                        enabled = gPayReady,
                    )
                }
            }
            Spacer(modifier = Modifier.height(12.dp))
            // Price on the left and, pushed to the right by the weighted spacer, the discount
            // label.
            Row(modifier = Modifier, verticalAlignment = Alignment.Top) {
                Text(
                    text = "Price: ${price ?: ""}",
                    modifier = Modifier,
                    textAlign = TextAlign.Center,
                )
                Spacer(modifier = Modifier.weight(1f))
                // Shown only for a positive percent; zero or negative values show nothing.
                if (percent > 0) DiscountText(percent)
            }
            Spacer(modifier = Modifier.height(4.dp))
        }
    }
}
