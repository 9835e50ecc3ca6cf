package com.lanlenor.valuetainment.feature.chats.individual.page

import androidx.compose.runtime.Composable

/**
 * Holds a composable lambda that renders [LoaderPage].
 */
public object ComposableSingletonsLoaderPageKt {
    @JvmField
    public val loaderPageLambda: @Composable () -> Unit = {
        LoaderPage()
    }
}
