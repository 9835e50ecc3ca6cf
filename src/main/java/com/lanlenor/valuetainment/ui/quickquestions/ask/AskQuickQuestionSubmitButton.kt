/*
 * Renders the submit button for a quick question, showing the price of the chosen answer rate in
 * the label and sending a Submit intent when tapped.
 */
package com.lanlenor.valuetainment.ui.quickquestions.ask

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.theme.components.FilledButton
import com.lanlenor.valuetainment.ui.quickquestions.ask.components.AnswerRate

@Composable
internal fun AskQuickQuestionSubmitButton(
    uiState: AskQuickQuestionContract.UiState,
    eventDispatcher: (AskQuickQuestionContract.Intent) -> Unit
) {
    // The price is picked only when answerRate changes. For example, VIDEO with a videoAnswerRate
    // of 20 gives a label ending in "($20)". NONE always gives 0.
    val submitAmount = remember(uiState.answerRate) {
        when (uiState.answerRate) {
            AnswerRate.TEXT -> uiState.expert?.textAnswerRate
            AnswerRate.VIDEO -> uiState.expert?.videoAnswerRate
            AnswerRate.NONE -> 0
        }
    }

    // Enabling is left to uiState.isEnabledSubmit, so this button never checks the form itself.
    FilledButton(
        text = "${stringResource(id = R.string.submit_question)} ($$submitAmount)",
        onClick = { eventDispatcher(AskQuickQuestionContract.Intent.Submit) },
        modifier = Modifier.padding(16.dp),
        enabled = uiState.isEnabledSubmit,
    )
}
