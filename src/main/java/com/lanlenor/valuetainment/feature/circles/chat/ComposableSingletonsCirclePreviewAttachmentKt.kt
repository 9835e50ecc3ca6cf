/*
 * Holds two composable lambdas as shared fields: a preview that shows CirclePreviewAttachment
 * filling its column, and a centered white confirm-and-send label for a row.
 */
package com.lanlenor.valuetainment.feature.circles.chat

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lanlenor.valuetainment.R

@Suppress("ktlint:standard:class-naming")
object ComposableSingletonsCirclePreviewAttachmentKt {
    /**
     * The ColumnScope receiver means this lambda can only be invoked inside Column content.
     */
    @JvmField
    internal
    /**
     * Fills all of the column's space and shows the attachment preview with no attachment picked.
     */
    var circlePreviewAttachmentPreview: @Composable (ColumnScope.() -> Unit) = {
        CirclePreviewAttachment(
            modifier = Modifier.fillMaxSize(),
        )
    }

    /**
     * The RowScope receiver matches the content slot of a Material3 Button, and the 32.dp
     * horizontal padding widens the label beyond its text.
     */
    @JvmField
    internal var confirmAndSendButtonLabel: @Composable (RowScope.() -> Unit) = {
        Text(
            text = stringResource(R.string.confirm_and_send),
            modifier = Modifier.padding(horizontal = 32.dp, vertical = 6.dp),
            color = Color.White,
            fontSize = 18.sp,
            fontFamily = FontFamily(Font(R.font.manrope_bold)),
            fontWeight = FontWeight(400),
            textAlign = TextAlign.Center,
        )
    }
}
