/*
 * Creates FileComplaintUseCase for Koin from the ComplaintRepository resolved in the calling
 * scope.
 */
package com.lanlenor.valuetainment.di

import com.lanlenor.valuetainment.data.complaints.repository.ComplaintRepository
import com.lanlenor.valuetainment.domain.FileComplaintUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FileComplaintUseCaseDefinition : Function2<Scope, ParametersHolder, FileComplaintUseCase> {
	/**
	 * Koin invokes this with the scope as receiver. A missing ComplaintRepository registration
	 * aborts creation.
	 */
	override fun invoke(scope: Scope, parameters: ParametersHolder): FileComplaintUseCase = FileComplaintUseCase(scope.get<ComplaintRepository>(),)
}
