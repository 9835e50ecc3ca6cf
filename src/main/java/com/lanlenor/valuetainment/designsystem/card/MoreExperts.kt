/*
 * Draws a white card with 8.dp rounded corners and a 1.dp black border, holding a left-aligned row
 * of bold caller-supplied text followed by a black right-arrow icon. A tap anywhere on the card
 * calls onClick with no arguments. Font, colours and sizes are fixed here, and only the text and
 * the outer modifier come from the caller.
 */
package com.lanlenor.valuetainment.designsystem.card

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.common.MinnectIcons

@Composable
fun MoreExperts(
    onClick: () -> Unit,
    text: String,
    modifier: Modifier = Modifier,
) {
    // onClick is handed straight to Card, so the whole bordered area is the tap target.
    Card(
        onClick = onClick,
        colors = CardDefaults.cardColors(
            containerColor = Color.White
        ),
        modifier = modifier,
        shape = RoundedCornerShape(8.dp),
        border = BorderStroke(
            width = 1.dp,
            color = Color.Black
        )
    ) {
        // The 16.dp horizontal and 8.dp vertical padding sits inside the border, and
        // CenterVertically lines up the 24.dp icon with the 16.sp-high text line.
        Row(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // FontWeight(700) is bold, and the font family is built from the bundled manrope
            // resource. TextAlign.Center only changes placement when the text wraps onto several
            // lines.
            Text(
                text = text,
                color = Color.Black,
                fontSize = 14.sp,
                fontWeight = FontWeight(700),
                fontFamily = FontFamily(Font(R.font.manrope)),
                textAlign = TextAlign.Center,
                lineHeight = 16.sp
            )
            Spacer(modifier = Modifier.width(8.dp))
            // The contentDescription "Arrow" is what accessibility services announce, and tint
            // forces the icon to black whatever colours the drawable has.
            Icon(
                painter = painterResource(id = MinnectIcons.arrowRightLine),
                contentDescription = "Arrow",
                modifier = Modifier
                    .size(24.dp),
                tint = Color.Black
            )
        }
    }
}
