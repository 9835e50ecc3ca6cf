/*
 * Shows a dismissible card announcing a new voice-message feature: a bold title, a blue microphone
 * icon, a centred explanation and a button, stacked in a centred column with 8dp gaps. The card
 * keeps no state of its own. Whether it is shown is up to the caller, and the button only hands
 * control back through dismiss.
 */
package com.lanlenor.valuetainment.feature.chats.expert.component

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.common.MinnectIcons

/**
 * Calls dismiss only when the button is clicked. The modifier applies to the outer card alone.
 */
@Composable
fun VoiceMessageAvailableCard(
    dismiss: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Half-transparent white with zero elevation, so whatever lies behind shows through and no
    // shadow is drawn.
    Card(
        modifier = modifier,
        colors = CardDefaults.outlinedCardColors(containerColor = Color.White.copy(alpha = 0.5f)),
        elevation = CardDefaults.outlinedCardElevation(defaultElevation = 0.dp)
    ) {
        // Padding is vertical only. Each child sets its own horizontal spacing, and the column
        // centres them.
        Column(
            modifier = Modifier.padding(vertical = 12.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = stringResource(id = R.string.new_feature_alert),
                color = Color.Black,
                fontSize = 16.sp,
                fontWeight = FontWeight.W800
            )
            Spacer(modifier = Modifier.height(8.dp))
            Icon(
                painter = painterResource(id = MinnectIcons.microphone),
                contentDescription = "Microphone",
                modifier = Modifier.size(24.dp),
                tint = Color(0xFF0C41FA)
            )
            Spacer(modifier = Modifier.height(8.dp))
            // The 42dp side padding narrows this text so longer wording wraps into centred lines,
            // each 16sp tall for a 12sp font.
            Text(
                text = stringResource(id = R.string.audio_message_functionality),
                modifier = Modifier.padding(horizontal = 42.dp),
                color = Color.Black,
                fontSize = 12.sp,
                fontWeight = FontWeight.W600,
                textAlign = TextAlign.Center,
                lineHeight = 16.sp,
            )
            Spacer(modifier = Modifier.height(8.dp))
            // Text-button colours give a transparent container, and the 1dp black border draws the
            // outline.
            Button(
                onClick = dismiss,
                modifier = Modifier,
                shape = RoundedCornerShape(8.dp),
                colors = ButtonDefaults.textButtonColors(),
                border = BorderStroke(1.dp, Color.Black)
            ) {
                Text("Got it!")
            }
        }
    }
}
