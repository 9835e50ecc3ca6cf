/*
 * Creates or fetches the LeaderboardViewModel through Koin for a fragment. It follows the same
 * steps as the home expert producer: the store owner comes from ownerProducer on each call, and
 * extras come from extrasProducer or from the fragment's defaults. The model is then resolved in
 * the fragment's Koin scope with the given qualifier and parameters.
 */
package com.lanlenor.valuetainment.ui.dashboardexpert.home

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

import com.lanlenor.valuetainment.feature.leaderboard.LeaderboardViewModel

import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.viewmodel.resolveViewModel

class LeaderboardViewModelProducer(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?
) : () -> ViewModel {
    override fun invoke(): ViewModel {
        val owner = ownerProducer()
        val viewModelStore = owner.viewModelStore
        // A null extrasProducer means the fragment's own default creation extras are used; a
        // non-null one replaces them entirely.
        val defaultExtras =
            extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras
        val koinScope = fragment.getKoinScope()
        return resolveViewModel(
            LeaderboardViewModel::class,
            viewModelStore,
            null,
            defaultExtras,
            qualifier,
            koinScope,
            parameters
        )
    }
}
