/*
 * Six plain constants that carry no string or other value.
 */
package com.lanlenor.valuetainment.base

enum class SpinnerListTypes {
    GENDERS,
    COUNTRIES,
    COUNTRIES_FLAG,
    PROFILE_PICTURE,
    EXPERT_AVAILABLE_TIME,
    SORT_BY
}
