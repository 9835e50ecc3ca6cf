/*
 * Gives Koin a factory that puts the scope's CirclesRepository into a new
 * GetAllPinnedMessagesUseCase.
 */
package com.lanlenor.valuetainment.di

import com.lanlenor.valuetainment.data.circles.repository.CirclesRepository
import com.lanlenor.valuetainment.domain.circles.pinning.GetAllPinnedMessagesUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object GetAllPinnedMessagesUseCaseFactory: Function2<Scope, ParametersHolder, GetAllPinnedMessagesUseCase> {
    /**
     * Resolves the repository at each call and ignores the parameters, and a missing
     * CirclesRepository binding makes get throw.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) = GetAllPinnedMessagesUseCase(
        scope.get<CirclesRepository>(),
    )
}
