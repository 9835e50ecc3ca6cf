/*
 * Builds the QuickQuestionsViewModel from six use cases resolved from the scope. They list
 * questions, list them for an expert, answer them, and fetch, resolve URLs for, or delete
 * attachments. It takes nothing from the caller.
 */
package com.lanlenor.valuetainment.di

import com.lanlenor.valuetainment.domain.AnswerQuickQuestionUseCase
import com.lanlenor.valuetainment.domain.DeleteQuickQuestionAttachmentUseCase
import com.lanlenor.valuetainment.domain.FetchAttachmentUrlUseCase
import com.lanlenor.valuetainment.domain.FetchQuickQuestionAttachmentUseCase
import com.lanlenor.valuetainment.domain.QuickQuestionForExpertUseCase
import com.lanlenor.valuetainment.domain.QuickQuestionsUseCase
import com.lanlenor.valuetainment.ui.quickquestions.QuickQuestionsViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object QuickQuestionsViewModelDefinition :
        Function2<Scope, ParametersHolder, QuickQuestionsViewModel> {
    /**
     * The plural quickQuestionsForExpertUseCase parameter receives the singular
     * QuickQuestionForExpertUseCase type. Lookups run top to bottom, and any unbound type makes
     * get throw, so the view model is never built.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): QuickQuestionsViewModel =
        QuickQuestionsViewModel(
            quickQuestionsUseCase = scope.get<QuickQuestionsUseCase>(),
            quickQuestionsForExpertUseCase = scope.get<QuickQuestionForExpertUseCase>(),
            answerQuickQuestionUseCase = scope.get<AnswerQuickQuestionUseCase>(),
            fetchAttachmentUrlUseCase = scope.get<FetchAttachmentUrlUseCase>(),
            fetchQuickQuestionAttachmentUseCase = scope.get<FetchQuickQuestionAttachmentUseCase>(),
            deleteQuickQuestionAttachmentUseCase = scope.get<DeleteQuickQuestionAttachmentUseCase>()
        )
}
