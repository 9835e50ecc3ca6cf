/*
 * Lays out one price option as a Compose row: a 24dp icon pinned to the top start, then a column
 * holding the title, subtitle, price and an optional description. The caller supplies every text
 * except the description, which comes from a fixed string resource, and the passed modifier
 * applies only to the outer row.
 */
package com.lanlenor.valuetainment.feature.expertdetail.component

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.theme.gray850
import com.lanlenor.valuetainment.theme.gray900
import com.lanlenor.valuetainment.theme.components.previewComponent

/**
 * The price is an AnnotatedString, so the caller can style parts of it with spans. The title and
 * subtitle are plain strings shown with fixed gray colors.
 */
@Composable
fun AnswerPriceCard(
    title: String,
    subTitle: String,
    price: AnnotatedString,
    @DrawableRes icon: Int,
    modifier: Modifier = Modifier,
    showDesc: Boolean = false,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Icon(
            painter = painterResource(icon),
            contentDescription = "ChatIcon",
            modifier = Modifier.size(24.dp)
        )
        Spacer(modifier = Modifier.width(16.dp))
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = title,
                color = gray900,
                fontSize = 16.sp,
                fontWeight = FontWeight.W600,
                lineHeight = 22.sp
            )
            Text(
                text = subTitle,
                color = gray850,
                fontSize = 15.sp,
                fontWeight = FontWeight.W400,
                lineHeight = 20.sp
            )
            // The 20dp gaps sit above and below the price. The lower one stays even when showDesc
            // is false, so the card always keeps 20dp of space after the price.
            Spacer(modifier = Modifier.height(20.dp))
            // Color.Unspecified makes Text take its color from the current text style or content
            // color, and any colors inside the price's spans still apply.
            Text(
                text = price,
                color = Color.Unspecified,
                fontSize = 17.sp,
                lineHeight = 22.sp
            )
            Spacer(modifier = Modifier.height(20.dp))
            // showDesc defaults to false, so the description appears only when a caller asks for
            // it. Its text is always video_call_price_desc, whatever title is passed.
            if (showDesc) {
                Text(
                    text = stringResource(R.string.video_call_price_desc),
                    color = gray850,
                    fontSize = 12.sp,
                    lineHeight = 16.sp
                )
            }
        }
    }
}

@PreviewLightDark
@Composable
private fun AnswerPriceCardPrev() {
    previewComponent {
    }
}
