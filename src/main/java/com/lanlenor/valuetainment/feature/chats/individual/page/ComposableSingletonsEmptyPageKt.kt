package com.lanlenor.valuetainment.feature.chats.individual.page

import androidx.compose.runtime.Composable

/**
 * Holds a composable lambda that renders [EmptyPage] with sample values and a no-op callback.
 */
public object ComposableSingletonsEmptyPageKt {
    /**
     * Fixed sample ids and discount; the callback ignores its arguments, so page actions do
     * nothing.
     */
    @JvmField
    public val emptyPageLambda: @Composable () -> Unit = {
        EmptyPage(
            expertId = 20,
            userId = 30,
            discount = 12,
            false,
            false,
        ) { _: Long?, _: String, _: String -> }
    }
}
