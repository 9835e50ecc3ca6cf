/*
 * Shows a discount line: a bold percentage label followed by a regular-weight clarification, both
 * in the Manrope font, gray700 and 14sp on 20sp lines, set left to right in a row and top-aligned.
 */
package com.lanlenor.valuetainment.feature.chats.individual.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.theme.gray700

@Composable
fun DiscountText(percent: Int) {

    // The percent value is passed as the format argument of the string resource.
    val discountText = stringResource(id = R.string.percent_discount, percent)
    val clarificationText = stringResource(id = R.string.applied_to_base_price)

    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {

        // Weight 700 sets the percentage apart from the clarification, which keeps the default
        // weight.
        Text(
            text = discountText,
            modifier = Modifier,
            fontFamily = FontFamily(
                Font(R.font.manrope),
            ),
            color = gray700,
            fontWeight = FontWeight(700),
            fontSize = 14.sp,
            lineHeight = 20.sp,
        )

        // Fixed 4dp gap between the two texts.
        Spacer(modifier = Modifier.width(4.dp))

        Text(
            text = clarificationText,
            modifier = Modifier,
            fontFamily = FontFamily(
                Font(R.font.manrope),
            ),
            color = gray700,
            fontSize = 14.sp,
            lineHeight = 20.sp,
        )
    }
}
