/*
 * Koin definition that supplies a GuestCheckoutService implemented by Retrofit.
 */
package com.lanlenor.valuetainment.di

import com.lanlenor.valuetainment.data.guestcheckout.repository.GuestCheckoutService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object GuestCheckoutServiceDefinition : (Scope, ParametersHolder) -> GuestCheckoutService {
    override fun invoke(scope: Scope, params: ParametersHolder): GuestCheckoutService {
        // create() returns a dynamic proxy whose calls go through the shared Retrofit's client and
        // converters.
        return scope.get<Retrofit>().create(GuestCheckoutService::class.java)
    }
}
