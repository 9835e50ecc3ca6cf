/*
 * Holds fixed sample objects for Compose previews of the answer screen. It also provides a wrapper
 * that switches inspection mode on for whatever it draws.
 */
package com.lanlenor.valuetainment.ui.quickquestions.answer.content

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.LocalInspectionMode
import com.lanlenor.valuetainment.base.UserType
import com.lanlenor.valuetainment.data.authentication.model.UserEntity
import com.lanlenor.valuetainment.data.quickQuestions.model.QuickQuestionsEntity

/**
 * Preview-only data for the answer screen previews.
 */
object PreviewExpertMockData {
    /**
     * Only first name, last name and role are set, with the role taken from UserType.INDIVIDUAL;
     * every other field keeps its constructor default.
     */
    val expertProfile = UserEntity(
        firstName = "Alex",
        lastName = "Sample",
        role = UserType.INDIVIDUAL.type,
    )
}

object PreviewQuickQuestionMockData {
    /**
     * time_left "00:00" is not blank, so code that tests isNullOrBlank, like the answer dialog,
     * treats this question as still open rather than expired.
     */
    val quickQuestion = QuickQuestionsEntity(
        id = "preview",
        question = "How do I price my first consulting project?",
        description = "I am starting out and need a rule of thumb.",
        time_left = "00:00",
        expert_name = "Alex Sample",
    )
}

/**
 * Runs the content in inspection mode, so remote images show their placeholders in previews.
 */
@Composable
fun PreviewQuickQuestionImage(content: @Composable () -> Unit) {
    CompositionLocalProvider(LocalInspectionMode provides true) {
        content()
    }
}
