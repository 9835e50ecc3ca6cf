/*
 * Creates the AdvertisementRepo that repositoryModule registers, as an AdvertisementRepoImpl built
 * from one dependency resolved from the Koin scope.
 */
package com.lanlenor.valuetainment.di

import com.lanlenor.valuetainment.data.advertisement.repository.AdvertisementRepo
import com.lanlenor.valuetainment.data.advertisement.repository.AdvertisementRepoImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AdvertisementRepoDefinition : (Scope, ParametersHolder) -> AdvertisementRepo {
    /**
     * scope.get() picks that dependency by the constructor parameter's type, and the
     * ParametersHolder is never read.
     */
    override fun invoke(scope: Scope, parameter: ParametersHolder): AdvertisementRepo = AdvertisementRepoImpl(
        scope.get()
    )
}
