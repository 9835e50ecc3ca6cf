/*
 * Gson-mapped pricing limits for an expert: a minimum and maximum for text quick questions, video
 * quick questions and video calls, each read from its own snake_case key into a non-null Int.
 */
package com.lanlenor.valuetainment.data.dashboard.experts.model

import com.google.gson.annotations.SerializedName

data class ExpertMinMaxRates(
    @SerializedName("max_quick_question_text_rate")
    val maxTextRate: Int,
    @SerializedName("min_quick_question_text_rate")
    val minTextRate: Int,
    @SerializedName("max_quick_question_video_rate")
    val maxVideoRate: Int,
    @SerializedName("min_quick_question_video_rate")
    val minVideoRate: Int,
    @SerializedName("max_video_call_rate")
    val maxCallRate: Int,
    @SerializedName("min_video_call_rate")
    val minCallRate: Int
)
