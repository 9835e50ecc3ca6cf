/*
 * Supplies Koin with a ServiceAddGuest client by having the Retrofit instance from the same scope
 * generate an implementation of that interface.
 */
package com.lanlenor.valuetainment.di

import com.lanlenor.valuetainment.data.dashboard.experts.remote.ServiceAddGuest
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object ServiceAddGuestFactory: (Scope, ParametersHolder) -> ServiceAddGuest {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ServiceAddGuest {
        return scope.get<Retrofit>().create(ServiceAddGuest::class.java)
    }
}
