/*
 * Inner "data" object of the stats response; its "leaderboard" key is parsed into StatsModel.
 */
package com.lanlenor.valuetainment.data.leagues.remote

import com.google.gson.annotations.SerializedName
import com.lanlenor.valuetainment.data.leagues.model.StatsModel

data class StatsResponseData(
    @SerializedName("leaderboard") val leaderboard: StatsModel,
)
