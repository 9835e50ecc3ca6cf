/*
 * Parses a lowercase text value into a league user type.
 */
package com.lanlenor.valuetainment.data.leagues.model

enum class LeagueUserType {
    NEW,
    EXISTING;

    companion object {
        /**
         * Matching is exact and case-sensitive, so "New" or null returns null rather than a
         * default.
         */
        fun fromString(value: String?): LeagueUserType? {
            return when (value) {
                "new" -> NEW
                "existing" -> EXISTING
                else -> null
            }
        }
    }
}
