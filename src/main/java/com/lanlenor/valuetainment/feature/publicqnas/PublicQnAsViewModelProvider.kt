/*
 * Produces a PublicQnAsViewModel through Koin, stored in the given activity's ViewModelStore and
 * built with the activity's Koin scope.
 */
package com.lanlenor.valuetainment.feature.publicqnas

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.viewmodel.resolveViewModel

/**
 * Qualifier, extras producer and parameters are optional; each null simply falls back to Koin's or
 * the activity's defaults.
 */
class PublicQnAsViewModelProvider(
    private val activity: ComponentActivity,
    private val qualifier: Qualifier?,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> ViewModel {

    /**
     * Extras come from extrasProducer when given, otherwise the activity's default creation
     * extras; the parameters lambda is passed through uninvoked, and the result is typed as the
     * ViewModel base type, so callers must cast.
     */
    override fun invoke(): ViewModel =
        resolveViewModel(
            PublicQnAsViewModel::class,
            activity.viewModelStore,
            null,
            extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras,
            qualifier,
            activity.getKoinScope(),
            parameters
        )
}
