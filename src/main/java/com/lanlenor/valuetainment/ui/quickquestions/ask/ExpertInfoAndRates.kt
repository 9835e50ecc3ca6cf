/*
 * Renders the chosen expert's card, followed by a row showing the text and video answer rates, all
 * read from the UI state captured at construction. Calling invoke inside a composable emits the
 * card and the row as two sibling children of the caller's layout, so the parent decides how they
 * are arranged. When there is no expert, the card gets empty names and picture, a null rating and
 * an unverified flag, and both rates show zero.
 */
package com.lanlenor.valuetainment.ui.quickquestions.ask

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.theme.colorTextDark
import com.lanlenor.valuetainment.theme.colorTextDescription
import com.lanlenor.valuetainment.ui.quickquestions.ask.components.ExpertInfoCard

// Panel content showing the expert card and the text/video answer rates.
internal class ExpertInfoAndRates(
    private val uiState: AskQuickQuestionContract.UiState
) {
    /**
     * Reads only the uiState given to the constructor, so showing newer state needs a new
     * instance.
     */
    @Composable
    operator fun invoke() {
        ExpertInfoCard(
            "${uiState.expert?.firstName ?: ""}",
            "${uiState.expert?.lastName ?: ""}",
            uiState.expert?.rating,
            "${uiState.expert?.urlPicture ?: ""}",
            uiState.expert?.accountVerified ?: false
        )

        Row(
            modifier = Modifier
                .padding(top = 8.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(id = R.string.quick_question_expert_rate),
                color = colorTextDescription,
                style = MaterialTheme.typography.titleSmall

            )
            Spacer(modifier = Modifier.width(10.dp))
            // Decorative icon with a null content description, so accessibility services skip it.
            Image(
                painterResource(id = R.drawable.ic_answer_text),
                contentDescription = null
            )
            Spacer(modifier = Modifier.width(4.dp))
            // The first dollar sign is plain text because no name or brace follows it, so a rate
            // of 25 renders as "$25/each" and a missing expert as "$0/each".
            Text(
                text = "$${uiState.expert?.textAnswerRate ?: 0}/each",
                color = colorTextDark,
                style = MaterialTheme.typography.bodySmall
            )
            Spacer(modifier = Modifier.width(10.dp))
            Image(
                painterResource(id = R.drawable.ic_answer_video),
                contentDescription = null
            )
            Spacer(modifier = Modifier.width(4.dp))
            // Same format as the text rate, built from videoAnswerRate.
            Text(
                text = "$${uiState.expert?.videoAnswerRate ?: 0}/each",
                color = colorTextDark,
                style = MaterialTheme.typography.bodySmall
            )
        }
    }
}
