/*
 * Builds an ExpertAccountBalanceUseCase for Koin by handing it the ExpertAccountBalanceRepository
 * resolved from the scope.
 */
package com.lanlenor.valuetainment.di

import com.lanlenor.valuetainment.data.dashboard.home.repository.ExpertAccountBalanceRepository
import com.lanlenor.valuetainment.domain.ExpertAccountBalanceUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ExpertAccountBalanceUseCaseFactory :
    Function2<Scope, ParametersHolder, ExpertAccountBalanceUseCase> {
    /**
     * The repository type is taken from the type argument of scope.get, so it must be registered
     * under exactly that type.
     */
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): ExpertAccountBalanceUseCase = ExpertAccountBalanceUseCase(
        scope.get<ExpertAccountBalanceRepository>()
    )
}
