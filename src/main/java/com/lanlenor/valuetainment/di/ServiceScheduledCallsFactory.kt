/*
 * Gives Koin a ServiceScheduledCalls implementation by resolving Retrofit from the calling scope
 * and letting it generate the interface's client.
 */
package com.lanlenor.valuetainment.di

import com.lanlenor.valuetainment.data.dashboard.calendar.remote.ServiceScheduledCalls
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object ServiceScheduledCallsFactory: (Scope, ParametersHolder) -> ServiceScheduledCalls {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ServiceScheduledCalls {
        return scope.get<Retrofit>().create(ServiceScheduledCalls::class.java)
    }
}
