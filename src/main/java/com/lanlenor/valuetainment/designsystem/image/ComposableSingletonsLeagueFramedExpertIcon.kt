/*
 * Stores one internal composable lambda that stacks eight LeagueFramedExpertIcon calls in a single
 * Column. The calls run through the four LeagueTopPlace values BRONZE, SILVER, GOLD and NONE at 20
 * dp, then repeat that order at 36 dp, so each place can be compared across both sizes. The lambda
 * is marked @Composable, so it can only be invoked from within a composition.
 */
package com.lanlenor.valuetainment.designsystem.image

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.dp

import com.lanlenor.valuetainment.data.leagues.model.LeagueTopPlace

object ComposableSingletonsLeagueFramedExpertIcon {
    @Suppress("ktlint:standard:property-naming")
    internal val framedIconsSample: @Composable (() -> Unit) =
        @Composable {
            // With Arrangement.Top and no spacing set, the icons are packed one under another from
            // the top and touch vertically, left-aligned by Alignment.Start.
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Every call passes a null imageUrl, so only leagueTopPlace and size differ
                // between the eight icons.
                LeagueFramedExpertIcon(
                    imageUrl = null,
                    leagueTopPlace = LeagueTopPlace.BRONZE,
                    size = 20.dp,
                )

                LeagueFramedExpertIcon(
                    imageUrl = null,
                    leagueTopPlace = LeagueTopPlace.SILVER,
                    size = 20.dp,
                )

                LeagueFramedExpertIcon(
                    imageUrl = null,
                    leagueTopPlace = LeagueTopPlace.GOLD,
                    size = 20.dp,
                )

                LeagueFramedExpertIcon(
                    imageUrl = null,
                    leagueTopPlace = LeagueTopPlace.NONE,
                    size = 20.dp,
                )

                // The second group repeats the same place order at the larger 36 dp size, so the
                // fifth icon pairs with the first, the sixth with the second, and so on.
                LeagueFramedExpertIcon(
                    imageUrl = null,
                    leagueTopPlace = LeagueTopPlace.BRONZE,
                    size = 36.dp,
                )

                LeagueFramedExpertIcon(
                    imageUrl = null,
                    leagueTopPlace = LeagueTopPlace.SILVER,
                    size = 36.dp,
                )

                LeagueFramedExpertIcon(
                    imageUrl = null,
                    leagueTopPlace = LeagueTopPlace.GOLD,
                    size = 36.dp,
                )

                // NONE closes each group, so the last icon in the column is the 36 dp NONE
                // variant.
                LeagueFramedExpertIcon(
                    imageUrl = null,
                    leagueTopPlace = LeagueTopPlace.NONE,
                    size = 36.dp,
                )
            }
        }
}
