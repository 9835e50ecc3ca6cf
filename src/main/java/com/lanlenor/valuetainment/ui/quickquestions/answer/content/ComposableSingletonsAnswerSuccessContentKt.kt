/*
 * Holds composable lambdas for the success answer screen: three white icons that stretch to their
 * slot's width, a white open label for row slots, and a preview of AnswerSuccessContent with
 * default state.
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
import com.lanlenor.valuetainment.ui.quickquestions.answer.AnswerQuickQuestionContract

internal object ComposableSingletonsAnswerSuccessContentKt {

    //region Lambda
    internal val playVideoIcon: @Composable (() -> Unit) = {
        Icon(painterResource(R.drawable.ic_baseline_smart_display_24), null, modifier = Modifier.fillMaxWidth(), tint = Color.White)
    }

    /**
     * The null content description marks this icon as decorative, so accessibility services
     * announce nothing for it.
     */
    internal val downloadIcon: @Composable (() -> Unit) = {
        Icon(painterResource(R.drawable.ic_download_file), null, modifier = Modifier.fillMaxWidth(), tint = Color.White)
    }

    internal val clearIcon: @Composable (() -> Unit) = {
        Icon(painterResource(R.drawable.ic_baseline_clear_24), null, modifier = Modifier.fillMaxWidth(), tint = Color.White)
    }

    /**
     * This is the same as the padding screen's openText but is defined separately here.
     */
    internal val openText: @Composable (RowScope.() -> Unit) = {
        Text(stringResource(R.string.open), color = Color.White)
    }

    /**
     * The no-op dispatcher means any click in the preview is ignored, and the content stays in its
     * initial state.
     */
    internal val answerSuccessPreview: @Composable (() -> Unit) = {
        AnswerSuccessContent(uiState = AnswerQuickQuestionContract.UiState(),
        eventDispatcher = {})
    }
}
