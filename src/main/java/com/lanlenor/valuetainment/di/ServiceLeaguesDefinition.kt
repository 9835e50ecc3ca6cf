/*
 * Koin definition that supplies a ServiceLeagues implemented by Retrofit.
 */
package com.lanlenor.valuetainment.di

import com.lanlenor.valuetainment.data.leagues.remote.ServiceLeagues
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object ServiceLeaguesDefinition : (Scope, ParametersHolder) -> ServiceLeagues {
    override fun invoke(scope: Scope, params: ParametersHolder): ServiceLeagues {
        // Inherits the shared Retrofit's client, base URL and converter order.
        return scope.get<Retrofit>().create(ServiceLeagues::class.java)
    }
}
