/*
 * Draws a full-width header row with a bold black "Chats" title followed by an info icon button,
 * packed at the start and centered vertically; tapping the icon calls the caller's infoClick.
 */
package com.lanlenor.valuetainment.feature.chatlist.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lanlenor.valuetainment.common.MinnectIcons

/**
 * The caller's modifier goes to the row only, so padding or size passed in never reaches the title
 * or icon.
 */
@Composable
fun ChatTitle(infoClick: () -> Unit, modifier: Modifier) {
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = "Chats",
            modifier = Modifier,
            color = Color.Black,
            fontSize = 32.sp,
            fontWeight = FontWeight.Bold
        )
        IconButton(onClick = infoClick) {
            // Offsetting moves only the drawn icon 2 dp down; the button's size and touch area
            // stay unchanged.
            Icon(
                painter = painterResource(MinnectIcons.infoCircle),
                contentDescription = "InfoIcon",
                modifier = Modifier.offset(y = 2.dp)
            )
        }
    }
}
