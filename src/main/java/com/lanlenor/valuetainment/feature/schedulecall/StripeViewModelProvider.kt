/*
 * Returns a lazy factory that resolves the Stripe view model through Koin, tied to the activity's
 * view model store and Koin scope, so it is resolved only when the factory runs.
 */
package com.lanlenor.valuetainment.feature.schedulecall

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras
import com.lanlenor.valuetainment.ui.stripe.StripeViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.viewmodel.resolveViewModel

/**
 * Mirrors the schedule call provider: extras fall back to the activity's defaults when no producer
 * is given, no explicit key is passed, and the qualifier and parameters go to Koin unchanged.
 */
fun StripeViewModelProvider(
    activity: ComponentActivity,
    qualifier: Qualifier?,
    extrasProducer: (() -> CreationExtras)?,
    parameters: (() -> ParametersHolder)?,
): () -> StripeViewModel =
    {
        val viewModelStore = activity.viewModelStore
        val extras = extrasProducer?.invoke()
            ?: activity.defaultViewModelCreationExtras
        val scope = activity.getKoinScope()

        resolveViewModel(
            StripeViewModel::class,
            viewModelStore,
            null,
            extras,
            qualifier,
            scope,
            parameters,
        )
    }
