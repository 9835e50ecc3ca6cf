/*
 * Returns the activity's guest checkout view model through Koin. Each call reads the activity's
 * ViewModelStore and its Koin scope, so the store keeps one instance across configuration changes.
 * Because the class is a () -> ViewModel, it can be passed wherever such a factory lambda is
 * expected.
 */
package com.lanlenor.valuetainment.feature.chats.individual

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras
import com.lanlenor.valuetainment.feature.guestcheckout.GuestCheckoutViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.viewmodel.resolveViewModel

/**
 * Resolves the [GuestCheckoutViewModel] of the activity through Koin.
 */
class GuestCheckoutViewModelProvider(
    private val activity: ComponentActivity,
    private val qualifier: Qualifier?,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> ViewModel {

    /**
     * Gets a ViewModel from the activity's store when one is already held there, and otherwise
     * builds one from the activity's Koin scope.
     */
    override fun invoke(): ViewModel {
        // The key is null, so the instance is looked up by class and qualifier only. The extras
        // producer runs on every call, and the activity's default extras are used when no producer
        // is given.
        return resolveViewModel(
            GuestCheckoutViewModel::class,
            activity.viewModelStore,
            null,
            extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras,
            qualifier,
            activity.getKoinScope(),
            parameters
        )
    }
}
