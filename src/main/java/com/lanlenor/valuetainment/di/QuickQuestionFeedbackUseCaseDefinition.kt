/*
 * Builds a QuickQuestionFeedbackUseCase by looking up the QuickQuestionsRepository in the Koin
 * scope; Koin throws if that repository is not registered there.
 */
package com.lanlenor.valuetainment.di

import com.lanlenor.valuetainment.data.quickQuestions.repository.QuickQuestionsRepository
import com.lanlenor.valuetainment.domain.QuickQuestionFeedbackUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val QuickQuestionFeedbackUseCaseDefinition = { scope: Scope, _: ParametersHolder ->
    QuickQuestionFeedbackUseCase(
        scope.get<QuickQuestionsRepository>(),
    )
}
