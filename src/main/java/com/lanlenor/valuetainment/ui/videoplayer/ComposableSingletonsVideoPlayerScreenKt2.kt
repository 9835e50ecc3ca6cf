/*
 * Android Studio preview that renders VideoPlayerScreenContent called with no arguments.
 */
package com.lanlenor.valuetainment.ui.videoplayer

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Preview @Composable
private fun VideoPlayerScreenContentPreview() =
    VideoPlayerScreenContent()
