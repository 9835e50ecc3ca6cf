/*
 * Displays a category name as a white, pill-shaped card with a hairline gray outline and a 1 dp
 * shadow. It holds no state and takes no callbacks, so it is display only. The caller's modifier
 * applies only to the outer card.
 */
package com.lanlenor.valuetainment.designsystem.chip

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.lanlenor.valuetainment.theme.Gray350

@Composable
fun ProfileCategory(category: String, modifier: Modifier = Modifier) {
    Card(
        colors = CardDefaults.cardColors(containerColor = Color.White),
        elevation = CardDefaults.cardElevation(
            defaultElevation = 1.dp
        ),
        shape = RoundedCornerShape(50),
        border = BorderStroke(
            width = Dp.Hairline,
            color = Gray350
        ),
        modifier = modifier
    ) {
        Text(
            text = category,
            color = Color.Black,
            fontSize = 18.sp,
            fontWeight = FontWeight.W400,
            lineHeight = 22.sp,
            modifier = Modifier.padding(
                horizontal = 18.dp,
                vertical = 14.dp
            )
        )
    }
}

@Composable
@Preview
fun PreviewProfileCategory() {
    ProfileCategory(category = "Android Development")
}
