/*
 * Placeholder for a text input: a composable function object that draws the given string in
 * gray600, regular Manrope, centered.
 */
package com.lanlenor.valuetainment.feature.guestcheckout

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.theme.gray600

private class TextInputFieldPlaceholder(val placeholder: String) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Text(
            text = placeholder,
            color = gray600,
            fontFamily = FontFamily(Font(R.font.manrope)),
            textAlign = TextAlign.Center
        )
    }
}
