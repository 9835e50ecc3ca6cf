/*
 * Shows three PersonalStats samples stacked in a full-width column, with 10 dp spacers between
 * them, so the card can be previewed with different inputs.
 */
package com.lanlenor.valuetainment.designsystem.card

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.lanlenor.valuetainment.data.leagues.model.LeagueUserType
import com.lanlenor.valuetainment.data.leagues.model.LeagueWeight

val personalStatsPreview: @Composable () -> Unit = {
    Column(modifier = Modifier.fillMaxWidth()) {
        // Weight is set and type is null; rank 79 after a previous 71 is a rise of 8 in the rank
        // number, with a score of 528 of 1500.
        PersonalStats(
            weight = LeagueWeight.HEAVYWEIGHT,
            type = null,
            rank = 79,
            previousRank = 71,
            scoreCurrent = 528,
            scoreTotal = 1500,
            modifier = Modifier.fillMaxWidth()
        )

        Spacer(modifier = Modifier.height(10.dp))

        // The opposite nullability: type NEW with no weight, and rank 55, six below the previous
        // 61.
        PersonalStats(
            weight = null,
            type = LeagueUserType.NEW,
            rank = 55,
            previousRank = 61,
            scoreCurrent = 528,
            scoreTotal = 1500,
            modifier = Modifier.fillMaxWidth()
        )

        Spacer(modifier = Modifier.height(10.dp))

        // Every number is zero, scoreTotal included, which covers the empty case for a NEW user.
        PersonalStats(
            weight = null,
            type = LeagueUserType.NEW,
            rank = 0,
            previousRank = 0,
            scoreCurrent = 0,
            scoreTotal = 0,
            modifier = Modifier.fillMaxWidth()
        )
    }
}
