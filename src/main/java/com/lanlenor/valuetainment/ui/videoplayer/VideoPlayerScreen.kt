/*
 * Declares an empty VideoPlayerScreen class and a full-screen Surface with no children. A preview
 * renders that Surface inside MinnectTheme.
 */
package com.lanlenor.valuetainment.ui.videoplayer

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.lanlenor.valuetainment.theme.MinnectTheme

class VideoPlayerScreen

@Composable
fun VideoPlayerScreenContent() {
    Surface(
        modifier = Modifier.fillMaxSize()
    ) {

    }
}

@Composable
@Preview
fun VideoPlayerScreenContentPreview() {
    // The theme wrapper gives the previewed Surface its themed colours.
    MinnectTheme {
        VideoPlayerScreenContent()
    }
}
