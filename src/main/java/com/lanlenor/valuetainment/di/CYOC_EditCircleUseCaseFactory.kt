/*
 * Builds a CYOC_EditCircleUseCase for Koin, taking its CYOCRepository from whichever scope
 * resolves the definition.
 */
package com.lanlenor.valuetainment.di

import com.lanlenor.valuetainment.data.circles.create_your_own_circle.repository.CYOCRepository
import com.lanlenor.valuetainment.domain.circles.create_your_own_circle.usecase.CYOC_EditCircleUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object CYOC_EditCircleUseCaseFactory: Function2<Scope, ParametersHolder, CYOC_EditCircleUseCase> {
    /**
     * Ignores the parameters holder, and Koin's get throws rather than returning null when no
     * CYOCRepository is registered.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) = CYOC_EditCircleUseCase(
        scope.get<CYOCRepository>(),
    )
}
