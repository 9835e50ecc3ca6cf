/*
 * Draws one statistic as a row: a 24dp icon tinted with the secondary color, an 8dp gap, then the
 * statistic text in gray850 at 16sp. The caller supplies both the text and the drawable, so the
 * same row can show different figures.
 */
package com.lanlenor.valuetainment.feature.expertdetail.component

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.theme.gray850

@Composable
fun AverageStatistic(
    statistic: String,
    @DrawableRes icon: Int,
    modifier: Modifier = Modifier
) {
    // Children are packed from the start and centered vertically, so the 24dp icon and the
    // 22sp-high text line share a midline.
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
        modifier = modifier
    ) {
        Icon(
            painter = painterResource(icon),
            contentDescription = "ResponseTime",
            modifier = Modifier.size(24.dp),
            tint = colorResource(R.color.secondaryColor)
        )
        Spacer(modifier = Modifier.width(8.dp))
        Text(
            text = statistic,
            modifier = Modifier,
            color = gray850,
            fontSize = 16.sp,
            fontWeight = FontWeight.W400,
            lineHeight = 22.sp
        )
    }
}
