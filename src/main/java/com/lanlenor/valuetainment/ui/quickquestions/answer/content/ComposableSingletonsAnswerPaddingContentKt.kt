/*
 * Holds composable lambdas for the padding answer screen: a white icon and a white open label used
 * as slot content, an empty row slot, and the padding preview.
 */
package com.lanlenor.valuetainment.ui.quickquestions.answer.content

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.lanlenor.valuetainment.R

internal object ComposableSingletonsAnswerPaddingContentKt {

    //region Lambda
    internal val emptyRowContent: @Composable (RowScope.() -> Unit) = { }

    /**
     * fillMaxWidth makes the icon as wide as the slot it is placed in, so its size depends on the
     * caller's layout.
     */
    internal val playVideoIcon: @Composable (() -> Unit) = {
        Icon(painterResource(R.drawable.ic_baseline_smart_display_24), "", modifier = Modifier.fillMaxWidth(), tint = Color.White)
    }

    /**
     * The RowScope receiver lets this be passed wherever row content is expected.
     */
    internal val openText: @Composable (RowScope.() -> Unit) = {
        Text(stringResource(R.string.open), color = Color.White)
    }

    internal val answerPaddingPreview: @Composable (() -> Unit) = AnswerPaddingPreviewContent
}
