/*
 * Draws a full-width, grey, pill-shaped banner with a clock icon and the text "Question Expired".
 * It takes only an optional modifier, and holds no state or callbacks. The icon and label are
 * centered together as one group.
 */
package com.lanlenor.valuetainment.feature.chats.individual.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.theme.gray71

@Composable
fun ChatStatusContent(modifier: Modifier = Modifier) {
    // Order of modifiers: the first padding puts 20dp of space above the pill, outside the grey
    // background. The background then covers the full width at 43dp high. The final horizontal
    // padding keeps the content 16dp inside the pill edges.
    Row(
        modifier = modifier
            .padding(top = 20.dp)
            .fillMaxWidth()
            .height(43.dp)
            .background(color =  Color(0xFFF6F6F6), shape = RoundedCornerShape(20.dp))
            .padding(horizontal = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Center
    ) {
        // Unlike a decorative image, this label is read aloud by accessibility services.
        Image(
            painter = painterResource(R.drawable.ic_clock_expired),
            contentDescription = "timer_off",
            modifier = Modifier.size(20.dp)
        )

        // maxLines = 1 with Ellipsis cuts the label with "…" when the row is too narrow. The 10dp
        // start padding is the only gap between icon and text. The 24sp lineHeight is larger than
        // the 12sp font.
        Text(
            text = "Question Expired",
            style = TextStyle(
                color = gray71,
                fontSize = 12.sp,
                fontWeight = FontWeight(600),
                fontFamily = FontFamily(Font(R.font.manrope_semi_bold)),
                textAlign = TextAlign.Center,
                lineHeight = 24.sp
            ),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            modifier = Modifier.padding(start = 10.dp)
        )
    }
}
