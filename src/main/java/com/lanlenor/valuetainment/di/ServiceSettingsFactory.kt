/*
 * Supplies Koin with a ServiceSettings client by asking the Retrofit instance from the same scope
 * to generate an implementation of the interface.
 */
package com.lanlenor.valuetainment.di

import com.lanlenor.valuetainment.data.dashboard.settings.remote.ServiceSettings
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object ServiceSettingsFactory: (Scope, ParametersHolder) -> ServiceSettings {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ServiceSettings {
        return scope.get<Retrofit>().create(ServiceSettings::class.java)
    }
}
