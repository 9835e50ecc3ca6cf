package com.lanlenor.valuetainment.feature.guestcheckout.screens

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

// Preview content: the guest checkout screen with a no-op back action.
private val guestCheckoutScreenPreviewContent: @Composable ColumnScope.() -> Unit = {
    GuestCheckoutScreen(
        popBackNavigation = { },
        navigateToQuestionScreen = { },
    )
}

/**
 * continueAsGuestCard wraps content declared internal in the sibling file, so both must stay in
 * one module.
 */
object ComposableSingletonsGuestCheckoutScreenKt {
    @Suppress("UNCHECKED_CAST")
    internal var guestCheckoutScreenPreview: (ColumnScope, Composer, Int) -> Unit = composableLambdaInstance(946836861, false, guestCheckoutScreenPreviewContent) as (ColumnScope, Composer, Int) -> Unit

    /**
     * The card content takes a ColumnScope receiver, so this uses the same three-parameter shape
     * as guestCheckoutScreenPreview.
     */
    @Suppress("UNCHECKED_CAST")
    internal var continueAsGuestCard: (ColumnScope, Composer, Int) -> Unit = composableLambdaInstance(312606433, false, continueAsGuestCardContent) as (ColumnScope, Composer, Int) -> Unit
}
