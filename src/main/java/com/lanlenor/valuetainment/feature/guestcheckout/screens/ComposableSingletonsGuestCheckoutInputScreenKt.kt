/*
 * Holds one shared composable lambda that previews GuestCheckoutInputScreen. The content reads the
 * current ViewModelStoreOwner and throws IllegalStateException through check when none is
 * provided. Otherwise it resolves GuestCheckoutViewModel through Koin in that owner's store, with
 * default extras and the current Koin scope. It then passes the screen a callback that ignores its
 * three strings.
 */
package com.lanlenor.valuetainment.feature.guestcheckout.screens

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import com.lanlenor.valuetainment.feature.guestcheckout.GuestCheckoutViewModel
import org.koin.compose.currentKoinScope
import org.koin.viewmodel.defaultExtras
import org.koin.viewmodel.resolveViewModel

// Preview content: the input screen backed by a Koin-resolved view model.
private val guestCheckoutInputPreviewContent: @Composable ColumnScope.() -> Unit = {
    val backStackEntry = LocalViewModelStoreOwner.current
    check(backStackEntry != null) {
        "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
    }
    val extras = defaultExtras(backStackEntry)
    val koinScope = currentKoinScope()
    val viewModel = resolveViewModel(
        GuestCheckoutViewModel::class,
        backStackEntry.viewModelStore,
        null,
        extras,
        null,
        koinScope,
        null,
    )
    GuestCheckoutInputScreen(
        { _: String, _: String, _: String -> },
        guestCheckoutViewModel = viewModel,
    )
}

object ComposableSingletonsGuestCheckoutInputScreenKt {
    /**
     * The cast is unchecked, so the content lambda's receiver must stay ColumnScope to match this
     * (ColumnScope, Composer, Int) shape.
     */
    @Suppress("UNCHECKED_CAST")
    internal var guestCheckoutInputPreview: (ColumnScope, Composer, Int) -> Unit = composableLambdaInstance(1524046613, false, guestCheckoutInputPreviewContent) as (ColumnScope, Composer, Int) -> Unit
}
