/*
 * Creates or fetches the HomeExpertViewModel through Koin for a fragment. Each call asks
 * ownerProducer for the ViewModelStoreOwner. It takes creation extras from extrasProducer, or from
 * the fragment's defaults when that producer is null. It then resolves the model from that owner's
 * store in the fragment's Koin scope, with the given qualifier and parameters.
 */
package com.lanlenor.valuetainment.ui.dashboardexpert.home

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.viewmodel.resolveViewModel

class HomeExpertViewModelProducer(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?
) : () -> ViewModel {
    override fun invoke(): ViewModel {
        // The owner is fetched on each call, not at construction, and the model lives in that
        // owner's store, so its lifetime follows the owner rather than this producer.
        val owner = ownerProducer()
        val viewModelStore = owner.viewModelStore
        val defaultExtras =
            extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras
        val koinScope = fragment.getKoinScope()
        return resolveViewModel(
            HomeExpertViewModel::class,
            viewModelStore,
            null,
            defaultExtras,
            qualifier,
            koinScope,
            parameters
        )
    }
}
