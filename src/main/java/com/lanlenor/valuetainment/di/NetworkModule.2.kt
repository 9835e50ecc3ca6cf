/*
 * Registers the networking objects with Koin as singletons: an UnauthorizedHandler, the
 * OkHttpClient and one Retrofit-built client per service interface. Each entry hands its scope and
 * call parameters to a factory function object. Koin builds each object once, on first request,
 * and later lookups reuse that instance.
 */
package com.lanlenor.valuetainment.di

import org.koin.dsl.module

internal const val BASE_URL = "https://api.service.example/"
private const val CONNECT_TIMEOUT = 10L
private const val WRITE_TIMEOUT = 120L
private const val READ_TIMEOUT = 120L
private const val CIRCLES_RETROFIT = "circlesRetrofit"

/**
 * Entry order does not set build order: Koin resolves each single's dependencies only when it is
 * first requested.
 */
val networkModule = module {
    single { UnauthorizedHandlerFactory.invoke(this, it) }
    single { OkHttpClientFactory.invoke(this, it) }
    single { ServiceTopCategoriesFactory.invoke(this, it) }
    single { ServiceExpertsFactory.invoke(this, it) }
    single { ServiceEphemeralKeyFactory.invoke(this, it) }
    single { ServicePaymentMethodsListFactory.invoke(this, it) }
    single { ServiceAddGuestFactory.invoke(this, it) }
    single { ServiceGetConnectionAccountURLFactory.invoke(this, it) }
    single { ServiceExpertAccountBalanceFactory.invoke(this, it) }
    single { ServiceScheduledCallsFactory.invoke(this, it) }
    single { ServiceVideoCallFactory.invoke(this, it) }
    single { ServiceSettingsFactory.invoke(this, it) }
    single { ServiceDeviceFactory.invoke(this, it) }
    single { ServiceComplaintFactory.invoke(this, it) }
    single { ServiceTransactionHistoryFactory.invoke(this, it) }
}
