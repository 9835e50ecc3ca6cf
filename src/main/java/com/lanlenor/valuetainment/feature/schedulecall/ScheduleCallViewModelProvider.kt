/*
 * Returns a lazy factory that resolves the schedule call view model through Koin against the
 * activity's view model store and Koin scope; nothing is resolved until the factory is invoked.
 */
package com.lanlenor.valuetainment.feature.schedulecall

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.viewmodel.resolveViewModel

/**
 * Extras come from the producer when one is given, otherwise from the activity's defaults; no
 * explicit key is passed, and the qualifier and parameters are forwarded unchanged.
 */
fun ScheduleCallViewModelProvider(
    activity: ComponentActivity,
    qualifier: Qualifier?,
    extrasProducer: (() -> CreationExtras)?,
    parameters: (() -> ParametersHolder)?,
): () -> ScheduleCallViewModel =
    {
        val viewModelStore = activity.viewModelStore
        val extras = extrasProducer?.invoke()
            ?: activity.defaultViewModelCreationExtras
        val scope = activity.getKoinScope()

        resolveViewModel(
            ScheduleCallViewModel::class,
            viewModelStore,
            null,
            extras,
            qualifier,
            scope,
            parameters,
        )
    }
