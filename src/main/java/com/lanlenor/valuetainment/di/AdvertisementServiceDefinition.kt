package com.lanlenor.valuetainment.di

import com.lanlenor.valuetainment.data.advertisement.service.AdvertisementService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

/**
 * Definition for the Advertisement Service.
 * This service is responsible for making actual HTTP requests to the Advertisement API.
 */
internal object AdvertisementServiceDefinition :
    (Scope, ParametersHolder) -> AdvertisementService {
    /**
     * Creates an AdvertisementService instance.
     * @param scope The Koin scope for dependency injection.
     * @param params Parameters for dependency injection.
     * @return An instance of AdvertisementService implemented by Retrofit.
     * @see AdvertisementService
     */
    override fun invoke(scope: Scope, params: ParametersHolder): AdvertisementService {
        // Each invoke returns a new dynamic proxy, while Retrofit caches the parsed method
        // metadata itself.
        return scope.get<Retrofit>().create(AdvertisementService::class.java)
    }
}
