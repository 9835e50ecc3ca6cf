/*
 * Draws an expert's avatar loaded from a URL, framed according to the expert's league standing.
 * The top place picks a gradient brush, and the league weight picks a badge icon. When a top place
 * is set, the image gets a gradient border and an inner rounded clip; otherwise it just gets
 * rounded corners. A badge with the weight icon sits on the bottom edge only when there is a top
 * place and a weight. The whole composable is wrapped in a clickable box.
 */
package com.lanlenor.valuetainment.designsystem.image

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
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
import com.lanlenor.valuetainment.base.selectors.compose.rememberIcon
import com.lanlenor.valuetainment.common.MinnectIcons
import com.lanlenor.valuetainment.data.leagues.model.LeagueTopPlace
import com.lanlenor.valuetainment.data.leagues.model.LeagueWeight
import com.lanlenor.valuetainment.theme.MinnectTheme
import com.lanlenor.valuetainment.theme.white

@Composable
fun LeagueFramedExpertImage(
    imageUrl: String?,
    modifier: Modifier = Modifier,
    borderStroke: Dp = 10.dp,
    radius: Dp = 30.dp,
    padding: Dp = 15.dp,
    innerRadius: Dp = 16.dp,
    leagueWeight: LeagueWeight? = null,
    leagueTopPlace: LeagueTopPlace,
    onClick: (() -> Unit)? = null,
    forceSquareAspectRatio: Boolean = true,
) {
    // One painter serves as placeholder while loading, as fallback when imageUrl is null, and as
    // the error image when loading fails.
    val fallback = painterResource(MinnectIcons.defaultAvatar)
    val brush = rememberBrush(leagueTopPlace)
    val iconResId = rememberIcon(leagueWeight)

    // Keyed on leagueTopPlace so the comparison reruns only when the place changes; every brush
    // dereference below sits behind this flag.
    val hasTopPlace = remember(leagueTopPlace) { leagueTopPlace != LeagueTopPlace.NONE }
    val showIcon = remember(hasTopPlace, leagueWeight) { hasTopPlace && leagueWeight != null }

    Box(
        modifier = modifier
            .clickable { onClick?.invoke() },
        contentAlignment = Alignment.TopStart
    ) {
        AsyncImage(
            model = imageUrl,
            contentDescription = "ExpertImage",
            modifier = Modifier
                .fillMaxWidth()
                .conditional(forceSquareAspectRatio) { aspectRatio(1f) }
                // Top-place experts get a gradient frame; others just get rounded corners
                .conditional(hasTopPlace) {
                    // The order matters: the border is drawn on the outer edge, padding then
                    // insets the image, and the clip rounds the inset image. With the defaults, a
                    // 10dp gradient stroke follows a 30dp radius, and the picture sits 15dp inside
                    // with 16dp corners.
                    border(
                        borderStroke,
                        brush!!,
                        RoundedCornerShape(radius)
                    )
                        .padding(padding)
                        .clip(RoundedCornerShape(innerRadius))
                }
                .conditional(!hasTopPlace) { clip(RoundedCornerShape(radius)) },
            placeholder = fallback,
            fallback = fallback,
            error = fallback,
            contentScale = ContentScale.Crop
        )

        // Needs both a top place, for the brush, and a weight, for the icon resource.
        if (showIcon) {
            // The layers run from the outside in: a 5dp white ring, a 5dp gap, a gradient pill,
            // and then the icon inset by a further 8dp. The badge is aligned to BottomCenter,
            // overriding the Box's TopStart, and shifted 20dp down so it hangs below the image
            // edge.
            Image(
                painter = painterResource(iconResId),
                contentDescription = null,
                modifier = Modifier
                    .offset(y = 20.dp)
                    .size(width = 80.dp, height = 64.dp)
                    .border(
                        5.dp,
                        white,
                        RoundedCornerShape(50.dp)
                    )
                    .padding(5.dp)
                    .background(brush!!, RoundedCornerShape(50.dp))
                    .padding(8.dp)
                    .align(Alignment.BottomCenter),
            )
        }
    }
}

@Preview
@Composable
private fun Preview() {
    MinnectTheme {
    }
}
