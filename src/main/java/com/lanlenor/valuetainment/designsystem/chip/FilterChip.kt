/*
 * Draws a clickable pill-shaped white card with a thin black outline, showing a filter icon and,
 * when given, a count label after it. FilterChip keeps no state and passes the caller's onClick
 * straight to the Card, so the whole chip is the tap target. Inside, a row places the icon first
 * and the optional text second, both centered vertically. The preview shows the icon-only form.
 */
package com.lanlenor.valuetainment.designsystem.chip

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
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

@Composable
fun FilterChip(
    count: String? = null,
    onClick: () -> Unit
){
    // RoundedCornerShape(50) is a percentage, so each corner takes half the chip's height and the
    // ends come out fully round; Dp.Hairline draws the border one pixel wide at any screen
    // density.
    Card(
        onClick = onClick,
        shape = RoundedCornerShape(50), // Forma ovalada
        colors = CardDefaults.cardColors(
            containerColor = Color.White // Color de fondo
        ),
        elevation = CardDefaults.cardElevation(
            defaultElevation = 1.dp // Sombra habilitada
        ),
        border = BorderStroke(Dp.Hairline, Color.Black)
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {

            // The padding is start, top, end, bottom, which gives 8 dp on each side and 4 dp above
            // and below.
            Image(
                painter = painterResource(id = MinnectIcons.filter),
                contentDescription = "Filter Icon",
                modifier = Modifier.padding(8.dp, 4.dp, 8.dp, 4.dp),
            )

            // A null count draws no text, leaving only the icon. The text has 0 dp start padding,
            // so the gap between icon and number comes from the icon's 8 dp end padding.
            count?.let { texto ->
                Text(
                    text = texto,
                    fontWeight = FontWeight.W400,
                    fontFamily = FontFamily(Font(R.font.manrope_medium)),
                    fontSize = 16.sp,
                    lineHeight = 22.sp,
                    color = Color.Black,
                    modifier = Modifier.padding(0.dp, 4.dp, 12.dp, 4.dp)
                )
            }
        }
    }
}

@Preview
@Composable
fun PreviewFilterChip() {
    FilterChip(onClick = {})
}
