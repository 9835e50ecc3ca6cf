/*
 * Holds the display fields for one tagged expert: full name, byline, link and slug.
 */
package com.lanlenor.valuetainment.data.dashboard.experts.model

data class TagExpertData(
    val expertFirstName: String,
    val expertLastName: String,
    val byLine: String,
    val expertUrl: String,
    val slug: String
)
