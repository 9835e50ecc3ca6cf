/*
 * Koin definition that supplies a UserProfileService implemented by Retrofit.
 */
package com.lanlenor.valuetainment.di

import com.lanlenor.valuetainment.data.userprofile.repository.UserProfileService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object UserProfileServiceDefinition : (Scope, ParametersHolder) -> UserProfileService {
    override fun invoke(scope: Scope, params: ParametersHolder): UserProfileService {
        // Throws from Koin if no Retrofit is defined; otherwise shares its client and base URL.
        return scope.get<Retrofit>().create(UserProfileService::class.java)
    }
}
