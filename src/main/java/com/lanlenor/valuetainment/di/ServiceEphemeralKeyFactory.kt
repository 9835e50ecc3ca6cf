/*
 * Supplies Koin with a ServiceEphemeralKey client by asking the Retrofit instance from the calling
 * scope to generate an implementation of the interface.
 */
package com.lanlenor.valuetainment.di

import com.lanlenor.valuetainment.data.stripe.remote.ServiceEphemeralKey
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object ServiceEphemeralKeyFactory: (Scope, ParametersHolder) -> ServiceEphemeralKey {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ServiceEphemeralKey {
        return scope.get<Retrofit>().create(ServiceEphemeralKey::class.java)
    }
}
