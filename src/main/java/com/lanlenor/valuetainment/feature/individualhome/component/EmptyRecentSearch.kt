/*
 * Shows a centered placeholder with a bold title above a gray subtitle when there are no recent
 * searches to list. The caller's modifier is extended with fillMaxSize, so the column takes all
 * the space it is given.
 */
package com.lanlenor.valuetainment.feature.individualhome.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.sp
import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.theme.gray500

@Composable
fun EmptyRecentSearch(
    modifier: Modifier = Modifier,
) {
    // Vertical centering only shows because fillMaxSize gives the column more height than its two
    // texts need.
    Column(
        modifier = modifier
            .fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The title is 22sp text on a 30sp line height, in opaque black instead of a theme color.
        Text(
            text = stringResource(id = R.string.empty_recent_search_title),
            color = Color(0xFF000000),
            fontSize = 22.sp,
            fontWeight = FontWeight(700),
            fontFamily = FontFamily(Font(R.font.manrope_regular)),
            lineHeight = 30.sp,
        )
        Text(
            text = stringResource(id = R.string.empty_recent_search_subtitle),
            color = gray500,
            fontSize = 16.sp,
            fontWeight = FontWeight(400),
            fontFamily = FontFamily(Font(R.font.manrope)),
            lineHeight = 22.sp,
        )
    }
}

@Preview
@Composable
fun EmptyRecentSearchPreview() {
    // Uses the default Modifier, so the texts are centered within whatever size the preview frame
    // provides.
    EmptyRecentSearch()
}
