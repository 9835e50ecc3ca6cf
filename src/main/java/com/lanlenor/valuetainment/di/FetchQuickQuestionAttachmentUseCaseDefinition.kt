/*
 * Koin definition for FetchQuickQuestionAttachmentUseCase, resolving its single
 * QuickQuestionsRepository dependency from the scope.
 */
package com.lanlenor.valuetainment.di

import com.lanlenor.valuetainment.data.quickQuestions.repository.QuickQuestionsRepository
import com.lanlenor.valuetainment.domain.FetchQuickQuestionAttachmentUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FetchQuickQuestionAttachmentUseCaseDefinition : Function2<Scope, ParametersHolder, FetchQuickQuestionAttachmentUseCase> {
	/**
	 * Uses the same QuickQuestionsRepository type as the delete and attachment URL definitions, so
	 * all three receive whatever instance Koin returns for it.
	 */
	override fun invoke(
		scope: Scope,
		parameters: ParametersHolder,
	): FetchQuickQuestionAttachmentUseCase =
      FetchQuickQuestionAttachmentUseCase(scope.get<QuickQuestionsRepository>(),)
}
