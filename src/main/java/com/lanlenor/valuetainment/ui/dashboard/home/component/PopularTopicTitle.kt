/*
 * Renders a topic heading as black 18sp text in a bundled bold font at weight 800, with the caller
 * supplying the text and an optional modifier. A preview shows it inside the app theme with sample
 * text.
 */
package com.lanlenor.valuetainment.ui.dashboard.home.component

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.sp
import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.theme.MinnectTheme

@Composable
fun PopularTopicTitle(title: String, modifier: Modifier = Modifier) {
    // Color, size, font and weight are set directly on the Text, so the surrounding theme's text
    // style does not change how this heading looks.
    Text(
        text = title,
        modifier = modifier,
        color = Color.Black,
        fontSize = 18.sp,
        fontFamily = FontFamily(Font(R.font.manrope_bold)),
        fontWeight = FontWeight(800),
    )
}

@Preview
@Composable
private fun PopularTopicTitlePreview() {
    MinnectTheme {
        PopularTopicTitle(title = "Health de Mexico")
    }
}
