/*
 * Lays out a white, square-cornered bottom bar with a thin divider on top and two caller-supplied
 * button slots side by side. The caller's modifier gets a Gray800 7dp shadow before the Card adds
 * its own 32dp elevation, and a padded Row splits the width evenly between the slots.
 */
package com.lanlenor.valuetainment.designsystem.bottombar

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.lanlenor.valuetainment.theme.Gray350
import com.lanlenor.valuetainment.theme.Gray800

@Composable
fun GeneralScheduleBottomBar(
    messageButton: @Composable () -> Unit,
    callButton: @Composable () -> Unit,
    modifier: Modifier = Modifier
) {
    Card(
        modifier = modifier.shadow(
            elevation = 7.dp,
            ambientColor = Gray800,
            spotColor = Gray800
        ),
        shape = RoundedCornerShape(0.dp),
        colors = CardDefaults.cardColors(
            containerColor = Color.White
        ),
        elevation = CardDefaults.cardElevation(
            defaultElevation = 32.dp
        )
    ) {
        // Dp.Hairline draws the thinnest line the screen can show, one physical pixel, at any
        // density.
        HorizontalDivider(
            modifier = Modifier.fillMaxWidth(),
            thickness = Dp.Hairline,
            color = Gray350
        )
        // Top alignment keeps both slots level at their top edges when their buttons differ in
        // height.
        Row(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Both boxes take weight 1f, so each gets half the width left after padding and
            // spacer: on a 360dp bar, (360 − 32 − 12) / 2 = 158dp.
            Box(
                modifier = Modifier.weight(1f),
                contentAlignment = Alignment.TopStart
            ) {
                messageButton.invoke()
            }
            Spacer(modifier = Modifier.width(12.dp))
            Box(
                modifier = Modifier.weight(1f),
                contentAlignment = Alignment.TopStart
            ) {
                callButton.invoke()
            }
        }
    }
}
