/*
 * Renders a tappable price label as an icon stacked above a one-line text such as the bold amount
 * followed by " / item". The amount is built into an annotated string before layout, and the
 * column itself handles the tap. Taps reach onClick only while isBlocked is exactly false.
 */
package com.lanlenor.valuetainment.designsystem.button

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.lanlenor.valuetainment.theme.colorText

@Composable
fun PaidActionButton(
    @DrawableRes iconId: Int,
    rate: Int,
    item: String,
    onClick: () -> Unit,
    isBlocked: Boolean?,
    modifier: Modifier = Modifier,
) {
    val text = buildAnnotatedString {
        withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
            // Formats the amount with thousands grouping from the default locale, so a rate of
            // 1500 shows as "$1,500" in an English locale.
            append(String.format("$%,d", rate))
        }
        // With item "month" the full label becomes "$1,500 / month", with only the amount in bold.
        append(" / $item")
    }

    // The unbounded wrapContentWidth lets the column measure wider than its incoming maximum width
    // and stay centred.
    Column(
        modifier = modifier
            .wrapContentWidth(align = Alignment.CenterHorizontally, unbounded = true)
            .clickable {
                // Only an explicit "not blocked" allows the action; null counts as blocked
                if (isBlocked == false) onClick.invoke()
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Image(
            painter = painterResource(iconId),
            contentDescription = null,
            modifier = Modifier.size(48.dp)
        )
        // The weighted spacer takes any leftover height, so the label sits at the bottom when the
        // caller's modifier gives the column a fixed height.
        Spacer(modifier = Modifier.weight(1f))
        // maxLines = 1 keeps the label to a single line.
        Text(
            color = colorText,
            fontSize = 12.sp,
            fontWeight = FontWeight.W400,
            maxLines = 1,
            text = text
        )
    }
}
