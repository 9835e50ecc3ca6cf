/*
 * Resolves HomeViewModel through Koin each time it is invoked, using the view model store of an
 * owner produced on demand, the fragment's Koin scope, and the given qualifier and parameters.
 */
package com.lanlenor.valuetainment.ui.dashboard.home

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.viewmodel.resolveViewModel

class HomeViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?
) : () -> HomeViewModel {
    /**
     * Supplied extras take priority, otherwise the fragment's default creation extras apply; the
     * owner's store decides whether an existing instance is returned.
     */
    override fun invoke(): HomeViewModel = resolveViewModel(
        HomeViewModel::class, ownerProducer().viewModelStore,
        extras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras,
        qualifier = qualifier, scope = fragment.getKoinScope(), parameters = parameters
    )
}
