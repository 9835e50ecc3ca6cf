/*
 * Lays out one row with a 56dp circular image loaded from a URL, and a title and description
 * stacked to its right, plus a light and dark preview. The text column takes whatever width
 * remains, so long text is cut off with an ellipsis and the image keeps its size.
 */
package com.lanlenor.valuetainment.feature.expertdetail.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.lanlenor.valuetainment.theme.black
import com.lanlenor.valuetainment.theme.gray900
import com.lanlenor.valuetainment.theme.MinnectTheme

@Composable
fun CircleListItem(
    imageUrl: String,
    title: String,
    description: String,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // A null contentDescription marks the image as decorative for accessibility. Clipping
        // after size crops the image to a 56dp circle.
        AsyncImage(
            model = imageUrl,
            contentDescription = null,
            modifier = Modifier
                .size(56.dp)
                .clip(CircleShape),
        )
        Spacer(modifier = Modifier.width(12.dp))
        // weight(1f) gives the column the row width minus the 56dp image and the 12dp spacer. This
        // bound is what lets the text overflow rules take effect.
        Column(
            modifier = Modifier
                .weight(1f),
            verticalArrangement = Arrangement.Top, // Top is default
            horizontalAlignment = Alignment.Start,
        ) {
            // The title is held to one line, and any text wider than the column ends in an
            // ellipsis.
            Text(
                text = title,
                color = gray900,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                lineHeight = 24.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
            // The description allows two lines at a 21sp line height, so the block is at most 42sp
            // tall before it is cut off.
            Text(
                text = description,
                color = black,
                fontSize = 14.sp,
                lineHeight = 21.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
            )
        }
    }
}

/**
 * The text colors are fixed theme constants, so only the surroundings supplied by MinnectTheme
 * change between the light and dark renderings.
 */
@PreviewLightDark
@Composable
private fun Preview() {
    MinnectTheme {
        CircleListItem(
            imageUrl = "https://images.unsplash.com/photo-1516726817505-f5ed825624d8?w=164&h=164&fit=crop&auto=format",
            title = "Sample Expert",
            description = "Graph design, UI/UX design, Physics",
        )
    }
}
