/*
 * Declares the suspend data operations for badges, badge tutorials, user stats and leaderboards,
 * each returning one of the remote response types. Tutorial and leaderboard calls return
 * ResultData, while stats and badge calls return OperationResult, so callers unwrap two different
 * result wrappers.
 */
package com.lanlenor.valuetainment.data.leagues.repository

import com.lanlenor.valuetainment.base.OperationResult
import com.lanlenor.valuetainment.data.chat.model.ResultData
import com.lanlenor.valuetainment.data.leagues.remote.BadgeDetailsResponse
import com.lanlenor.valuetainment.data.leagues.remote.BadgeTutorialResponse
import com.lanlenor.valuetainment.data.leagues.remote.BadgesListResponse
import com.lanlenor.valuetainment.data.leagues.remote.LeaderboardResponse
import com.lanlenor.valuetainment.data.leagues.remote.ScopedLeaderboardResponse
import com.lanlenor.valuetainment.data.leagues.remote.StatsResponse
import java.math.BigInteger

interface LeaguesRepository {
    suspend fun getBadgesTutorial(category: String?): ResultData<BadgeTutorialResponse>

    suspend fun getUserStats(): OperationResult<StatsResponse>

    suspend fun getIndividualBadgesList(year: Int?): OperationResult<BadgesListResponse>

    suspend fun getExpertBadgesList(year: Int?): OperationResult<BadgesListResponse>

    suspend fun getIndividualBadgeDetails(badgeId: BigInteger?): OperationResult<BadgeDetailsResponse>

    suspend fun getExpertBadgeDetails(badgeId: BigInteger?): OperationResult<BadgeDetailsResponse>

    /**
     * Combined form of the individual and expert list calls, chosen by isExpert, with an optional
     * userId.
     */
    suspend fun getBadgesList(year: Int?, isExpert: Boolean, userId: String?): OperationResult<BadgesListResponse>

    suspend fun getBadgeDetails(badgeId: BigInteger?, isExpert: Boolean): OperationResult<BadgeDetailsResponse>

    suspend fun getLeaderboardListing(category: String?, month: Int?, year: Int?): ResultData<LeaderboardResponse>

    /**
     * Unlike getLeaderboardListing, month and year are non-null here, so callers must supply both.
     */
    suspend fun getScopedLeaderboard(scope: String?, month: Int, year: Int): ResultData<ScopedLeaderboardResponse>
}
