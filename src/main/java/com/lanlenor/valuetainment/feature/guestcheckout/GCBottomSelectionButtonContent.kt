/*
 * Renders a button label as a Text in bold Manrope, declared on RowScope so it can only be called
 * inside row content.
 */
package com.lanlenor.valuetainment.feature.guestcheckout

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import com.lanlenor.valuetainment.R

@Composable
private fun RowScope.GCBottomSelectionButtonContent(text: String) {
    Text(
        text = text,
        fontFamily = FontFamily(Font(R.font.manrope_bold))
    )
}
