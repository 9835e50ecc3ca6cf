/*
 * Koin definition that builds FetchAttachmentUrlUseCase over the scope's QuickQuestionsRepository.
 */
package com.lanlenor.valuetainment.di

import com.lanlenor.valuetainment.data.quickQuestions.repository.QuickQuestionsRepository
import com.lanlenor.valuetainment.domain.FetchAttachmentUrlUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FetchAttachmentUrlUseCaseDefinition : Function2<Scope, ParametersHolder, FetchAttachmentUrlUseCase> {
	/**
	 * Resolution happens on every invocation, so the use case's lifetime is set by how this
	 * definition is registered.
	 */
	override fun invoke(
		scope: Scope,
		parameters: ParametersHolder,
	): FetchAttachmentUrlUseCase = FetchAttachmentUrlUseCase(scope.get<QuickQuestionsRepository>(),)
}
