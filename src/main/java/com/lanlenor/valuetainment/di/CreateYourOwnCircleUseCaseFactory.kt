/*
 * Gives Koin a factory that wraps the scope's CYOCRepository in a new CreateYourOwnCircleUseCase.
 */
package com.lanlenor.valuetainment.di

import com.lanlenor.valuetainment.data.circles.create_your_own_circle.repository.CYOCRepository
import com.lanlenor.valuetainment.domain.circles.create_your_own_circle.usecase.CreateYourOwnCircleUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object CreateYourOwnCircleUseCaseFactory: Function2<Scope, ParametersHolder, CreateYourOwnCircleUseCase> {
    /**
     * Nothing is read from the parameters, so any values passed at injection are dropped, and a
     * missing repository binding makes get throw.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) = CreateYourOwnCircleUseCase(
        scope.get<CYOCRepository>(),
    )
}
