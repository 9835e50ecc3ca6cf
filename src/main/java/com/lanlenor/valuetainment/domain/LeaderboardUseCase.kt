/*
 * Wraps three league repository calls as cold flows. Each flow calls the repository only when it
 * is collected and emits that single ResultData. Collecting the same flow twice therefore makes
 * two requests. The expert listing accepts a null month and year, while the scoped listing
 * requires both.
 */
package com.lanlenor.valuetainment.domain

import com.lanlenor.valuetainment.data.chat.model.ResultData
import com.lanlenor.valuetainment.data.leagues.remote.BadgeTutorialResponse
import com.lanlenor.valuetainment.data.leagues.remote.LeaderboardResponse
import com.lanlenor.valuetainment.data.leagues.remote.ScopedLeaderboardResponse
import com.lanlenor.valuetainment.data.leagues.repository.LeaguesRepository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class LeaderboardUseCase(private val leaguesRepository: LeaguesRepository) {

    fun getExpertLeaderboardListing(
        category: String,
        month: Int?,
        year: Int?
    ): Flow<ResultData<LeaderboardResponse>> = flow {
        // Nothing here catches exceptions, so anything the repository throws goes to the collector
        // instead of being emitted.
        emit(leaguesRepository.getLeaderboardListing(category, month, year))
    }

    fun getScopedLeaderboardListing(
        scope: String,
        month: Int,
        year: Int
    ): Flow<ResultData<ScopedLeaderboardResponse>> = flow {
        emit(leaguesRepository.getScopedLeaderboard(scope, month, year))
    }

    fun getBadgesTutorial(
        category: String
    ): Flow<ResultData<BadgeTutorialResponse>> = flow {
        emit(leaguesRepository.getBadgesTutorial(category))
    }

}
