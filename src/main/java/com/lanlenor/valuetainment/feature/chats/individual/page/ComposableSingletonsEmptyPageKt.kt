package com.lanlenor.valuetainment.feature.chats.individual.page

import androidx.compose.runtime.Composable

/**
 * Holds a composable lambda that renders [EmptyPage] with sample values and a no-op callback.
 */
public object ComposableSingletonsEmptyPageKt {
    /**
     * Fixed sample rates and discount; the callback ignores its arguments, so page actions do
     * nothing.
     */
    @JvmField
    public val emptyPageLambda: @Composable () -> Unit = {
        EmptyPage(
            textRate = 20,
            videoRate = 30,
            percent = 12,
            gPayReady = false,
            requestFocus = false,
        ) { _: Long?, _: String, _: String -> }
    }
}
