/*
 * Draws a pill-shaped "Sort" button as a clickable Material 3 card with a label and a down-arrow
 * icon, and switches its colors on the active flag. Active gives a black fill, white text and a
 * white-tinted icon; inactive gives a white fill, black text, the untinted icon and a hairline
 * black border.
 */
package com.lanlenor.valuetainment.designsystem.chip

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.common.MinnectIcons

/**
 * The chip keeps no state of its own: the caller owns the active flag and decides what onClick
 * changes, and active defaults to false.
 */
@Composable
fun SortChip(active: Boolean = false, onClick: () -> Unit) {
    val colors = CardDefaults.cardColors(
        containerColor = if (active) Color.Black else Color.White
    )
    val elevation = CardDefaults.cardElevation(defaultElevation = 1.dp)
    // A 50 percent corner radius is half the card's height, so both ends stay fully rounded
    // however wide the label makes the card.
    val shape = RoundedCornerShape(50)
    // The border is null when active, so only the white inactive chip gets a drawn outline.
    val stroke = when (active) {
        false -> BorderStroke(
            width = Dp.Hairline,
            color = Color.Black
        )
        true -> null
    }
    Card(
        onClick = onClick,
        shape = shape,
        colors = colors,
        elevation = elevation,
        border = stroke
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = "Sort",
                modifier = Modifier
                    .padding(start = 12.dp, top = 4.dp, end = 4.dp, bottom = 4.dp),
                color = if (active) Color.White else Color.Black,
                fontSize = 16.sp,
                fontWeight = FontWeight.W400,
                fontFamily = FontFamily(Font(R.font.manrope_regular)),
                lineHeight = 22.sp
            )
            Image(
                painter = painterResource(MinnectIcons.ArrowDown),
                contentDescription = "Sort Down Arrow Icon",
                modifier = Modifier.padding(top = 4.dp, end = 8.dp, bottom = 4.dp),
                colorFilter = if (active) ColorFilter.tint(Color.White) else null,
            )
        }
    }
}

@Preview
@Composable
fun PreviewSortChip() {
    // Shows only the inactive state, with a click handler that does nothing.
    SortChip(active = false, onClick = { })
}
