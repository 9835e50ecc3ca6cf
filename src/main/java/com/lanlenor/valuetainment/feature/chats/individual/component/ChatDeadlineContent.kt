/*
 * Draws a centered, rounded, tinted pill holding a clock icon followed by the deadline text, which
 * is shown exactly as passed in with no formatting. The caller's modifier comes first in the
 * chain, so its placement or sizing applies outside the pill's own fixed spacing.
 */
package com.lanlenor.valuetainment.feature.chats.individual.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.theme.gray71

@Composable
fun ChatDeadlineContent(deadline: String, modifier: Modifier = Modifier) {
    // Modifier order matters: the 20dp vertical padding comes before background, so it is empty
    // space outside the pill, while the 16dp by 8dp padding after it sits inside the filled shape
    // around the content.
    Row(
        modifier = modifier
            .padding(vertical = 20.dp)
            .fillMaxWidth()
            .background(
                color = Color(0xFFF6F6F6),
                shape = RoundedCornerShape(20.dp),
            )
            .padding(
                horizontal = 16.dp,
                vertical = 8.dp,
            ),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Center,
    ) {
        // The description lets screen readers announce the icon.
        Image(
            modifier = Modifier.size(20.dp),
            painter = painterResource(id = R.drawable.ic_clock),
            contentDescription = "timer",
        )
        // Start padding leaves a 6dp gap after the 20dp icon, and the 24sp line height is double
        // the 12sp font size, giving the text more vertical room than its glyphs need.
        Text(
            modifier = Modifier.padding(start = 6.dp),
            text = deadline,
            style = TextStyle(
                fontSize = 12.sp,
                lineHeight = 24.sp,
                fontFamily = FontFamily(Font(R.font.manrope)),
                fontWeight = FontWeight(600),
                color = gray71,

                textAlign = TextAlign.Center,
            )
        )
    }
}
