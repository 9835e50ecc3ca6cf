/*
 * Koin definition that supplies an AnnouncementService generated by Retrofit.
 */
package com.lanlenor.valuetainment.di

import com.lanlenor.valuetainment.data.announcement.repository.AnnouncementService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object AnnouncementServiceDefinition : (Scope, ParametersHolder) -> AnnouncementService {
    override fun invoke(scope: Scope, params: ParametersHolder): AnnouncementService {
        // The proxy shares the client, base URL and converters of the Retrofit registered in Koin.
        return scope.get<Retrofit>().create(AnnouncementService::class.java)
    }
}
