/*
 * Shows an expert's picture as a square with 16dp rounded corners that fills the width it is
 * given. Coil loads it asynchronously from the URL, and a default avatar stands in while loading
 * and when loading fails.
 */
package com.lanlenor.valuetainment.feature.expertdetail.component

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import coil.compose.AsyncImage

import com.lanlenor.valuetainment.common.MinnectIcons

@Composable
fun ExpertDetailImage(imageUrl: String?, modifier: Modifier = Modifier) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        // fillMaxWidth then aspectRatio(1f) makes height equal width, so 320dp wide gives 320dp
        // tall; Crop covers that square and trims overflow before clipping.
        AsyncImage(
            model = imageUrl,
            contentDescription = "ExpertDetail",
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(1f)
                .clip(RoundedCornerShape(16.dp)),
            placeholder = painterResource(
                id = MinnectIcons.defaultAvatar
            ),
            error = painterResource(
                id = MinnectIcons.defaultAvatar
            ),
            contentScale = ContentScale.Crop
        )
    }
}
