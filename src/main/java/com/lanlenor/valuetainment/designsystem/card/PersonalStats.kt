/*
 * Renders a clickable card showing a league participant's standing: a badge icon and label chosen
 * from weight or user type, the current rank beside this month's score, and a row with a
 * rank-change arrow, the size of the change and the all-time score. Each derived value (icon,
 * label, arrow, tint, change text) is cached with remember, keyed on the inputs it reads, so it is
 * recomputed only when those inputs change. Rank and both scores are formatted by
 * rememberDashedZeroNumber before display.
 */
package com.lanlenor.valuetainment.designsystem.card

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.base.extensions.rememberDashedZeroNumber
import com.lanlenor.valuetainment.base.selectors.compose.getLabel
import com.lanlenor.valuetainment.common.MinnectIcons
import com.lanlenor.valuetainment.data.leagues.model.LeagueUserType
import com.lanlenor.valuetainment.data.leagues.model.LeagueWeight
import com.lanlenor.valuetainment.theme.MinnectTheme
import com.lanlenor.valuetainment.theme.black
import com.lanlenor.valuetainment.theme.colorLeagueLightBlue
import com.lanlenor.valuetainment.theme.colorLeagueRankDown
import com.lanlenor.valuetainment.theme.colorLeagueRankNeutral
import com.lanlenor.valuetainment.theme.colorLeagueRankUp
import com.lanlenor.valuetainment.theme.gray71
import kotlin.math.abs

/**
 * Lower rank numbers count as better, and a previousRank of 0 is always shown as an improvement
 * with no numeric change.
 */
@Composable
fun PersonalStats(
    weight: LeagueWeight?,
    type: LeagueUserType?,
    rank: Int,
    previousRank: Int,
    scoreCurrent: Int,
    scoreTotal: Int,
    modifier: Modifier = Modifier,
    onClick: (() -> Unit)? = null,
) {
    // Card always receives a non-null lambda, so the card stays clickable even when onClick is
    // null, and a tap then does nothing.
    Card(
        onClick = {
            onClick?.invoke()
        },
        modifier = modifier,
        colors = CardDefaults.cardColors(
            containerColor = colorLeagueLightBlue
        )
    ) {
        // A non-null weight takes precedence over type, so MIDDLEWEIGHT with type NEW still yields
        // ic_weight_middle; the inner when is exhaustive over the enum.
        val image = remember(weight, type) {
            when {
                weight != null -> when (weight) {
                    LeagueWeight.LIGHTWEIGHT -> R.drawable.ic_weight_light
                    LeagueWeight.MIDDLEWEIGHT -> R.drawable.ic_weight_middle
                    LeagueWeight.HEAVYWEIGHT -> R.drawable.ic_weight_heavy
                    LeagueWeight.SUPERHEAVYWEIGHT -> R.drawable.ic_weight_superheavy
                }

                // This is reached only when weight is null; NEW gets its own icon, and every other
                // type, including null, falls to the generic user icon.
                type == LeagueUserType.NEW -> R.drawable.ic_league_user_new
                else -> R.drawable.ic_league_user
            }
        }

        val boutText = remember(weight, type) {
            // Follows the same precedence as the icon; with both weight and type null the text is
            // "User - " with an empty suffix.
            if (weight != null) "Expert - ${weight.getLabel()}" else "User - ${type?.getLabel() ?: ""}"
        }

        // Branches are tested in order: rank 2 from 3 gives up, rank 5 from 3 gives down, equal
        // ranks give neutral, and previousRank 0 gives up whatever the rank.
        val rankIcon = remember(rank, previousRank) {
            when {
                rank < previousRank || previousRank == 0 -> MinnectIcons.iconRankUp
                rank > previousRank -> MinnectIcons.iconRankDown
                else -> MinnectIcons.iconRankNeutral
            }
        }

        // Uses the same branch order as rankIcon so the arrow and its tint always agree; changing
        // one condition without the other would mismatch them.
        val rankColor = remember(rank, previousRank) {
            when {
                rank < previousRank || previousRank == 0 -> colorLeagueRankUp
                rank > previousRank -> colorLeagueRankDown
                else -> colorLeagueRankNeutral
            }
        }

        // Shows the absolute distance: rank 2 from 3 gives "1", while equal ranks give "-", and
        // previousRank 0 also gives "-" even for rank 7, where the difference would be 7.
        val rankVariation =
            remember(rank, previousRank) { abs(rank - previousRank).let { if (it == 0 || previousRank == 0) "-" else it.toString() } }

        // The rows below that contain a weighted Spacer take the full inner width, so their
        // right-hand text is pushed to the far edge; the header row has no spacer and is centered
        // instead.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp, vertical = 16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Row {
                Icon(
                    modifier = Modifier.size(24.dp),
                    painter = painterResource(image),
                    contentDescription = null,
                )
                Spacer(modifier = Modifier.width(4.dp))
                Text(
                    text = boutText,
                    color = black,
                    fontSize = 12.sp,
                    fontWeight = FontWeight(700),
                    lineHeight = 24.sp,
                )
            }
            Row(
                modifier = Modifier.padding(top = 8.dp),
            ) {
                Text(
                    text = "Your rank",
                    color = black,
                    fontSize = 12.sp,
                    fontWeight = FontWeight(400),
                    lineHeight = 24.sp,
                )
                Spacer(modifier = Modifier.weight(1f))
                Text(
                    text = "Your score this month",
                    color = black,
                    fontSize = 12.sp,
                    fontWeight = FontWeight(400),
                    lineHeight = 24.sp,
                )
            }
            Row(
                modifier = Modifier.padding(top = 8.dp)
            ) {
                // Rank is shown in the left column under "Your rank", with this month's score
                // aligned right under its own label.
                Text(
                    text = rememberDashedZeroNumber(rank),
                    color = black,
                    fontSize = 24.sp,
                    fontWeight = FontWeight(700),
                    lineHeight = 24.sp,
                )
                Spacer(modifier = Modifier.weight(1f))
                Text(
                    text = rememberDashedZeroNumber(scoreCurrent),
                    color = black,
                    fontSize = 24.sp,
                    fontWeight = FontWeight(700),
                    lineHeight = 24.sp,
                )
            }
            Row(
                modifier = Modifier.padding(top = 8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // No size modifier is set, so the Icon uses its default size; the tint comes from
                // rankColor.
                Icon(
                    painter = painterResource(rankIcon),
                    contentDescription = null,
                    tint = rankColor,
                )
                Text(
                    modifier = Modifier.padding(start = 3.dp),
                    text = rankVariation,
                    color = rankColor,
                    fontSize = 14.sp,
                    fontWeight = FontWeight(400),
                    lineHeight = 20.sp,
                )
                Spacer(modifier = Modifier.weight(1f))
                // The all-time score is formatted inside the string template, after the "All-time:
                // " prefix.
                Text(
                    text = "All-time: ${rememberDashedZeroNumber(scoreTotal)}",
                    color = gray71,
                    fontSize = 12.sp,
                    fontWeight = FontWeight(400),
                    lineHeight = 20.sp,
                )
            }
        }
    }
}

/**
 * Both weight and type are set, so the weight branch is shown: the Expert label with the
 * middleweight icon, and rank 2 from 3 shows an up arrow with "1"; onClick is omitted and so is
 * null.
 */
@Preview
@Composable
private fun Preview() {
    MinnectTheme {
        PersonalStats(
            weight = LeagueWeight.MIDDLEWEIGHT,
            type = LeagueUserType.NEW,
            rank = 2,
            previousRank = 3,
            scoreCurrent = 1425,
            scoreTotal = 2796
        )
    }
}
