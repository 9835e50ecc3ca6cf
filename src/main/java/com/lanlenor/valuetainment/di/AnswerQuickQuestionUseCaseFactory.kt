/*
 * Builds an AnswerQuickQuestionUseCase for Koin by resolving its single QuickQuestionsRepository
 * dependency from the requesting scope.
 */
package com.lanlenor.valuetainment.di

import com.lanlenor.valuetainment.data.quickQuestions.repository.QuickQuestionsRepository
import com.lanlenor.valuetainment.domain.AnswerQuickQuestionUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AnswerQuickQuestionUseCaseFactory :
    Function2<Scope, ParametersHolder, AnswerQuickQuestionUseCase> {
    /**
     * Each call constructs a new use case; resolution fails with a Koin error when no
     * QuickQuestionsRepository is registered.
     */
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): AnswerQuickQuestionUseCase = AnswerQuickQuestionUseCase(
        scope.get<QuickQuestionsRepository>()
    )
}
