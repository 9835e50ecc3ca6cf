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

/**
 * Shows three PersonalStats variants stacked for comparison. This first one passes a league weight
 * and no user type.
 */
val personalStatsPreview: @Composable () -> Unit = {
    Column(modifier = Modifier.fillMaxWidth()) {
        PersonalStats(
            league = LeagueWeight.HEAVYWEIGHT,
            userType = null,
            position = 79,
            percentage = 71,
            leagues = 528,
            ranks = 1500,
            modifier = Modifier.fillMaxWidth()
        )

        Spacer(modifier = Modifier.height(10.dp))

        // This is the opposite case: a user type with a null league, and the same leagues and
        // ranks totals as above.
        PersonalStats(
            league = null,
            userType = LeagueUserType.NEW,
            position = 55,
            percentage = 61,
            leagues = 528,
            ranks = 1500,
            modifier = Modifier.fillMaxWidth()
        )

        Spacer(modifier = Modifier.height(10.dp))

        // Every count here is zero, which covers the empty state.
        PersonalStats(
            league = null,
            userType = LeagueUserType.NEW,
            position = 0,
            percentage = 0,
            leagues = 0,
            ranks = 0,
            modifier = Modifier.fillMaxWidth()
        )
    }
}
