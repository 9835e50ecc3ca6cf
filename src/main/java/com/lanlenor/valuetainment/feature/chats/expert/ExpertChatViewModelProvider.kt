/*
 * Resolves an ExpertChatViewModel through Koin, tied to the given activity's ViewModel store and
 * Koin scope. It is shaped as a no-argument function so it can be passed wherever a
 * ViewModel-producing lambda is expected.
 */
package com.lanlenor.valuetainment.feature.chats.expert

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.viewmodel.resolveViewModel

internal class ExpertChatViewModelProvider(
    private val activity: ComponentActivity,
    private val qualifier: Qualifier?,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?
) : () -> ViewModel {
    @OptIn(KoinInternalApi::class)
    override fun invoke(): ExpertChatViewModel {
        val owner: ViewModelStoreOwner = activity
        // Extras come from the producer when one is given, and otherwise from the activity's
        // defaults; the qualifier and parameters are passed through unchanged.
        return resolveViewModel(
            ExpertChatViewModel::class,
            owner.viewModelStore,
            null,
            extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras,
            qualifier,
            (owner as ComponentActivity).getKoinScope(),
            parameters
        )
    }
}
