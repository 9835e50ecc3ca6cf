/*
 * Renders one numbered entry of a list: a 28dp circle outlined in black holding the index,
 * followed by the message in black, in a full-width row with vertically centred children. The
 * preview wraps a sample entry in previewComponent.
 */
package com.lanlenor.valuetainment.feature.chats.individual.component

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.lanlenor.valuetainment.theme.components.previewComponent

@Composable
fun OrderItem(
    index: Int,
    message: String,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier comes first in the chain, so anything it sets wraps the 6dp vertical
    // padding and the full-width fill added here.
    Row(
        modifier = modifier
            .padding(vertical = 6.dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(
            modifier = Modifier
                .size(28.dp)
                .border(1.dp, Color.Black, shape = CircleShape),
            contentAlignment = Alignment.TopStart
        ) {
            // The index is centred by its own align modifier, which takes precedence over the
            // box's TopStart default. The index is shown as its decimal string, so 12 gives "12".
            Text(
                modifier = Modifier.align(Alignment.Center),
                text = "$index",
                fontSize = 17.sp
            )
        }
        // The 12dp start padding keeps the message clear of the circle.
        Text(
            modifier = Modifier.padding(start = 12.dp),
            text = message,
            color = Color.Black
        )
    }
}

@Preview
@Composable
private fun PreviewOrderItem() {
    previewComponent {
        OrderItem(1, message = "Something")
    }
}
