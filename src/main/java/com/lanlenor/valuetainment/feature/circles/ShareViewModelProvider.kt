/*
 * Builds the CirclesShareViewModel through Koin, in the ViewModelStore of whichever owner
 * ownerProducer returns. The same store and class give back the same instance, so the choice of
 * owner decides who shares it.
 */
package com.lanlenor.valuetainment.feature.circles

import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.viewmodel.resolveViewModel

class ShareViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> CirclesShareViewModel {
    override fun invoke(): CirclesShareViewModel {
        // The owner is fetched once, so its store and its type check below refer to the same
        // object.
        val storeOwner = ownerProducer()
        // Creation extras come from extrasProducer when given. Otherwise they come from the owner
        // if it is a ComponentActivity, and from the fragment in every other case.
        return resolveViewModel(
            vmClass = CirclesShareViewModel::class,
            viewModelStore = storeOwner.viewModelStore,
            extras = extrasProducer?.invoke() ?: if (storeOwner is ComponentActivity) {
                storeOwner.defaultViewModelCreationExtras
            } else {
                fragment.defaultViewModelCreationExtras
            },
            qualifier = qualifier,
            scope = fragment.getKoinScope(),
            parameters = parameters,
        )
    }
}
