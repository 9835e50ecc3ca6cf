/*
 * Stacks a caller-formatted price between two small gray captions, right-aligned in a column as
 * wide as its widest line.
 */
package com.lanlenor.valuetainment.designsystem.card

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import com.lanlenor.valuetainment.theme.gray700

@Composable
fun ExpertPriceInfo(
    price: String,
    modifier: Modifier = Modifier
) {
    // IntrinsicSize.Max sizes the column to the widest of the three texts, so Alignment.End lines
    // up their right edges rather than pushing them to the parent's edge.
    Column(
        modifier = modifier.width(IntrinsicSize.Max),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.End
    ) {
        Text(
            text = "from",
            color = gray700,
            fontSize = 10.sp,
            fontWeight = FontWeight(400)
        )
        // The price string is shown exactly as passed; no currency formatting happens here.
        Text(
            text = price,
            color = Color.Black,
            fontSize = 16.sp,
            fontWeight = FontWeight(700),
            lineHeight = 24.sp
        )
        // maxLines = 1 stops this caption from wrapping onto a second line.
        Text(
            text = "per question",
            color = gray700,
            fontSize = 10.sp,
            fontWeight = FontWeight(400),
            maxLines = 1
        )
    }
}
