/*
 * Draws the answer-format chooser: a title, then a row of two rate buttons for text and video
 * answers. A button shows as selected only when the state's answerRate equals that button's value,
 * so neither is highlighted if the rate matches neither. Clicks go to SelectTextRateAction or
 * SelectVideoRateAction. Each is built from the dispatcher and remembered per dispatcher, so
 * recompositions keep the same callback.
 */
package com.lanlenor.valuetainment.ui.quickquestions.ask

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.theme.colorTextDark
import com.lanlenor.valuetainment.ui.quickquestions.ask.components.AnswerRate
import com.lanlenor.valuetainment.ui.quickquestions.ask.components.RateButton

internal class RateButtonsRow(
    private val uiState: AskQuickQuestionContract.UiState,
    private val eventDispatcher: (AskQuickQuestionContract.Intent) -> Unit,
) {

    @Composable
    operator fun invoke() {
        // The title and the row are emitted as siblings, so the caller's layout decides how they
        // stack.
        Text(
            text = stringResource(id = R.string.choose_format),
            style = MaterialTheme.typography.titleMedium,
            color = colorTextDark,
        )
        // The 22dp top padding sets the gap between the title and the buttons when they are
        // stacked vertically.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 22.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // Both buttons have weight 1f, so they split the width left after the 8dp spacer
            // equally. For example, 328dp gives 160dp to each.
            RateButton(
                icon = R.drawable.ic_answer_text,
                text = stringResource(id = R.string.text_answer),
                isSelected = uiState.answerRate == AnswerRate.TEXT,
                modifier = Modifier.weight(1f),
                onClick = remember(eventDispatcher) { SelectTextRateAction(eventDispatcher) }
            )
            Spacer(modifier = Modifier.size(8.dp))
            RateButton(
                icon = R.drawable.ic_answer_video,
                text = stringResource(id = R.string.video_answer),
                isSelected = uiState.answerRate == AnswerRate.VIDEO,
                modifier = Modifier.weight(1f),
                onClick = remember(eventDispatcher) { SelectVideoRateAction(eventDispatcher) }
            )
        }

    }
}
