package com.lanlenor.valuetainment.di

import com.lanlenor.valuetainment.base.ApplicationClass

import org.koin.dsl.module

val authorizationModule = module {
    // Re-read from prefs on each injection; null if prefs is unset.
    factory<String?> {
        ApplicationClass.prefs?.getValueString("Authorization")
    }
    factory {
        ApplicationClass.prefs
    }
}
