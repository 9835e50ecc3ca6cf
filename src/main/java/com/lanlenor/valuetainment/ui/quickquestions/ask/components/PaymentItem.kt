/*
 * Draws a tappable payment-method row and maps a stored card's brand code to an icon and display
 * name. getIcon returns a BrandData whose image and name suit PaymentItem's icon and name
 * parameters. PaymentItem keeps no state and reports taps only through onClick. The preview
 * renders one row with sample Visa data.
 */
package com.lanlenor.valuetainment.ui.quickquestions.ask.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.theme.MinnectTheme
import com.lanlenor.valuetainment.theme.colorTextDescription
import com.lanlenor.valuetainment.data.stripe.model.CreditCardEntity
import com.stripe.android.model.CardBrand

@Composable
fun PaymentItem(
    icon: Int,
    name: String,
    number: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Clip comes before clickable so the ripple stays inside the rounded corners. Padding comes
    // after clickable, so the whole 56dp height is the touch target. A 0.dp border draws as a
    // one-pixel hairline.
    Row(
        modifier = modifier
            .clip(RoundedCornerShape(8.dp))
            .border(0.dp, colorTextDescription, RoundedCornerShape(8.dp))
            .height(56.dp)
            .clickable {
                onClick()
            }
            .padding(horizontal = 16.dp, vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    )
    {
        Image(
            painter = painterResource(id = icon),
            contentDescription = null,
            modifier = Modifier.size(40.dp)
        )

        // weight(1f) gives the text column all the width left after the two fixed-size images,
        // which pushes the check icon to the right end.
        Column(
            modifier = Modifier.padding(horizontal = 12.dp).weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The explicit color and fontSize override the matching values from titleSmall.
            Text(
                text = name,
                color = Color.Black,
                fontSize = 13.sp,
                style = MaterialTheme.typography.titleSmall
            )

            Text(
                text = number,
                style = MaterialTheme.typography.bodyMedium
            )
        }
        // The check mark is drawn on every row, since nothing in the parameters hides it.
        Image(
            painter = painterResource(id = R.drawable.ic_check_circle),
            contentDescription = null,
            modifier = Modifier.size(20.dp)
        )
    }
}

/**
 * Compares the card's brand string against each listed Stripe CardBrand code. A match returns that
 * brand's bundled icon and displayName, so a Visa code gives Visa's icon and name.
 */
fun getIcon(card: CreditCardEntity): BrandData {
    // Every branch yields a Pair that is destructured here, so each must supply an Int drawable
    // and a String.
    val (image, name) = when (card.brand) {
        CardBrand.AmericanExpress.code -> CardBrand.AmericanExpress.icon to CardBrand.AmericanExpress.displayName
        CardBrand.DinersClub.code -> CardBrand.DinersClub.icon to CardBrand.DinersClub.displayName
        CardBrand.Discover.code -> CardBrand.Discover.icon to CardBrand.Discover.displayName
        CardBrand.JCB.code -> CardBrand.JCB.icon to CardBrand.JCB.displayName
        CardBrand.MasterCard.code -> CardBrand.MasterCard.icon to CardBrand.MasterCard.displayName
        CardBrand.UnionPay.code -> CardBrand.UnionPay.icon to CardBrand.UnionPay.displayName
        CardBrand.Visa.code -> CardBrand.Visa.icon to CardBrand.Visa.displayName
        else -> R.drawable.ic_img_unknow_card to CardBrand.Unknown.displayName
    }
    return BrandData(image, name)
}

/**
 * The preview uses the bundled Visa drawable and a masked number, with a no-op onClick.
 */
@Preview(showBackground = true, name = "PaymentItem", showSystemUi = false)
@Composable
fun PreviewPaymentItem() {
    MinnectTheme {
        PaymentItem(
            icon = R.drawable.visa_icon,
            name = "Visa",
            number = "**** **** **** 4252",
            onClick = {}
        )
    }
}
