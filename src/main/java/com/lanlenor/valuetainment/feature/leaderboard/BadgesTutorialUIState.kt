/*
 * Represents badge tutorial loading as in progress, loaded with a BadgeTutorialResponse, or failed
 * with a message.
 */
package com.lanlenor.valuetainment.feature.leaderboard

import com.lanlenor.valuetainment.data.leagues.remote.BadgeTutorialResponse

sealed class BadgesTutorialUIState {
    object Loading : BadgesTutorialUIState()
    data class Success(val data: BadgeTutorialResponse) : BadgesTutorialUIState()
    data class Error(val message: String) : BadgesTutorialUIState()
}
