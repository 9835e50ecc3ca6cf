/*
 * Draws one line of home-screen heading text in the regular Manrope font at 16sp, weight W400 and
 * color Gray750. A preview renders it inside MinnectTheme.
 */
package com.lanlenor.valuetainment.ui.dashboard.home.component

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.sp
import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.theme.Gray750
import com.lanlenor.valuetainment.theme.MinnectTheme

@Composable
fun HomeTitle(
    title: String,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier goes straight to Text, so size, padding and placement come from the
    // caller.
    Text(
        text = title,
        modifier = modifier,
        fontWeight = FontWeight.W400,
        fontSize = 16.sp,
        fontFamily = FontFamily(Font(R.font.manrope_regular)),
        color = Gray750
    )
}

@Preview
@Composable
private fun HomeTitlePreview() {
    MinnectTheme {
        HomeTitle(title = "Our Top Experts")
    }
}
