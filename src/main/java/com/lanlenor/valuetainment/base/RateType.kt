/*
 * Pairs each rate kind with the lowercase string held in type.
 */
package com.lanlenor.valuetainment.base

enum class RateType(val type: String) {
    QUICK_QUESTION_VIDEO_RATE("quick_question_video_rate"),
    QUICK_QUESTION_TEXT_RATE("quick_question_text_rate"),
    VIDEO_CALL_RATE("video_call_rate")
}
