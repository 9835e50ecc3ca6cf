/*
 * Wraps the remote leagues service calls for badges, stats and leaderboards, running each request
 * on the IO dispatcher and turning the HTTP response into a result type. The badge and stats
 * methods return OperationResult, which carries the error body, message and status code on a
 * failed response. The leaderboard and tutorial methods return ResultData, which also checks the
 * body's status field and reads the message out of a JSON error body. Every method catches its own
 * exceptions, so callers get a failure value rather than a throw.
 */
package com.lanlenor.valuetainment.data.leagues.repository

import com.lanlenor.valuetainment.base.BaseResponse
import com.lanlenor.valuetainment.base.OperationResult
import com.lanlenor.valuetainment.base.gson
import com.lanlenor.valuetainment.data.chat.model.ResultData
import com.lanlenor.valuetainment.data.chat.model.fail
import com.lanlenor.valuetainment.data.leagues.remote.BadgeDetailsResponse
import com.lanlenor.valuetainment.data.leagues.remote.BadgeTutorialResponse
import com.lanlenor.valuetainment.data.leagues.remote.BadgesListResponse
import com.lanlenor.valuetainment.data.leagues.remote.LeaderboardResponse
import com.lanlenor.valuetainment.data.leagues.remote.ScopedLeaderboardResponse
import com.lanlenor.valuetainment.data.leagues.remote.ServiceLeagues
import com.lanlenor.valuetainment.data.leagues.remote.StatsResponse
import java.math.BigInteger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Holds no state besides the injected service, so any method can be called in any order or at the
 * same time.
 */
class LeaguesRepositoryImpl(private val serviceLeagues: ServiceLeagues) : LeaguesRepository {

    override suspend fun getIndividualBadgesList(year: Int?): OperationResult<BadgesListResponse> =
        runCatching {
            withContext(Dispatchers.IO) {
                val response = serviceLeagues.getIndividualBadgesList(year)
                if (response.isSuccessful)
                    // A successful response with a null body makes the !! throw, and the outer
                    // runCatching turns that into the empty Error default.
                    OperationResult.Success(response.body()!!)
                else OperationResult.Error(
                    response.errorBody(), response.message(),
                    response.code()
                )
            }
        }.getOrDefault(OperationResult.Error())

    override suspend fun getExpertBadgesList(year: Int?): OperationResult<BadgesListResponse> =
        runCatching {
            withContext(Dispatchers.IO) {
                val response = serviceLeagues.getExpertBadgesList(year)
                if (response.isSuccessful)
                    OperationResult.Success(response.body()!!)
                else OperationResult.Error(
                    response.errorBody(), response.message(),
                    response.code()
                )
            }
        }.getOrDefault(OperationResult.Error())

    /**
     * Unlike the two methods above, this one sends the badge type and an optional user id as
     * arguments to a single service call.
     */
    override suspend fun getBadgesList(year: Int?, isExpert: Boolean, userId: String?): OperationResult<BadgesListResponse> =
        runCatching {
            withContext(Dispatchers.IO) {
                // The flag maps to the exact strings "Expert" or "Individual"; false, not just an
                // absent value, selects Individual.
                val response = serviceLeagues.getBadgesList(year, if(isExpert)"Expert" else "Individual", userId)
                if (response.isSuccessful)
                    OperationResult.Success(response.body()!!)
                else OperationResult.Error(
                    response.errorBody(), response.message(),
                    response.code()
                )
            }
        }.getOrDefault(OperationResult.Error())

    override suspend fun getIndividualBadgeDetails(badgeId: BigInteger?): OperationResult<BadgeDetailsResponse> =
        runCatching {
            withContext(Dispatchers.IO) {
                val response = serviceLeagues.getIndividualBadgeDetails(badgeId)
                if (response.isSuccessful)
                    OperationResult.Success(response.body()!!)
                else OperationResult.Error(
                    response.errorBody(), response.message(),
                    response.code()
                )
            }
        }.getOrDefault(OperationResult.Error())

    /**
     * Same flag-to-string mapping as getBadgesList, applied to the details call.
     */
    override suspend fun getBadgeDetails(badgeId: BigInteger?, isExpert: Boolean): OperationResult<BadgeDetailsResponse> =
        runCatching {
            withContext(Dispatchers.IO) {
                val response = serviceLeagues.getBadgeDetails(badgeId, if(isExpert) "Expert" else "Individual")
                if (response.isSuccessful)
                    OperationResult.Success(response.body()!!)
                else OperationResult.Error(
                    response.errorBody(), response.message(),
                    response.code()
                )
            }
        }.getOrDefault(OperationResult.Error())

    override suspend fun getExpertBadgeDetails(badgeId: BigInteger?): OperationResult<BadgeDetailsResponse> =
        runCatching {
            withContext(Dispatchers.IO) {
                val response = serviceLeagues.getExpertBadgeDetails(badgeId)
                if (response.isSuccessful)
                    OperationResult.Success(response.body()!!)
                else OperationResult.Error(
                    response.errorBody(), response.message(),
                    response.code()
                )
            }
        }.getOrDefault(OperationResult.Error())

    override suspend fun getUserStats(): OperationResult<StatsResponse> = runCatching {
        withContext(Dispatchers.IO) {
            // User stats are always read from the individual stats call; there is no expert
            // variant here.
            val response = serviceLeagues.getIndividualStats()
            if (response.isSuccessful)
                OperationResult.Success(response.body()!!)
            else OperationResult.Error(
                response.errorBody(), response.message(),
                response.code()
            )
        }
    }.getOrDefault(OperationResult.Error())

    override suspend fun getLeaderboardListing(
        category: String?,
        month: Int?,
        year: Int?
    ): ResultData<LeaderboardResponse> = runCatching {
        withContext(Dispatchers.IO) {
            val response = serviceLeagues.getLeaderboardListing(category, month, year)
            // A null body is treated as a failed response, whatever the HTTP code.
            val body = response.body()
            if (body == null) {
                // The error body text is parsed as a BaseResponse so that the server's own message
                // can be shown; when there is no error body, the safe call yields null and
                // toString() turns it into the text "null".
                val errorResponse = gson.fromJson(
                    response.errorBody()?.string().toString(),
                    BaseResponse::class.java
                )
                // If the parsed message field is null, toString() gives the text "null", so the
                // failure message may read "null".
                ResultData.fail(errorResponse.message.toString())

            } else if (body.status == "success") ResultData.Success(body)
            else ResultData.fail("Something went wrong")
        }
    }.getOrElse {
        ResultData.fail("There is problem with network, please check your internet connection")
    }

    override suspend fun getBadgesTutorial(category: String?): ResultData<BadgeTutorialResponse> =
        runCatching {
            withContext(Dispatchers.IO) {
                // Uses the same body, status and error-body handling as getLeaderboardListing,
                // with the category passed straight through.
                val response = serviceLeagues.getBadgesTutorial(category)
                val body = response.body()
                if (body == null) {
                    val errorResponse = gson.fromJson(
                        response.errorBody()?.string().toString(),
                        BaseResponse::class.java
                    )
                    ResultData.fail(errorResponse.message.toString())
                } else if (body.status == "success") ResultData.Success(body)
                else ResultData.fail("Something went wrong")
            }
        }.getOrElse {
            ResultData.fail("There is problem with network, please check your internet connection")
        }

    /**
     * Month and year are non-null here, unlike getLeaderboardListing, so a value is always sent
     * for both.
     */
    override suspend fun getScopedLeaderboard(
        scope: String?,
        month: Int,
        year: Int
    ): ResultData<ScopedLeaderboardResponse> = runCatching {
        withContext(Dispatchers.IO) {
            val response = serviceLeagues.getScopedLeaderboard(
                scope, month, year
            )
            val body = response.body()
            if (body == null) {
                val errorResponse = gson.fromJson(
                    response.errorBody()?.string().toString(),
                    BaseResponse::class.java
                )
                ResultData.fail(errorResponse.message.toString())

            } else if (body.status == "success") ResultData.Success(body)
            else ResultData.fail("Something went wrong ${body.status}")
        }
    }.getOrElse {
        ResultData.fail("There is problem with network, please check your internet connection")
    }
}
