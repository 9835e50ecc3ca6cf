/*
 * Suspending callback that asks the circles home fragment to hide its bottom app bar.
 */
package com.lanlenor.valuetainment.feature.circles

import kotlinx.coroutines.CoroutineScope

internal class HideBottomAppBarAction(private val fragment: CirclesHomeFragment) {
    suspend operator fun invoke(scope: CoroutineScope) {
        fragment.hideBottomAppBar()
    }
}
