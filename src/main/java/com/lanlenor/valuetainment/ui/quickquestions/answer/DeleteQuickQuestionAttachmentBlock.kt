/*
 * Deletes a question's attachment through the view model's use case, wraps the OperationResult in
 * a ResultTransformation, and picks a reducer by outcome. Only a success with code 200 clears the
 * view model's draft flag and applies AttachmentDeleteCompletedReducer; every other outcome
 * applies AttachmentDeleteFinishedReducer.
 */
package com.lanlenor.valuetainment.ui.quickquestions.answer

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.lanlenor.valuetainment.base.OperationResult
import com.lanlenor.valuetainment.base.ResultTransformation
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.reduce

/**
 * An action block to call the DeleteQuickQuestionAttachmentUseCase operation.
 */
class DeleteQuickQuestionAttachmentBlock(
    private val viewModel: AnswerQuickQuestionViewModel,
    private val questionId: String,
    private val syntax: SimpleSyntax<AnswerQuickQuestionContract.UiState, AnswerQuickQuestionContract.SideEffect>,
){
    suspend fun run() {
        val response = when (val result =
            viewModel.deleteQuickQuestionAttachmentUseCase.execute(questionId)) {
            is OperationResult.Success -> ResultTransformation(
                data = result.data,
                success = true,
                error = false,
                code = result.code ?: 0,
                message = result.message,
            )

            is OperationResult.Error -> ResultTransformation(
                data = Gson().fromJson("", JsonObject::class.java),
                success = false,
                error = true,
                code = result.code ?: 0,
                exception = result.exception,
                message = result.message ?: ""
            )
        }
        // A null code becomes 0 above, so a Success with code 204, or with no code, still takes
        // the else branch.
        if (response.success && response.code == 200) {
            // The flag is cleared before the reduce, so it is already false when the new state is
            // emitted.
            viewModel.hasDraft = false
            syntax.reduce(AttachmentDeleteCompletedReducer)
        } else {
            syntax.reduce(AttachmentDeleteFinishedReducer)
        }
    }
}
