/*
 * Draws a centred, two-line empty state: a bold black title and a grey subtitle, both taken from
 * string resources. It takes no data, so the caller alone decides when it appears.
 */
package com.lanlenor.valuetainment.ui.dashboard.home.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.theme.gray500

/**
 * Shown in place of the expert list when a search or category returns no experts.
 */
@Composable
fun EmptySearchContent(
    modifier: Modifier = Modifier,
) {
    // The padding is added after the caller's modifier, so the 120dp top offset and 24dp side
    // margins always apply. The column only wraps its content in height, so Arrangement.Center has
    // a visible effect only if the caller gives it a height.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(top = 120.dp, start = 24.dp, end = 24.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // FontWeight(700) asks for bold, but the family holds only the manrope_regular font, so
        // Compose matches that single font to the requested weight. Line height is 30sp for 22sp
        // text.
        Text(
            text = stringResource(id = R.string.empty_search_title),
            color = Color(0xFF000000),
            fontSize = 22.sp,
            fontWeight = FontWeight(700),
            fontFamily = FontFamily(Font(R.font.manrope_regular)),
            lineHeight = 30.sp,
            textAlign = TextAlign.Center,
        )
        // The subtitle uses a different font resource (manrope) at weight 400 in the theme's
        // gray500, with a 22sp line height for 16sp text.
        Text(
            text = stringResource(id = R.string.empty_search_subtitle),
            color = gray500,
            fontSize = 16.sp,
            fontWeight = FontWeight(400),
            fontFamily = FontFamily(Font(R.font.manrope)),
            lineHeight = 22.sp,
            textAlign = TextAlign.Center,
        )
    }
}
