/*
 * Draws a short bold label in white on a background color chosen by the caller, with small rounded
 * corners, for use as a badge-like tag. The preview shows one label inside the app theme.
 */
package com.lanlenor.valuetainment.ui.quickquestions.answer

import androidx.compose.foundation.background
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
import com.lanlenor.valuetainment.theme.MinnectColors
import com.lanlenor.valuetainment.theme.MinnectTheme

/**
 * The text color is always white whatever the theme, so the color passed in needs enough contrast
 * with white for the label to stay readable.
 */
@Composable
fun ContainerText(text: String, color: Color, modifier: Modifier = Modifier){
    // The padding follows the background, so the colored area includes the 6.dp horizontal and
    // 2.dp vertical inset around the text.
    Text(
        text = text,
        modifier = modifier
            .background(color, shape = RoundedCornerShape(4.dp))
            .padding(horizontal = 6.dp, vertical = 2.dp),
        color = Color.White,
        style = MaterialTheme.typography.bodySmall.copy(
            fontWeight = FontWeight.Bold
        )
    )
}

@Preview(showBackground = true)
@Composable
fun PreviewContainerText() {
    MinnectTheme {
        ContainerText("Lesson 5", MinnectColors.YellowDark)
    }
}
