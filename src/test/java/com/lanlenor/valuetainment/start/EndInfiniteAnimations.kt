package com.lanlenor.valuetainment.start

import androidx.compose.ui.InternalComposeUiApi
import androidx.compose.ui.platform.InfiniteAnimationPolicy
import androidx.compose.ui.platform.WindowRecomposerFactory
import androidx.compose.ui.platform.WindowRecomposerPolicy
import androidx.compose.ui.platform.createLifecycleAwareWindowRecomposer
import kotlinx.coroutines.CancellationException
import org.junit.rules.ExternalResource

/**
 * Ends Compose's infinite animations at once, as Compose's own test harness does (its
 * InfiniteAnimationPolicy). Under Robolectric's clock each frame of such an animation (a Popup
 * polling its place on screen, an indeterminate progress ring) asks for the next frame at the same
 * moment, so [AppDriver.settle] would never see the main looper quiet. Finite animations (sheets
 * sliding in, screen transitions) run as before. Use as a JUnit rule in tests whose screens show one.
 */
@OptIn(InternalComposeUiApi::class)
class EndInfiniteAnimations : ExternalResource() {

    override fun before() {
        WindowRecomposerPolicy.setFactory { root ->
            root.createLifecycleAwareWindowRecomposer(object : InfiniteAnimationPolicy {
                override suspend fun <R> onInfiniteOperation(block: suspend () -> R): R =
                    throw CancellationException("Infinite animations end at once under the test driver")
            })
        }
    }

    override fun after() {
        WindowRecomposerPolicy.setFactory(WindowRecomposerFactory.LifecycleAware)
    }
}
