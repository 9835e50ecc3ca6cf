/*
 * Text-change callback that passes each new description string unchanged to the view model's
 * updateDescription.
 */
package com.lanlenor.valuetainment.ui.quickquestions.ask

internal class DescriptionChangeHandler(private val viewModel: AskQuickQuestionViewModel) :
    Function1<String, Unit> {
    override fun invoke(newText: String) = viewModel.updateDescription(newText)
}
