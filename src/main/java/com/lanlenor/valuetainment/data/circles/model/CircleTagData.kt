/*
 * Plain holder for the person shown on a circle tag; slug, categories and byLine default to empty
 * values, so only names and picture are required.
 */
package com.lanlenor.valuetainment.data.circles.model

import com.lanlenor.valuetainment.data.dashboard.experts.model.Categories

class CircleTagData(
    val firstName: String,
    val lastName: String,
    val urlPicture: String?,
    val slug: String = "",
    val categories: List<Categories> = listOf(),
    val byLine: String? = ""
)
