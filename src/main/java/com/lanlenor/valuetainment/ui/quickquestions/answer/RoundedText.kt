/*
 * Draws a short label in bold, black, small body type inside a thin rounded outline, with a themed
 * preview of one sample label.
 */
package com.lanlenor.valuetainment.ui.quickquestions.answer

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.lanlenor.valuetainment.theme.MinnectTheme
import com.lanlenor.valuetainment.theme.colorTextDescription

/**
 * The caller's modifier comes first, so any size or spacing it sets wraps the outline rather than
 * sitting inside it.
 */
@Composable
fun RoundedText(
    text: String,
    modifier: Modifier = Modifier
) {
    // The border comes before the padding, so the text sits 8dp from the outline at the sides and
    // 4dp at top and bottom; a width of 0.dp draws a one-pixel hairline.
    Text(
        text,
        modifier = modifier
            .border(0.dp, colorTextDescription, shape = RoundedCornerShape(24.dp))
            .padding(horizontal = 8.dp, vertical = 4.dp),
        color = Color.Black,
        style = MaterialTheme.typography.bodySmall.copy(
            fontWeight = FontWeight.Bold
        )
    )
}

@Composable
@Preview(showBackground = true)
fun PreviewRoundedText() {
    MinnectTheme {
        // The outer padding keeps the outline clear of the preview's edges.
        Column(modifier = Modifier.padding(16.dp)) {
            RoundedText("Test test test test")
        }
    }
}
