/*
 * Returns the activity's individual chat view model through Koin. It uses the activity's
 * ViewModelStore and Koin scope, so repeated calls from the same activity share one instance. As a
 * () -> ViewModel, it can act as a view model factory lambda.
 */
package com.lanlenor.valuetainment.feature.chats.individual

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.viewmodel.resolveViewModel

/**
 * Resolves the [IndividualChatViewModel] of the activity through Koin.
 */
class IndividualChatViewModelProvider(
    private val activity: ComponentActivity,
    private val qualifier: Qualifier?,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> ViewModel {

    /**
     * Reuses a view model already held in the activity's store, and otherwise creates one through
     * the activity's Koin scope.
     */
    override fun invoke(): ViewModel {
        // A null key means the lookup depends only on class and qualifier. Default creation extras
        // stand in when no extras producer is supplied.
        return resolveViewModel(
            IndividualChatViewModel::class,
            activity.viewModelStore,
            null,
            extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras,
            qualifier,
            activity.getKoinScope(),
            parameters
        )
    }
}
