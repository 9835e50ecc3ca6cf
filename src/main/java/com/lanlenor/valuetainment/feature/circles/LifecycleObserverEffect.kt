/*
 * Builds a Compose disposable effect that ties CirclesViewModel to the owner's lifecycle. Running
 * it registers an observer that calls onScreenResume on every ON_START event, not only the first.
 * It returns a result whose dispose removes that same observer. Each run creates its own observer,
 * so every run must be paired with its own dispose.
 */
package com.lanlenor.valuetainment.feature.circles

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

internal class LifecycleObserverEffect(
    private val lifecycleOwner: LifecycleOwner,
    private val circlesViewModel: CirclesViewModel
) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        // On receiving ON_START event notify the view model that the screen resumed
        val observer: LifecycleEventObserver = LifecycleEventObserver { source, event ->
            when (event) {
                Lifecycle.Event.ON_START -> {
                    circlesViewModel.onScreenResume()
                }

                else -> {}
            }
        }

        val lifecycle = lifecycleOwner.lifecycle
        // On add, the lifecycle delivers the events up to its current state, so an owner that has
        // already started triggers onScreenResume right away.
        lifecycle.addObserver(observer)

        return object : DisposableEffectResult {
            override fun dispose() {
                // Removes the observer instance captured above, reading lifecycle from the owner
                // again rather than from the local.
                lifecycleOwner.lifecycle.removeObserver(observer)
            }
        }
    }
}
