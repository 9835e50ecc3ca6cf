/*
 * Supplies Koin with a ServiceVideoCall client by asking the Retrofit instance from the same scope
 * to generate an implementation.
 */
package com.lanlenor.valuetainment.di

import com.lanlenor.valuetainment.data.twilio.remote.ServiceVideoCall
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object ServiceVideoCallFactory: (Scope, ParametersHolder) -> ServiceVideoCall {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ServiceVideoCall {
        return scope.get<Retrofit>().create(ServiceVideoCall::class.java)
    }
}
