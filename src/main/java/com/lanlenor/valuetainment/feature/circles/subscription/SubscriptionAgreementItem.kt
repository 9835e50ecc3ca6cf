/*
 * Shows the agreement text in a lazy-list row, wrapping the terms and privacy callbacks in action
 * objects first.
 */
package com.lanlenor.valuetainment.feature.circles.subscription

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

internal class SubscriptionAgreementItem(
    private val onTermsClick: () -> Unit,
    private val onPrivacyClick: () -> Unit,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // remember keyed on each callback keeps the same wrapper across recompositions and builds
        // a new one only when that callback changes.
        val termsClick = remember(onTermsClick) { TermsClickAction(onTermsClick) }
        val privacyClick = remember(onPrivacyClick) { PrivacyClickAction(onPrivacyClick) }
        SubscriptionAgreementText(termsClick, privacyClick)
    }
}
