/*
 * Renders a heading followed by the title and description inputs, each showing the view model's
 * current text. Every edit goes through TitleChangeHandler or DescriptionChangeHandler to
 * updateTitle or updateDescription, and the fields then show whatever text the view model holds.
 * Like the expert panel, these three pieces are emitted as siblings into the caller's layout.
 */
package com.lanlenor.valuetainment.ui.quickquestions.ask

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp

import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.theme.colorTextDark
import com.lanlenor.valuetainment.theme.components.AppTextField
import com.lanlenor.valuetainment.theme.components.ScrollableTextField

// Panel content with the question title and description inputs.
internal class TitleAndDescriptionFields(
    private val viewModel: AskQuickQuestionViewModel
) {
    @Composable
    operator fun invoke() {
        Text(
            text = stringResource(id = R.string.post_your_question),
            style = MaterialTheme.typography.titleMedium,
            color = colorTextDark
        )
        // Single-line title with a maxLength of 50; ImeAction.Next makes the soft keyboard show a
        // Next key instead of Done.
        AppTextField(
            text = viewModel.title,
            onValueChange = TitleChangeHandler(viewModel),
            modifier = Modifier.padding(top = 16.0.dp),
            placeholderText = stringResource(id = R.string.question_title),
            singleLine = true,
            maxLength = 50,
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next)
        )
        // Description gets a maxLength of 1000 and, unlike the title, no singleLine flag.
        ScrollableTextField(
            text = viewModel.description,
            placeholderText = stringResource(id = R.string.description),
            onValueChange = DescriptionChangeHandler(viewModel),
            modifier = Modifier.padding(top = 12.0.dp),
            maxLength = 1000
        )
    }
}
