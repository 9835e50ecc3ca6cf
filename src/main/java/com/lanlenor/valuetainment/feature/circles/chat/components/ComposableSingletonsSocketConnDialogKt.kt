/*
 * Keeps the socket connection dialog's preview and its two button labels as lambdas stored once on
 * an object. The labels use RowScope as their receiver, so they fit row-scoped content slots.
 */
package com.lanlenor.valuetainment.feature.circles.chat.components

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.theme.black
import com.lanlenor.valuetainment.theme.white

/**
 * ComposableSingletons for the socket connection dialog: its preview and the button labels
 */
object ComposableSingletonsSocketConnDialogKt {
    /**
     * The ColumnScope receiver means this lambda can only be passed where column-scoped content is
     * expected. It calls SocketConnDialog with no arguments.
     */
    internal val socketConnDialogPreview: @Composable ColumnScope.() -> Unit = {
        SocketConnDialog()
    }

    /**
     * Uses the same 16sp size and 18sp line height as the reconnect label, but is SemiBold and
     * black rather than Bold and white.
     */
    internal val cancelButtonLabel: @Composable RowScope.() -> Unit = {
        Text(
            stringResource(id = R.string.cancel),
            fontWeight = FontWeight.SemiBold,
            color = black,
            fontSize = 16.sp,
            lineHeight = 18.sp
        )
    }

    /**
     * The text comes from R.string.reconnect, so it follows the app's resources and locale.
     */
    internal val reconnectButtonLabel: @Composable RowScope.() -> Unit = {
        Text(
            stringResource(id = R.string.reconnect),
            fontWeight = FontWeight.Bold,
            color = white,
            fontSize = 16.sp,
            lineHeight = 18.sp
        )
    }
}
