/*
 * Renders a removable filter chip. A light-gray card with fully rounded ends holds one row: the
 * label text, then a clear button. Tapping the button only calls the supplied clearClick callback;
 * the chip does not hide itself, so the caller decides whether it stays and what text it shows.
 * The caller's modifier is applied only to the outer card.
 */
package com.lanlenor.valuetainment.designsystem.chip

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.designsystem.button.ClearButton
import com.lanlenor.valuetainment.theme.Gray100
import com.lanlenor.valuetainment.theme.gray900

@Composable
fun MinnectInputChip(
    clearClick: () -> Unit,
    text: String,
    modifier: Modifier = Modifier
) {
    // Wraps a single bundled font resource, so the weight 500 requested on the text below is drawn
    // from this one font file.
    val regular = FontFamily(Font(R.font.manrope_regular))

    val fontSize = 14.sp
    val labelLarge = 20.sp

    // RoundedCornerShape(50) is a percentage, so each corner radius is half the chip's height and
    // the ends stay fully round at any size.
    Card(
        colors = CardDefaults.cardColors(containerColor = Gray100),
        shape = RoundedCornerShape(50),
        modifier = modifier
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 6.dp)
        ) {
            Text(
                text = text,
                color = gray900,
                fontFamily = regular,
                fontWeight = FontWeight(500),
                fontSize = fontSize,
                lineHeight = labelLarge
            )
            // A 6 dp gap separates the label from the 18 dp clear button, and the row's 16 dp
            // horizontal padding frames both inside the card.
            Spacer(modifier = Modifier.width(6.dp))
            ClearButton(
                onClick = clearClick,
                modifier = Modifier,
                size = 18.dp,
            )
        }
    }
}

/**
 * Preview only, with a no-op callback, so the clear button does nothing in the design view.
 */
@Composable
@Preview
fun PreviewMinnectInputChip() {
    MinnectInputChip(
        clearClick = {  },
        text = "Location: 90210 within 80 mi"
    )
}
