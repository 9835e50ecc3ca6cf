/*
 * Holds one composable lambda that draws the stop icon from MinnectIcons with an empty content
 * description.
 */
package com.lanlenor.valuetainment.designsystem.recording

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.lanlenor.valuetainment.common.MinnectIcons

object ComposableSingletonsRecordingStartedBottomBar {
    /**
     * Built once as an object property, so every caller shares the same lambda instance.
     */
    internal val stopIcon: @Composable () -> Unit = { Icon(painter = painterResource(id = MinnectIcons.stop), contentDescription = "") }
}
