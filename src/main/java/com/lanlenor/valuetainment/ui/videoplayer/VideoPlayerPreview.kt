/*
 * Android Studio preview of VideoPlayer with an empty string, a no-op lambda and a full-size
 * modifier.
 */
package com.lanlenor.valuetainment.ui.videoplayer

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview

@Composable
@Preview
private fun VideoPlayerPreview(){
    VideoPlayer("", {

    }, Modifier.fillMaxSize())
}
