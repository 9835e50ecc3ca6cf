/*
 * Resolves a CategoryExpertsViewModel through Koin, using the given activity's view model store
 * and Koin scope, each time this function object is invoked.
 */
package com.lanlenor.valuetainment.feature.categoryexperts

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.viewmodel.resolveViewModel

class CategoryExpertsViewModelProducer(
    private val activity: ComponentActivity,
    private val qualifier: Qualifier?,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> CategoryExpertsViewModel {
    /**
     * Caller-supplied creation extras take precedence, falling back to the activity's defaults
     * when no producer is given; the qualifier and the lazy parameters pass through unchanged.
     */
    override fun invoke(): CategoryExpertsViewModel =
        resolveViewModel(
            vmClass = CategoryExpertsViewModel::class,
            viewModelStore = activity.viewModelStore,
            extras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras,
            qualifier = qualifier,
            scope = activity.getKoinScope(),
            parameters = parameters,
        )
}
