/*
 * Keeps one composable lambda that draws the dismiss label as bold black 14sp text, held in an
 * object so every caller shares the same instance.
 */
package com.lanlenor.valuetainment.feature.chats.expert.component

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lanlenor.valuetainment.R

object ComposableSingletonsVoiceMessageAvailableKt {

    /**
     * The RowScope receiver means this can only be passed to slots that take row content; the
     * label is read from string resources on each composition, so it follows the current locale,
     * and the 2dp bottom padding lifts it slightly.
     */
    internal val dismissTextContent: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(
                id = R.string.dismiss
            ),
            modifier = Modifier.padding(bottom = 2.dp),
            color = Color.Black,
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold
        )
    }
}
