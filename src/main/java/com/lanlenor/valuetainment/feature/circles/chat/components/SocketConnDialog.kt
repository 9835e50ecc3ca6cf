/*
 * Shows a modal card telling the user they have been disconnected, with a button to postpone and a
 * button to reconnect. The dialog keeps no state of its own: it reports through onDismiss and
 * onReconnect, and stays on screen for as long as the caller keeps composing it. The preview
 * renders it with empty callbacks inside previewComponent.
 */
package com.lanlenor.valuetainment.feature.circles.chat.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog

import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.theme.black
import com.lanlenor.valuetainment.theme.gray250
import com.lanlenor.valuetainment.theme.white
import com.lanlenor.valuetainment.theme.components.previewComponent

@Preview
@Composable
fun SocketConDialogPreview() {
    previewComponent {
        // Both callbacks are empty here, so clicking either button in the preview changes nothing.
        SocketConnDialog(onDismiss = {}, onReconnect = {})
    }
}

/**
 * Both callbacks default to empty lambdas, so the dialog only disappears when the caller stops
 * composing it, typically from its onDismiss handler.
 */
@Composable
fun SocketConnDialog(onDismiss: () -> Unit = { }, onReconnect: () -> Unit = { }) {
    // Back press or a tap outside the card arrives here and is forwarded to onDismiss, which is
    // the same path the later button takes.
    Dialog(onDismissRequest = { onDismiss() }) {
        Card(
            shape = RoundedCornerShape(18.dp),
            colors = CardDefaults.cardColors(
                containerColor = white,
            ),
        ) {
            Column(
                modifier = Modifier.padding(8.dp),
            ) {
                Spacer(Modifier.height(24.dp))
                Text(
                    stringResource(R.string.you_have_been_disconnected),
                    modifier = Modifier.fillMaxWidth(),
                    color = black,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                    lineHeight = 24.sp,
                )
                Spacer(Modifier.height(24.dp))
                // The bottom padding plus the earlier 24dp spacers frame the content symmetrically
                // above and below.
                Row(modifier = Modifier.padding(start = 24.dp, end = 24.dp, bottom = 24.dp)) {
                    // Each button has weight(1f), so the two share the row width left after the
                    // 12dp spacer equally.
                    OutlinedButton(
                        onClick = { onDismiss() },
                        Modifier.height(50.dp).weight(1f),
                        shape = RoundedCornerShape(10.dp),
                        border = BorderStroke(0.5.dp, gray250),
                    ) { Text(stringResource(R.string.do_it_later)) }

                    Spacer(Modifier.width(12.dp))

                    // Reconnect, then close the dialog
                    Button(
                        {
                            // Both calls run synchronously in the click handler, so onReconnect
                            // fires before the caller gets the chance to hide the dialog in
                            // onDismiss.
                            onReconnect()
                            onDismiss()
                        },
                        Modifier.height(50.dp).weight(1f),
                        shape = RoundedCornerShape(10.dp),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = black,
                        ),
                    ) { Text(stringResource(R.string.reconnect)) }
                }
            }
        }
    }
}
