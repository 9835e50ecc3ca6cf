/*
 * Groups a status string with Int totals for count and earning.
 */
package com.lanlenor.valuetainment.data.quickQuestions.model

data class HeaderQuestionEntity(
    val status: String,
    val totalCount: Int,
    val totalEarning: Int
)
