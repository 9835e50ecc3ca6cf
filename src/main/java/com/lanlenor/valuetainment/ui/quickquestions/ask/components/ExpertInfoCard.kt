/*
 * Lays out a horizontal card: a 48dp circular avatar loaded asynchronously, a 12dp gap, then a
 * column with the name row and an optional rating row. All data comes in as plain parameters, so
 * the card holds no state of its own and simply redraws when a parameter changes.
 */
package com.lanlenor.valuetainment.ui.quickquestions.ask.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.lanlenor.valuetainment.common.MinnectIcons
import com.lanlenor.valuetainment.theme.colorTextDark
import com.lanlenor.valuetainment.theme.colorTextDescription

/**
 * The expert the quick question goes to: photo, full name with the verified mark when the account
 * is verified, and the rating (one decimal) when the expert has one.
 */
@Composable
fun ExpertInfoCard(
    firstName: String,
    lastName: String,
    rating: Float?,
    urlPicture: String,
    isVerified: Boolean,
    modifier: Modifier = Modifier
) {
    // The caller's modifier applies to the outer row only; the children keep their fixed sizes.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The default avatar shows both while the picture loads and when loading fails.
        AsyncImage(
            model = urlPicture,
            contentDescription = null,
            placeholder = painterResource(id = MinnectIcons.defaultAvatar),
            error = painterResource(id = MinnectIcons.defaultAvatar),
            modifier = Modifier
                .size(48.dp)
                .clip(CircleShape)
        )
        Spacer(modifier = Modifier.width(12.dp))
        Column {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The full name is the two parts joined by a space, so an empty lastName leaves a
                // trailing space.
                Text(
                    text = "$firstName $lastName",
                    color = colorTextDark,
                    style = MaterialTheme.typography.titleMedium
                )
                // The 16dp badge sits 4dp after the name and appears only when isVerified is true.
                if (isVerified) {
                    Image(
                        painter = painterResource(id = MinnectIcons.verifiedExpert),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(start = 4.dp)
                            .size(16.dp)
                    )
                }
            }
            // A null rating hides the whole second row. A rating of 0f is not null, so it still
            // shows as 0.0.
            if (rating != null) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Image(
                        painter = painterResource(id = MinnectIcons.ratingStarFilled),
                        contentDescription = null,
                        modifier = Modifier.size(14.dp)
                    )
                    // %.1f rounds half-up to one decimal using the default locale. For example,
                    // 4.75f becomes 4.8, or 4,8 in locales that use a decimal comma.
                    Text(
                        text = String.format("%.1f", rating),
                        color = colorTextDescription,
                        style = MaterialTheme.typography.bodySmall,
                        modifier = Modifier.padding(start = 4.dp)
                    )
                }
            }
        }
    }
}
