/*
 * Puts a quick question, the user's data and that question's stored answer into the answer screen
 * state.
 */
package com.lanlenor.valuetainment.ui.quickquestions.answer

import com.lanlenor.valuetainment.data.authentication.model.UserEntity
import com.lanlenor.valuetainment.data.quickQuestions.model.QuickQuestionsEntity
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.reduce

internal suspend fun SimpleSyntax<AnswerQuickQuestionContract.UiState, AnswerQuickQuestionContract.SideEffect>.setQuestion(
    quickQuestion: QuickQuestionsEntity?,
    userInfo: UserEntity?
) {
    // Each reduce emits its own state, so observers may briefly see partial updates.
    reduce { state.copy(quickQuestion = quickQuestion) }
    reduce { state.copy(userInfo = userInfo) }
    // A null question or a null answer leaves the answer as an empty string.
    reduce { state.copy(answer = quickQuestion?.answer.orEmpty()) }
}
