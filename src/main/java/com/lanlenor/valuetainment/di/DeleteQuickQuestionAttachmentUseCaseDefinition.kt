/*
 * Koin definition that creates DeleteQuickQuestionAttachmentUseCase, handing it the
 * QuickQuestionsRepository found in the requesting scope.
 */
package com.lanlenor.valuetainment.di

import com.lanlenor.valuetainment.data.quickQuestions.repository.QuickQuestionsRepository
import com.lanlenor.valuetainment.domain.DeleteQuickQuestionAttachmentUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DeleteQuickQuestionAttachmentUseCaseDefinition : Function2<Scope, ParametersHolder, DeleteQuickQuestionAttachmentUseCase> {
	/**
	 * Whether the repository instance is shared or new depends on how QuickQuestionsRepository is
	 * registered, not on this function.
	 */
	override fun invoke(
		scope: Scope,
		parameters: ParametersHolder,
	): DeleteQuickQuestionAttachmentUseCase =
      DeleteQuickQuestionAttachmentUseCase(scope.get<QuickQuestionsRepository>(),)
}
