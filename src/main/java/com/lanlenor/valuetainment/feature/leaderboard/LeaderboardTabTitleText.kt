/*
 * Declares a callable composable holder that draws its title as 12sp black text in the bundled
 * manrope_bold font.
 */
package com.lanlenor.valuetainment.feature.leaderboard

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.sp
import com.lanlenor.valuetainment.R

private class LeaderboardTabTitleText(private val title: String) {
    @Composable
    operator fun invoke() {
        // The colour is fixed to black rather than taken from the theme, and the FontFamily is
        // rebuilt from the font resource each time this composes.
        Text(
            text = title,
            color = Color.Black,
            fontSize = 12.sp,
            fontFamily = FontFamily(Font(R.font.manrope_bold)),
        )
    }
}
