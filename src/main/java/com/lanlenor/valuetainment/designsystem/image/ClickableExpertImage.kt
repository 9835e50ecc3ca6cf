/*
 * Shows an expert's profile image, loaded from a URL, inside a flat, transparent card that reacts
 * to taps, with a drawable shown while loading or after a failed load. The caller's modifier sizes
 * the card, and the inner box and image fill it, so that modifier should carry a size.
 */
package com.lanlenor.valuetainment.designsystem.image

import androidx.annotation.DrawableRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.lanlenor.valuetainment.common.MinnectIcons

@Composable
fun ClickableExpertImage(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    profileImageUrl: String?,
    @DrawableRes placeholderResId: Int = MinnectIcons.defaultAvatar,
    contentScale: ContentScale = ContentScale.Fit
) {
    // The transparent container and zero elevation leave the image as the only visible part of the
    // card.
    Card(
        modifier = modifier
            .clickable(onClick = { onClick() }),
        colors = CardDefaults.cardColors(
            containerColor = Color.Transparent
        ),
        elevation = CardDefaults.cardElevation(
            defaultElevation = 0.dp
        )
    ) {
        Box(
            modifier = Modifier.fillMaxSize()
        ) {
            // Placeholder and error share one drawable, so loading and failed loads look the same.
            AsyncImage(
                model = profileImageUrl,
                contentDescription = "ExpertImage",
                modifier = Modifier.fillMaxSize(),
                placeholder = painterResource(id = placeholderResId),
                error = painterResource(id = placeholderResId),
                contentScale = contentScale
            )
        }
    }
}

@Preview(showBackground = true)
@Composable
fun ClickableExpertImagePreview() {
    // A null URL here previews the fallback avatar at 132 dp.
    ClickableExpertImage(
        modifier = Modifier.size(132.dp),
        onClick = {},
        profileImageUrl = null
    )
}
