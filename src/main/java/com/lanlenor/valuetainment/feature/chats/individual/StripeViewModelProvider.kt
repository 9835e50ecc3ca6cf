/*
 * Returns the activity's Stripe view model through Koin. It resolves the view model against the
 * activity's ViewModelStore and Koin scope, so the instance is kept across configuration changes.
 * Implementing () -> ViewModel lets it serve as a factory lambda.
 */
package com.lanlenor.valuetainment.feature.chats.individual

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras
import com.lanlenor.valuetainment.ui.stripe.StripeViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.viewmodel.resolveViewModel

/**
 * Resolves the [StripeViewModel] of the activity through Koin.
 */
class StripeViewModelProvider(
    private val activity: ComponentActivity,
    private val qualifier: Qualifier?,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> ViewModel {

    /**
     * Returns the stored instance when the activity's store already holds one, and otherwise
     * creates it from the Koin scope.
     */
    override fun invoke(): ViewModel {
        // With a null key, instances are distinguished only by class and qualifier. The extras
        // producer, when present, is called anew on each invocation, and the activity's defaults
        // are used otherwise.
        return resolveViewModel(
            StripeViewModel::class,
            activity.viewModelStore,
            null,
            extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras,
            qualifier,
            activity.getKoinScope(),
            parameters
        )
    }
}
