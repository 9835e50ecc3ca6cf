/*
 * Turns a numeric leaderboard position into a medal tier.
 */
package com.lanlenor.valuetainment.data.leagues.model

enum class LeagueTopPlace {
    NONE,
    BRONZE,
    SILVER,
    GOLD;

    companion object {
        /**
         * Ranks 1, 2 and 3 map to GOLD, SILVER and BRONZE; null, zero and every other rank map to
         * NONE.
         */
        fun fromRank(value: Int?): LeagueTopPlace {
            return when (value) {
                1 -> GOLD
                2 -> SILVER
                3 -> BRONZE
                else -> NONE
            }
        }
    }
}
