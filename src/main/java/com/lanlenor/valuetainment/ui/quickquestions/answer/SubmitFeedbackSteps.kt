/*
 * Sends quick-question feedback through the view model's use case and updates the Orbit state from
 * the result. On success it applies the submit reducer and asks the screen to open the feedback
 * activity; on error it applies the finished reducer.
 */
package com.lanlenor.valuetainment.ui.quickquestions.answer

import com.lanlenor.valuetainment.base.OperationResult
import com.lanlenor.valuetainment.data.dashboard.calendar.model.QuickQuestionFeedbackRequest
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.postSideEffect
import org.orbitmvi.orbit.syntax.simple.reduce

/**
 * Reads and reduces the state held by syntax, so it has to run inside an Orbit intent.
 */
suspend fun submitFeedbackSteps(
    model: AnswerQuickQuestionViewModel,
    syntax: SimpleSyntax<AnswerQuickQuestionContract.UiState, AnswerQuickQuestionContract.SideEffect>,
    request: QuickQuestionFeedbackRequest
) {
    // If no question is loaded, the id falls back to an empty string and the request is still
    // sent.
    val id = syntax.state.quickQuestion?.id ?: ""
    val result =
        model.quickQuestionFeedbackUseCase.execute(id, request)

    when (result) {
        is OperationResult.Success -> {
            // The state is reduced before the side effect is posted, so the screen already holds
            // the submitted state when it reacts.
            syntax.reduce(SubmitFeedbackQuestionReducer)

            // The feedback screen is only opened after a successful submission
            val wasHelpful = request.quickQuestion?.wasHelpful ?: false
            syntax.postSideEffect(
                AnswerQuickQuestionContract.SideEffect.IntentToFeedbackActivity(wasHelpful)
            )
        }

        is OperationResult.Error -> syntax.reduce(SubmitFeedbackFinishedReducer)
    }
}
