/*
 * Shows a fixed bar with a message button and a call button, each given its own rate text and
 * click callback, plus a shimmering placeholder with the same layout for loading states. The
 * loaded bar sits in a square white Card with a Gray800 shadow and a Gray350 hairline on top. The
 * loading version skips the Card but keeps the divider, the 16dp/12dp padding and the 12dp gap,
 * with two rounded shimmer boxes in place of the buttons.
 */
package com.lanlenor.valuetainment.designsystem.bottombar

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.lanlenor.valuetainment.designsystem.button.CallButton
import com.lanlenor.valuetainment.designsystem.button.MessageButton
import com.lanlenor.valuetainment.designsystem.shimmer.shimmerBrush
import com.lanlenor.valuetainment.theme.Gray350
import com.lanlenor.valuetainment.theme.Gray800

@Composable
fun ScheduleBottomBar(
    messageClick: () -> Unit,
    callClick: () -> Unit,
    callRate: String,
    messageRate: String,
    modifier: Modifier = Modifier
) {
    // The Card's own 32dp elevation is separate from the 7dp Gray800 shadow that is added to the
    // caller's modifier further down.
    val cardElevation = CardDefaults.cardElevation(
        defaultElevation = 32.dp
    )

    val cardColors = CardDefaults.cardColors(
        containerColor = Color.White
    )

    // Zero-radius corners keep the bar a flat rectangle from edge to edge.
    val roundedCornerShape = RoundedCornerShape(0.dp)

    val startShadowPadding = 7.dp

    Card(
        shape = roundedCornerShape,
        elevation = cardElevation,
        modifier = modifier.shadow(
            elevation = startShadowPadding,
            ambientColor = Gray800,
            spotColor = Gray800
        ),
        colors = cardColors
    ) {
        // Drawn inside the card above the buttons, this hairline gives the bar a thin Gray350 top
        // border.
        HorizontalDivider(
            thickness = Dp.Hairline,
            modifier = Modifier.fillMaxWidth(),
            color = Gray350
        )

        // This one 12dp value sets both the row's vertical padding and the gap between the two
        // buttons.
        val space12dp = 12.dp

        Row(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = space12dp)
        ) {
            // Equal weight(1f) on both buttons splits the leftover width evenly; for example, a
            // 360dp bar leaves 360 − 32 − 12 = 316dp, so each button gets 158dp.
            MessageButton(
                onClick = messageClick,
                messageRate = messageRate,
                modifier = Modifier.weight(1f)
            )

            Spacer(Modifier.width(space12dp))

            CallButton(
                rate = callRate,
                onClick = callClick,
                modifier = Modifier.weight(1f)
            )
        }
    }
}

@Composable
fun ScheduleBottomBarLoading(
    modifier: Modifier = Modifier
) {
    Column(modifier = modifier) {
        HorizontalDivider(
            thickness = Dp.Hairline,
            modifier = Modifier.fillMaxWidth(),
            color = Gray350
        )

        // Both placeholder boxes draw with this single brush instance.
        val brush = shimmerBrush(true, 1300f)

        Row(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp)
        ) {
            // The boxes have no content, so their height comes only from fillMaxHeight and
            // whatever height the row is given.
            Box(
                Modifier
                    .weight(1f)
                    .fillMaxHeight()
                    .clip(RoundedCornerShape(8.dp))
                    .background(brush = brush)
            )

            Spacer(Modifier.width(12.dp))

            Box(
                Modifier
                    .weight(1f)
                    .fillMaxHeight()
                    .clip(RoundedCornerShape(8.dp))
                    .background(brush = brush)
            )
        }
    }
}
