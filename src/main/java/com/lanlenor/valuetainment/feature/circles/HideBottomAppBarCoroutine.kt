/*
 * Lets callers hide the fragment's bottom app bar from a coroutine by invoking this object, which
 * forwards to the fragment's suspend hideBottomAppBar.
 */
package com.lanlenor.valuetainment.feature.circles

import kotlinx.coroutines.CoroutineScope

internal class HideBottomAppBarCoroutine(
  private val fragment: CirclesHomeFragment,
) {
    suspend operator fun invoke(coroutineScope: CoroutineScope) = fragment.hideBottomAppBar()
}
