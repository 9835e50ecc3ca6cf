/*
 * Draws a tappable row with a person's round picture next to their name, and a default avatar when
 * the picture is missing or fails to load. The whole row is one click target: taps go to the
 * caller's onClick, and there is no ripple or press highlight.
 */
package com.lanlenor.valuetainment.designsystem.card.publicqa

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.lanlenor.valuetainment.common.MinnectIcons

@Composable
fun AnswerOwner(
    onClick: () -> Unit,
    fullName: String,
    urlPicture: String?,
    modifier: Modifier = Modifier
) {
    // Wrapped in remember so clickable gets the same interaction source on every recomposition
    // instead of a new one.
    val source = remember { MutableInteractionSource() }

    // Setting indication to null removes the visual press feedback, but taps still call onClick.
    // The caller's modifier is extended here, not replaced.
    Row(
        modifier = modifier.clickable(
            interactionSource = source,
            indication = null,
            onClick = onClick
        ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A null urlPicture or a failed load shows defaultAvatar instead. Crop fills the 48dp
        // circle without stretching the image.
        AsyncImage(
            model = urlPicture,
            contentDescription = "ExpertImage",
            modifier = Modifier
                .size(48.dp)
                .clip(CircleShape),
            error = painterResource(id = MinnectIcons.defaultAvatar),
            contentScale = ContentScale.Crop
        )

        Spacer(modifier = Modifier.width(8.dp))

        // Long names wrap to at most two lines and then end with an ellipsis.
        Text(
            text = fullName,
            color = Color.Black,
            fontSize = 16.sp,
            fontWeight = FontWeight(400),
            lineHeight = 20.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2
        )
    }
}
