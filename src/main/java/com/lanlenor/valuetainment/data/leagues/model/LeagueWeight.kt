/*
 * Defines four league weight classes and parses them from lowercase text.
 */
package com.lanlenor.valuetainment.data.leagues.model

enum class LeagueWeight {
    LIGHTWEIGHT,
    MIDDLEWEIGHT,
    HEAVYWEIGHT,
    SUPERHEAVYWEIGHT;

    companion object {
        /**
         * Only exact lowercase names match; null, other casing or unknown text all return null, so
         * callers must handle a missing weight.
         */
        fun fromString(value: String?): LeagueWeight? {
            return when (value) {
                "lightweight" -> LIGHTWEIGHT
                "middleweight" -> MIDDLEWEIGHT
                "heavyweight" -> HEAVYWEIGHT
                "superheavyweight" -> SUPERHEAVYWEIGHT
                else -> null
            }
        }
    }
}
