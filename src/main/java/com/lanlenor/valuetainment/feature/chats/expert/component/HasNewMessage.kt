/*
 * Shows a dismissible banner telling the user how much they would earn by replying, with the
 * amount in bold between two plain text pieces. A local visibility flag starts true, and the close
 * icon sets it false, which animates the banner out; nothing in this composable sets it back to
 * true.
 */
package com.lanlenor.valuetainment.feature.chats.expert.component

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.lanlenor.valuetainment.R

@Composable
fun HasNewMessage(potentialAmount: String) {
    // Held by remember, so a dismissal lasts only while this composable stays in the composition;
    // a new instance starts visible again.
    var isShow by remember { mutableStateOf(true) }

    AnimatedVisibility(visible = isShow) {
        Row(
            modifier = Modifier
                .background(Color(0xFFFAFAFA))
                .padding(
                    horizontal = 30.dp, vertical = 12.dp
                ),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = "You will earn ",
            )
            // The amount is shown exactly as passed, so the caller supplies it already formatted,
            // for example "$5".
            Text(
                text = potentialAmount,
                fontWeight = FontWeight.Bold,
            )
            Text(
                text = " if you reply",
            )
            // The weighted spacer takes all leftover row width, pushing the close icon to the
            // right edge and leaving no free space for the centered arrangement.
            Spacer(modifier = Modifier.weight(1f))
            Icon(
                painter = painterResource(id = R.drawable.ic_close),
                contentDescription = "",
                modifier = Modifier.clickable {
                    // No callback is invoked, so the caller is not told that the banner was
                    // dismissed.
                    isShow = false
                },
            )
        }
    }
}
