/*
 * Gives Koin a ServiceDevice implementation, created by the Retrofit instance resolved from the
 * same scope and sharing its HTTP setup.
 */
package com.lanlenor.valuetainment.di

import com.lanlenor.valuetainment.data.dashboard.home.remote.ServiceDevice
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object ServiceDeviceFactory: (Scope, ParametersHolder) -> ServiceDevice {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ServiceDevice {
        return scope.get<Retrofit>().create(ServiceDevice::class.java)
    }
}
