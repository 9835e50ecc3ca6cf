/*
 * Draws a full-width, 44dp-high, rounded primary button with a single bold white label. A tap
 * passes straight to the caller's onClick.
 */
package com.lanlenor.valuetainment.designsystem.button

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.lanlenor.valuetainment.theme.green500

@Composable
fun MinnectPrimaryButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier,
) {
    // Height and full width are chained after the caller's modifier, so the caller's modifiers run
    // first in the chain.
    Button(
        modifier = modifier.height(44.dp).fillMaxWidth(),
        onClick = onClick,
        shape = RoundedCornerShape(8.dp),
        colors = ButtonDefaults.buttonColors(
            contentColor = green500,
        )
    ) {
        // The explicit white colour on this Text takes precedence over the button's content
        // colour.
        Text(
            text = text,
            modifier = Modifier,
            color = Color.White,
            fontSize = 16.sp,
            fontWeight = FontWeight.W700,
        )
    }
}
