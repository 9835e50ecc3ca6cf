/*
 * Draws a white card with a one-pixel gray border that shows a discount offer: a bold title and a
 * description built from string resources, a clock line with caller-supplied expiry text, a
 * full-width green accept button and a tappable info icon on the right. Everything shown comes
 * from the parameters, and the card keeps no state except a remembered interaction source for the
 * icon. Taps go straight back through the optInClick and infoClick callbacks. The caller sets
 * makePublicLoading to swap the button label for a spinner.
 */
package com.lanlenor.valuetainment.feature.chats

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.common.MinnectIcons
import com.lanlenor.valuetainment.theme.gray200
import com.lanlenor.valuetainment.theme.gray700
import com.lanlenor.valuetainment.theme.gray71
import com.lanlenor.valuetainment.theme.green500
import com.lanlenor.valuetainment.theme.components.previewComponent

/**
 * The expirationHours text is shown exactly as given, with no formatting here, so the caller must
 * pass ready-made text such as the preview's "00:34:04". The modifier only reaches the outer Card;
 * inner sizes and paddings are fixed.
 */
@Composable
fun PublicDiscountCard(
    optInClick: () -> Unit,
    infoClick: () -> Unit,
    makePublicLoading: Boolean,
    discountPercent: Int,
    expertName: String,
    expirationHours: String,
    modifier: Modifier = Modifier
) {
    Card(
        modifier = modifier,
        shape = RoundedCornerShape(8.dp),
        colors = CardDefaults.cardColors(containerColor = Color.White),
        border = BorderStroke(1.dp, gray200)
    ) {
        Row(
            modifier = Modifier.padding(12.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Icon(
                painter = painterResource(id = MinnectIcons.tag),
                contentDescription = "",
                modifier = Modifier.size(24.dp)
            )

            Spacer(modifier = Modifier.width(12.dp))
            // The weight(1f) gives this column all the row width left after the two 24dp icons and
            // their 12dp spacers. This keeps the info icon pinned to the right edge however long
            // the text gets.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(horizontal = 4.dp)
                ,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The title resource gets discountPercent as its only format argument. With the
                // preview's 50, that value is what fills its placeholder.
                Text(
                    text = stringResource(id = R.string.public_qa_discount_title, discountPercent),
                    color = Color.Black,
                    fontSize = 18.sp,
                    fontWeight = FontWeight(700)
                )

                Spacer(modifier = Modifier.height(4.dp))

                // The arguments go in the order expertName, then discountPercent, so the
                // resource's placeholders must follow that order, e.g. "John" first and then 50.
                Text(
                    text = stringResource(id = R.string.public_qa_discount_desc, expertName, discountPercent),
                    color = gray700,
                    fontSize = 12.sp,
                    fontWeight = FontWeight(400)
                )

                Spacer(modifier = Modifier.height(15.dp))

                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    Icon(
                        painter = painterResource(id = MinnectIcons.clock),
                        contentDescription = "ClockIcon",
                        modifier = Modifier.size(20.dp),
                        tint = gray71
                    )
                    Spacer(modifier = Modifier.width(6.dp))
                    // The lineHeight of 24sp is taller than the 20dp clock icon, and both are
                    // top-aligned in the row. This sets how the text sits against the icon.
                    Text(
                        text = expirationHours,
                        color = gray71,
                        fontSize = 12.sp,
                        fontWeight = FontWeight(600),
                        lineHeight = 24.sp
                    )
                }

                Spacer(modifier = Modifier.height(15.dp))


                // The button's onClick is optInClick in both the loading and idle states. Only the
                // content inside the button changes, so the caller decides what to do with taps
                // that arrive while loading.
                Button(
                    onClick = optInClick,
                    modifier = Modifier
                        .height(44.dp)
                        .fillMaxWidth(),
                    shape = RoundedCornerShape(8.dp),
                    colors = ButtonDefaults.buttonColors(backgroundColor = green500)
                ) {
                    if (makePublicLoading) {
                        // The 24dp spinner fits inside the fixed 44dp button height, so the button
                        // keeps its size when it switches between spinner and label.
                        CircularProgressIndicator(
                            modifier = Modifier.size(24.dp),
                            color = Color.White,
                            strokeWidth = 2.dp
                        )
                    } else {
                        Text(
                            text = stringResource(R.string.accept),
                            modifier = Modifier,
                            color = Color.White,
                            fontSize = 16.sp,
                            fontWeight = FontWeight(700)
                        )
                    }
                }
            }

            Spacer(modifier = Modifier.width(12.dp))
            // The remember call keeps the same interaction source across recompositions. Together
            // with indication = null below, a tap on the info icon shows no ripple or press
            // highlight.
            val source = remember { MutableInteractionSource() }
            // The clickable is applied before size, so the tap area is just the 24dp icon itself.
            Icon(
                painter = painterResource(id = MinnectIcons.infoCircle),
                contentDescription = "",
                modifier = Modifier
                    .clickable(
                        interactionSource = source,
                        indication = null,
                        onClick = { infoClick() }
                    )
                    .size(24.dp)
            )
        }
    }
}

@Preview
@Composable
private fun PublicDiscountCardPreview() {
    // The previewComponent wrapper shows the card in its non-loading state, using sample values
    // and no-op callbacks.
    previewComponent {
        PublicDiscountCard(
            optInClick = {},
            infoClick = {},
            makePublicLoading = false,
            discountPercent = 50,
            expertName = "John",
            expirationHours = "00:34:04",
        )
    }
}
