/*
 * Resolves TwoFactorAuthenticationViewModel through Koin on behalf of a fragment. Each invoke
 * reads the view model store from ownerProducer, so the owner is chosen at call time. It takes
 * creation extras from extrasProducer, or the fragment's default extras when that is null. It
 * looks up the fragment's Koin scope and passes these, with the qualifier and parameters, to
 * resolveViewModel.
 */
package com.lanlenor.valuetainment.ui.twofactorauthentication

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.viewmodel.resolveViewModel

@Suppress("DEPRECATION")
private class KoinViewModelProducer(
    val fragment: Fragment,
    val qualifier: Qualifier?,
    val ownerProducer: () -> ViewModelStoreOwner,
    val extrasProducer: (() -> CreationExtras)?,
    val parameters: (() -> ParametersHolder)?,
) : () -> TwoFactorAuthenticationViewModel {
    override fun invoke(): TwoFactorAuthenticationViewModel {
        val store = ownerProducer().viewModelStore
        val extras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras
        val scope = fragment.getKoinScope()
        return resolveViewModel(
            TwoFactorAuthenticationViewModel::class,
            store,
            qualifier = qualifier,
            extras = extras,
            scope = scope,
            parameters = parameters,
    )
    }
}
