/*
 * Represents leaderboard screen state as loading, a loaded response, or an error message.
 */
package com.lanlenor.valuetainment.feature.leaderboard

import com.lanlenor.valuetainment.data.leagues.remote.LeaderboardResponse

sealed class UIState {
    object Loading : UIState()
    data class Success(val data: LeaderboardResponse) : UIState()
    data class Error(val message: String) : UIState()
}
