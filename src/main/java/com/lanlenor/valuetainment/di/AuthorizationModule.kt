package com.lanlenor.valuetainment.di

import com.lanlenor.valuetainment.base.ApplicationClass

import org.koin.dsl.module

val authorizationModule = module {
    // Re-read from prefs on each injection; empty when no token is stored (a guest), as Koin
    // cannot hand a null String to the data sources that take the token.
    factory<String> {
        ApplicationClass.prefs?.getValueString("Authorization").orEmpty()
    }
    factory {
        ApplicationClass.prefs
    }
}
