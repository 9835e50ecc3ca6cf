/*
 * Text-change callback that passes each new title string unchanged to the view model's
 * updateTitle.
 */
package com.lanlenor.valuetainment.ui.quickquestions.ask

internal class TitleChangeHandler(private val viewModel: AskQuickQuestionViewModel) :
    Function1<String, Unit> {
    override fun invoke(newText: String) = viewModel.updateTitle(newText)
}
