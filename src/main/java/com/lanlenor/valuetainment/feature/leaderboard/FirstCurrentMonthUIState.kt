/*
 * Holds the two outcomes for first current-month data; Success may carry null data, and there is
 * no loading state.
 */
package com.lanlenor.valuetainment.feature.leaderboard

import com.lanlenor.valuetainment.data.leagues.remote.DataModel

sealed class FirstCurrentMonthUIState {
    data class Success(val data: DataModel?) : FirstCurrentMonthUIState()
    data class Error(val message: String) : FirstCurrentMonthUIState()
}
