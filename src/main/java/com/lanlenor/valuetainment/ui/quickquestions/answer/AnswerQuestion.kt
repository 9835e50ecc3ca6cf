/*
 * Submits a quick-question answer through the use case, then turns the outcome into UI state and a
 * one-shot side effect. The loading flag is cleared before any side effect is posted, so the
 * screen is no longer loading when it reacts to success or error.
 */
package com.lanlenor.valuetainment.ui.quickquestions.answer

import com.lanlenor.valuetainment.base.OperationResult
import com.lanlenor.valuetainment.base.OperationResultType
import com.lanlenor.valuetainment.data.quickQuestions.model.QuickQuestionAnswerBody
import com.lanlenor.valuetainment.domain.AnswerQuickQuestionUseCase
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.postSideEffect
import org.orbitmvi.orbit.syntax.simple.reduce

internal suspend fun SimpleSyntax<AnswerQuickQuestionContract.UiState, AnswerQuickQuestionContract.SideEffect>.answerQuestion(
    answerQuickQuestionUseCase: AnswerQuickQuestionUseCase,
    questionId: String,
    answer: QuickQuestionAnswerBody,
) {
    val response =
        answerQuickQuestionUseCase.execute(questionId, answer)

    // This runs before the branch, so isLoading is reset for both Success and Error results.
    reduce {
        AnswerFinishedReducer(this)
    }

    when (response) {
        is OperationResult.Success -> {
            // A Success result alone is not enough: only a status equal to
            // OperationResultType.SUCCESS.type yields the question. If data is null, the status
            // reads as null, does not match, and the else branch posts an error.
            if (response.data?.status == OperationResultType.SUCCESS.type) {
                postSideEffect(
                    AnswerQuickQuestionContract.SideEffect.Success(
                        response.data!!.data.quick_question,
                    ),
                )
            } else {
                postSideEffect(
                    AnswerQuickQuestionContract.SideEffect.Error(
                        response.message.toString(),
                    ),
                )
            }
        }

        is OperationResult.Error -> {
            postSideEffect(
                AnswerQuickQuestionContract.SideEffect.Error(
                    response.message.toString(),
                ),
            )
        }
    }
}
