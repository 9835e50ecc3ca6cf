/*
 * Creates a DiscountUseCase around the DiscountRepository resolved from the Koin scope; Koin
 * throws if that repository has no definition there.
 */
package com.lanlenor.valuetainment.di

import com.lanlenor.valuetainment.data.discount.repository.DiscountRepository
import com.lanlenor.valuetainment.domain.DiscountUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val DiscountUseCaseDefinition = { scope: Scope, _: ParametersHolder ->
    DiscountUseCase(
        scope.get<DiscountRepository>()
    )
}
