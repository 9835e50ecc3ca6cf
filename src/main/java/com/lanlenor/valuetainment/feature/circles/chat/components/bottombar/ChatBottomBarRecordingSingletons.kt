/*
 * Provides composable lambdas for the recording bottom bar: a red 24 dp microphone icon and a
 * preview that renders ChatBottomBarRecording with a fixed duration. Each lambda is created once
 * as an object field and reused.
 */
package com.lanlenor.valuetainment.feature.circles.chat.components.bottombar

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.lanlenor.valuetainment.common.MinnectIcons
import com.lanlenor.valuetainment.theme.red500

/**
 * Shared composable content used by the recording bottom bar and its preview.
 */
object ComposableSingletonsChatBottomBarRecordingKt {

    /**
     * Null is the content description, and the red500 tint matches the audio bar's delete icon.
     */
    @JvmField
    internal val microphoneIcon: @Composable () -> Unit = { Icon(painter = painterResource(id = MinnectIcons.microphone), null, modifier = Modifier.size(24.dp), tint = red500) }

    /**
     * Only a modifier and a 74-second duration are passed, so any other parameters keep their
     * defaults.
     */
    @JvmField
    internal val chatBottomBarRecordingPreview: @Composable () -> Unit = {
                ChatBottomBarRecording(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(12.dp),
                    durationSec = 74
                )
            }
}
