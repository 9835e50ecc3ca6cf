package com.lanlenor.valuetainment.designsystem.recording

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.lanlenor.valuetainment.common.MinnectIcons
import com.lanlenor.valuetainment.theme.red500

object ComposableSingletonsRecordingCompletedBottomBar {
    internal val deleteIcon: @Composable () -> Unit = { Icon(painter = painterResource(id = MinnectIcons.delete), contentDescription = "delete", tint = red500) }
    internal val sendIcon: @Composable () -> Unit = { Icon(painter = painterResource(id = MinnectIcons.send), contentDescription = "SendRecording") }
    internal val emptyContent: @Composable () -> Unit = { }
    /**
     * Renders the bar with no-op callbacks, nulls, false and 0f, plus a fixed eight-value list as
     * sample data. emptyContent fills the last slot with empty content.
     */
    internal val recordingCompletedBottomBarSample: @Composable ColumnScope.() -> Unit = { RecordingCompletedBottomBar({}, {}, {}, {}, null, null, false, 0f, listOf(4, 5, 6, 7, 8, 2, 5, 3), emptyContent) }
}
