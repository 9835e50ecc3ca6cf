/*
 * Shows an expert's avatar as a circular image loaded from an optional URL. Any league place other
 * than NONE gets a ring drawn with the brush for that place, and the ring's width comes from the
 * icon size.
 */
package com.lanlenor.valuetainment.designsystem.image

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.lanlenor.valuetainment.base.extensions.conditional
import com.lanlenor.valuetainment.base.selectors.compose.rememberBrush
import com.lanlenor.valuetainment.common.MinnectIcons
import com.lanlenor.valuetainment.data.leagues.model.LeagueTopPlace
import com.lanlenor.valuetainment.theme.MinnectTheme
import kotlin.math.floor

@Composable
fun LeagueFramedExpertIcon(
    imageUrl: String?,
    leagueTopPlace: LeagueTopPlace,
    size: Dp = 36.dp,
    onClick: (() -> Unit)? = null,
) {
    // One painter serves as the placeholder while loading, the error image and the fallback when
    // imageUrl is null.
    val defaultAvatar = painterResource(MinnectIcons.defaultAvatar)
    val brush = rememberBrush(leagueTopPlace)
    val isTopPlace = remember(leagueTopPlace) {
        leagueTopPlace != LeagueTopPlace.NONE
    }
    // Border width scales with the icon size
    val borderSize = remember(size) { floor(size.value / 18f).dp }

    // With the default 36dp size, the border is floor(36 / 18) = 2dp, so a 40dp icon still gets
    // 2dp.
    AsyncImage(
        model = imageUrl,
        contentDescription = "ExpertImage",
        modifier = Modifier
            .clickable { onClick?.invoke() }
            .size(size = size)
            .conditional(isTopPlace) {
                // The ring is drawn at the outer edge. The padding of twice its width leaves a
                // gap, so at 36dp the clipped image is 36 − 8 = 28dp.
                border(borderSize, brush!!, CircleShape)
                    .padding(borderSize * 2)
                    .clip(CircleShape)
            }
            .conditional(!isTopPlace) {
                // Without a ring the image fills the full size, clipped to a circle.
                clip(CircleShape)
            },
        placeholder = defaultAvatar,
        error = defaultAvatar,
        fallback = defaultAvatar,
        contentScale = ContentScale.Crop,
    )
}

@Composable
@Preview()
private fun Preview() {
    MinnectTheme {
    }
}
