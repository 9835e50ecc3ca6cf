/*
 * Draws the radius string as centered gray text in the manrope font.
 */
package com.lanlenor.valuetainment.feature.geosearch

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.theme.Gray400

internal class RadiusText(
    private val radius: MutableState<String>,
) {
    @Composable
    operator fun invoke() {
        // Reading radius.value here makes this recompose whenever that state changes; the text is
        // shown exactly as stored, with no formatting.
        Text(
            text = radius.value,
            color = Gray400,
            fontFamily = FontFamily(Font(R.font.manrope)),
            textAlign = TextAlign.Center
        )
    }
}
