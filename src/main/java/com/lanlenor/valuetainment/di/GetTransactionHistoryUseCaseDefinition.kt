/*
 * Koin definition that builds GetTransactionHistoryUseCase around the TransactionHistoryRepository
 * available in the scope.
 */
package com.lanlenor.valuetainment.di

import com.lanlenor.valuetainment.data.dashboard.home.repository.TransactionHistoryRepository
import com.lanlenor.valuetainment.domain.GetTransactionHistoryUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetTransactionHistoryUseCaseDefinition : Function2<Scope, ParametersHolder, GetTransactionHistoryUseCase> {
	/**
	 * The repository is looked up by type alone, with no qualifier, so an unqualified
	 * TransactionHistoryRepository definition must be reachable from this scope.
	 */
	override fun invoke(scope: Scope, parameters: ParametersHolder): GetTransactionHistoryUseCase =
      GetTransactionHistoryUseCase(scope.get<TransactionHistoryRepository>(),)
}
