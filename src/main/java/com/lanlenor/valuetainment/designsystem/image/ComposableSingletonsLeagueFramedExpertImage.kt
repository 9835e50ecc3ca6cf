/*
 * Stores one internal composable lambda that renders two LeagueFramedExpertImage calls in a
 * Column, each followed by a 30 dp Spacer. The first call relies on the component's default
 * framing values and fills the available width. The second sets every framing argument explicitly
 * at a fixed size, so the lambda exercises both the defaulted and the fully specified call forms.
 */
package com.lanlenor.valuetainment.designsystem.image

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.lanlenor.valuetainment.data.leagues.model.LeagueTopPlace
import com.lanlenor.valuetainment.data.leagues.model.LeagueWeight

object ComposableSingletonsLeagueFramedExpertImage {
    @Suppress("ktlint:standard:property-naming")
    internal val framedImagesSample: @Composable (() -> Unit) =
        @Composable {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Only imageUrl, modifier, leagueWeight and leagueTopPlace are passed here, so
                // borderStroke, radius, innerRadius, padding and forceSquareAspectRatio take the
                // component's default values.
                LeagueFramedExpertImage(
                    imageUrl = null,
                    modifier = Modifier.fillMaxWidth(),
                    leagueWeight = LeagueWeight.MIDDLEWEIGHT,
                    leagueTopPlace = LeagueTopPlace.SILVER,
                )

                // The Column adds no spacing of its own, so this spacer is what keeps the two
                // images 30 dp apart.
                Spacer(modifier = Modifier.height(30.dp))

                // A fixed 92 by 116 dp image with explicit corner, frame and padding values, a
                // null leagueWeight, the NONE place and no square aspect ratio.
                LeagueFramedExpertImage(
                    imageUrl = null,
                    modifier = Modifier.size(92.dp, 116.dp),
                    borderStroke = 3.75.dp,
                    radius = 8.dp,
                    innerRadius = 6.dp,
                    padding = 4.dp,
                    leagueWeight = null,
                    leagueTopPlace = LeagueTopPlace.NONE,
                    forceSquareAspectRatio = false,
                )

                // A trailing spacer leaves 30 dp below the second image as well, matching the gap
                // above it.
                Spacer(modifier = Modifier.height(30.dp))
            }
        }
}
