/*
 * Draws a pill-shaped rating choice: an icon, an 8dp gap and a label in a centred row. When
 * selected it is green with a white icon and white text. Otherwise it is light grey with an
 * untinted icon and black text. Tapping calls onClick only while the button is unselected, so the
 * caller must flip isSelected itself for the look to change.
 */
package com.lanlenor.valuetainment.ui.quickquestions.ask.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.theme.MinnectTheme

@Composable
fun RateButton(
    @DrawableRes icon: Int,
    text: String,
    isSelected: Boolean,
    modifier: Modifier,
    onClick: () -> Unit
) {
    // Clip comes before background and clickable, so both the fill and the touch ripple take the
    // 31dp rounded shape; with a 32dp height that radius turns the ends into near half-circles.
    Row(
        modifier = modifier
            .clip(shape = RoundedCornerShape(31.dp))
            .background(if (isSelected) Color(0xFF1BCBAC) else Color(0xFFF6F6F6))
            .height(32.dp)
            .clickable { if (!isSelected) onClick() },
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A null content description leaves the icon out of accessibility, so only the label
        // speaks for the button.
        Image(
            painter = painterResource(icon), contentDescription = null,
            modifier = Modifier
                .size(20.dp),
            colorFilter = if (isSelected) ColorFilter.tint(Color.White) else null
        )
        Spacer(modifier = Modifier.size(8.dp))
        Text(
            text = text,
            color = if (isSelected) Color.White else Color.Black,
            style = MaterialTheme.typography.titleSmall,
        )
    }

}

/**
 * Shows the unselected state at 200dp wide on a plain background.
 */
@Preview(widthDp = 200, showBackground = true)
@Composable
fun PreviewRateButton() {
    MinnectTheme {
        RateButton(
            icon = R.drawable.ic_star_rating,
            text = "12 Ratings",
            isSelected = false,
            modifier = Modifier,
            onClick = {}
        )
    }
}
