/*
 * Records whether a local file exists in the answer screen state; other fields keep their values.
 */
package com.lanlenor.valuetainment.ui.quickquestions.answer

import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.reduce

internal suspend fun SimpleSyntax<AnswerQuickQuestionContract.UiState, AnswerQuickQuestionContract.SideEffect>.setLocalFile(
    hasLocal: Boolean
) = reduce {
    state.copy(hasLocal = hasLocal)
}
