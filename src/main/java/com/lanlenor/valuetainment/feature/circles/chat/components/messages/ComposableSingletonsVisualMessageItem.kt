package com.lanlenor.valuetainment.feature.circles.chat.components.messages

import androidx.compose.runtime.Composable

/**
 * Each property is set once when the object loads, so every reader gets the same lambda instance,
 * not a fresh one.
 */
object ComposableSingletonsVisualMessageItem {
    internal val `lambda-1`: @Composable () -> Unit =
        { ComposableSingletonsVisualMessageItemKt.lambda_1() }

    internal val `lambda-2`: @Composable () -> Unit =
        { ComposableSingletonsVisualMessageItemKt.lambda_2() }

    internal val `lambda-3`: @Composable () -> Unit =
        { ComposableSingletonsVisualMessageItemKt.lambda_3() }

    internal val `lambda-4`: @Composable () -> Unit =
        { SmallVisualMessageItemPreviewContent() }

    internal val `lambda-5`: @Composable () -> Unit =
        { VideoVisualMessageItemPreviewContent() }
}
