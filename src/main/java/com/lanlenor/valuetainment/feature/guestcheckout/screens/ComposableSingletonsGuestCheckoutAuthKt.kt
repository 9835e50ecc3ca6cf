/*
 * Holds one shared composable lambda that renders GuestCheckoutAuthScreen with the label "Calls"
 * inside a ColumnScope.
 */
package com.lanlenor.valuetainment.feature.guestcheckout.screens

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

// Preview content: the auth screen with a "Calls" tickets label.
private val guestCheckoutAuthPreviewContent: @Composable ColumnScope.() -> Unit = {
    GuestCheckoutAuthScreen("Calls")
}

object ComposableSingletonsGuestCheckoutAuthKt {
    /**
     * The unchecked cast exposes the lambda as a plain function of the ColumnScope receiver, the
     * Composer and an Int.
     */
    @Suppress("UNCHECKED_CAST")
    internal var guestCheckoutAuthPreview: (ColumnScope, Composer, Int) -> Unit = composableLambdaInstance(358352249, false, guestCheckoutAuthPreviewContent) as (ColumnScope, Composer, Int) -> Unit
}
