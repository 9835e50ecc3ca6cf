package com.lanlenor.valuetainment.core

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.paging.LoadState

/**
 * Adds one row for a paging load state: [loading] while it loads, [error] (given the failure)
 * when it failed, and no row otherwise. [key] has to be unique in the list, e.g. "prepend".
 */
fun LazyListScope.pagingLoadStateItem(
    loadState: LoadState,
    key: String? = null,
    loading: (@Composable LazyItemScope.() -> Unit)? = null,
    error: (@Composable LazyItemScope.(LoadState.Error) -> Unit)? = null,
) {
    when (loadState) {
        is LoadState.Loading -> loading?.let { content -> item(key = key) { content() } }
        is LoadState.Error -> error?.let { content -> item(key = key) { content(loadState) } }
        is LoadState.NotLoading -> Unit
    }
}
