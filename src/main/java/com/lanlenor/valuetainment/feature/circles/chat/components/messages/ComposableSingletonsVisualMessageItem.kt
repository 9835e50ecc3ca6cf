/*
 * Holds five composable lambdas, each built once when the object first loads and then shared by
 * every caller that reads it; three forward to ComposableSingletonsVisualMessageItemKt and two run
 * preview content objects.
 */
package com.lanlenor.valuetainment.feature.circles.chat.components.messages

import androidx.compose.runtime.Composable

object ComposableSingletonsVisualMessageItem {
    internal val cancelVideoIcon: @Composable () -> Unit =
        { ComposableSingletonsVisualMessageItemKt.cancelVideoIcon() }

    internal val playCircleIcon: @Composable () -> Unit =
        { ComposableSingletonsVisualMessageItemKt.playCircleIcon() }

    internal val emptyVisualMessageItemPreview: @Composable () -> Unit =
        { ComposableSingletonsVisualMessageItemKt.emptyVisualMessageItemPreview() }

    /**
     * Calling the object by name runs its operator invoke, so this lambda draws the 156 by 207 dp
     * preview with no duration.
     */
    internal val smallVisualMessageItemPreview: @Composable () -> Unit =
        { SmallVisualMessageItemPreviewContent() }

    internal val videoVisualMessageItemPreview: @Composable () -> Unit =
        { VideoVisualMessageItemPreviewContent() }
}
