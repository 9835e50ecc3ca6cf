/*
 * Creates the DiscountRepository for repositoryModule as a DiscountRepositoryImpl backed by a
 * discountApi resolved from the Koin scope.
 */
package com.lanlenor.valuetainment.di

import com.lanlenor.valuetainment.data.discount.repository.DiscountRepository
import com.lanlenor.valuetainment.data.discount.repository.DiscountRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DiscountRepositoryDefinition : (Scope, ParametersHolder) -> DiscountRepository {
    /**
     * discountApi is matched by its declared type, and any parameters passed at lookup are not
     * read.
     */
    override fun invoke(scope: Scope, parameter: ParametersHolder): DiscountRepository =
        DiscountRepositoryImpl(
            discountApi = scope.get()
        )
}
