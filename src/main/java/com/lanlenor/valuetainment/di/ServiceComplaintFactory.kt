/*
 * Supplies Koin with a ServiceComplaint client, generated by the Retrofit instance that the same
 * scope resolves, so it shares that instance's client.
 */
package com.lanlenor.valuetainment.di

import com.lanlenor.valuetainment.data.complaints.remote.ServiceComplaint
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object ServiceComplaintFactory: (Scope, ParametersHolder) -> ServiceComplaint {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ServiceComplaint {
        return scope.get<Retrofit>().create(ServiceComplaint::class.java)
    }
}
