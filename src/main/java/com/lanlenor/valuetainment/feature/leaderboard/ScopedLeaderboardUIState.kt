/*
 * Represents a scoped leaderboard as exactly one of three states: loading, a successful response
 * held in data, or an error message.
 */
package com.lanlenor.valuetainment.feature.leaderboard

import com.lanlenor.valuetainment.data.leagues.remote.ScopedLeaderboardResponse

sealed class ScopedLeaderboardUIState {
    object Loading : ScopedLeaderboardUIState()
    data class Success(val data: ScopedLeaderboardResponse) : ScopedLeaderboardUIState()
    data class Error(val message: String) : ScopedLeaderboardUIState()
}
