/*
 * Renders one tappable, stateless row for a payment method: a caller-supplied icon, a name, a
 * number and a trailing chevron, inside a bordered 56dp-high rounded box. The caller owns every
 * value and the click handler. The preview shows it inside MinnectTheme with sample data.
 */
package com.lanlenor.valuetainment.feature.chats.individual.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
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

/**
 * `icon` must be a drawable resource id, because painterResource loads it. `name` and `number` are
 * shown exactly as passed, with no formatting or masking.
 */
@Composable
fun ChatPaymentItem(
    icon: Int,
    name: String,
    number: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier.Companion
) {
    // Modifier order matters here. clickable comes after clip and height, so the ripple and touch
    // area stay inside the clipped 56dp shape. padding comes after clickable, so the 16dp/4dp
    // inset shrinks the content but not the tap area.
    Row(
        modifier = modifier
            .clip(shape = RoundedCornerShape(8.dp))
            .border(
                width = 1.dp,
                color = Color(0xFFADAEAF),
                shape = RoundedCornerShape(10.dp)
            )
            .height(56.dp)
            .clickable(onClick = onClick)
            .padding(
                horizontal = 16.dp,
                vertical = 4.dp
            ),
        verticalAlignment = Alignment.Companion.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // A null contentDescription makes both images decorative for accessibility services. Only
        // the two texts are announced.
        Image(
            painter = painterResource(id = icon),
            contentDescription = null,
            modifier = Modifier
                .size(40.dp)
        )
        Spacer(modifier = Modifier.width(5.dp))
        // The explicit color and 13sp fontSize override the matching values from titleSmall. Only
        // the style's other attributes still apply.
        Text(
            text = name,
            color = Color(0xFF626263),
            fontSize = 13.sp,
            style = MaterialTheme.typography.titleSmall
        )
        Spacer(modifier = Modifier.width(2.dp))
        Text(
            text = number,
            color = Color.Black,
            fontSize = 13.sp,
            style = MaterialTheme.typography.bodyMedium
        )
        Spacer(modifier = Modifier.width(8.dp))
        // The chevron is always the same drawable, whatever icon is passed.
        Image(
            painter = painterResource(R.drawable.ic_chevron_down),
            contentDescription = null,
            modifier = Modifier.size(20.dp)
        )
    }
}

/**
 * The masked string is preview data only. ChatPaymentItem displays whatever number it receives.
 */
@Preview(showBackground = true)
@Composable
fun PreviewPaymentItem() {
    MinnectTheme {
        ChatPaymentItem(
            icon = R.drawable.visa_icon,
            name = "Jake",
            number = "****1234",
            onClick = {}
        )
    }
}
