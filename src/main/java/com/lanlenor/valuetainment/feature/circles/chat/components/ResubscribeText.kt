/*
 * Builds one tappable notice: a white sentence in the regular font, formatted from the expiration
 * label and missed-message count, then a space, then an extra-bold underlined resubscribe link
 * whose tap calls onResubscribeClick. Both strings come from resources, so the text follows the
 * current locale.
 */
package com.lanlenor.valuetainment.feature.circles.chat.components

import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withLink
import androidx.compose.ui.text.withStyle
import com.lanlenor.valuetainment.R

@Composable
fun ResubscribeText(
    expirationLabel: String,
    numberOfMissedMessages: Int,
    onResubscribeClick: () -> Unit
) {
    BasicText(
        text = buildAnnotatedString {
            withStyle(
                SpanStyle(
                    fontFamily = FontFamily(Font(R.font.manrope_regular)),
                    color = Color.White
                )
            ) {
                // The two values fill the resource's format placeholders in argument order, label
                // first and count second, so the string's placeholders must expect them in that
                // order.
                append(
                    stringResource(
                        R.string.you_ve_unsubscribed_missed_message,
                        expirationLabel,
                        numberOfMissedMessages
                    )
                )
            }
            // Keeps the link text from running into the end of the sentence.
            append(" ")
            // Only the text appended inside this block is clickable. The tag is a fixed label, and
            // the listener ignores the link it receives and just forwards the tap.
            withLink(
                LinkAnnotation.Clickable(
                    tag = "f",
                    linkInteractionListener = {
                        onResubscribeClick()
                    }
                )
            ) {
                withStyle(
                    SpanStyle(
                        fontWeight = FontWeight.ExtraBold,
                        textDecoration = TextDecoration.Underline,
                        fontFamily = FontFamily(Font(R.font.manrope_regular)),
                        color = Color.White
                    )
                ) {
                    append(stringResource(R.string.resubscribe_now))
                }
            }
        }
    )
}
