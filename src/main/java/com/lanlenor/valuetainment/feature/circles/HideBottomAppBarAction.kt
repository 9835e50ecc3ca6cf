package com.lanlenor.valuetainment.feature.circles

import kotlinx.coroutines.CoroutineScope

internal class HideBottomAppBarAction(private val fragment: CirclesHomeFragment) :
    suspend CoroutineScope.() -> Unit {
    /**
     * The scope is ignored; this only hides the fragment's bottom bar.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.hideBottomAppBar()
    }
}
