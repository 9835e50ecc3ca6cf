/*
 * Holds two composable lambdas as singletons: a 24dp back-arrow icon and a sample rendering of
 * BadgesGalleryScreen built from fixed state. The sample fills a State with six years, selects
 * 2025, and adds three months holding six, five and three copies of one remembered badge, so the
 * gallery shows rows of different lengths. Nothing in it reads live data or a view model.
 */
package com.lanlenor.valuetainment.feature.badgesgallery

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.lanlenor.valuetainment.common.MinnectIcons
import com.lanlenor.valuetainment.data.leagues.model.BadgeModel
import com.lanlenor.valuetainment.data.leagues.model.PlayerBadgeModel
import com.lanlenor.valuetainment.data.leagues.remote.BadgesListResponseDataMonth
import java.math.BigInteger

object ComposableSingletonsBadgesGalleryScreenKt {
    /**
     * Held in a val, so every read returns the same lambda instance; the content description is a
     * fixed literal, not a string resource.
     */
    internal val backIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(MinnectIcons.arrowLeftLine),
            contentDescription = "BackIcon",
            modifier = Modifier.size(24.dp)
        )
    }
    /**
     * selectedYear 2025 is one of the listed years, so the year selector has a matching entry to
     * show as chosen.
     */
    internal val badgesGalleryScreenSample: @Composable () -> Unit = {
        // Sample badge shared by every month of the preview
        val previewBadge = remember {
            // remember keeps this one object across recompositions; both BigInteger fields are
            // zero and the nested BadgeModel supplies the title and description text.
            PlayerBadgeModel(
                BigInteger.valueOf(0L),
                "08/24",
                badge = BadgeModel(
                    BigInteger.valueOf(0L),
                    "Top 1 in Lightweight",
                    "The description"
                )
            )
        }

        BadgesGalleryScreen(

            state = BadgesGalleryViewModel.State(

                years = listOf(
                    2024,
                    2025,
                    2026,
                    2027,
                    2028,
                    2029
                ),

                selectedYear = 2025,

                badgesMonths = listOf(
                    BadgesListResponseDataMonth(
                        month = "September",
                        badges = listOf(
                            previewBadge,
                            previewBadge,
                            previewBadge,
                            previewBadge,
                            previewBadge,
                            previewBadge,
                        )
                    ),
                    BadgesListResponseDataMonth(
                        month = "October",
                        badges = listOf(
                            previewBadge,
                            previewBadge,
                            previewBadge,
                            previewBadge,
                            previewBadge,
                        )
                    ),
                    BadgesListResponseDataMonth(
                        month = "November",
                        badges = listOf(
                            previewBadge,
                            previewBadge,
                            previewBadge,
                        )
                    ),
                )

            ),
            modifier = Modifier.fillMaxSize()
        )
    }
}
