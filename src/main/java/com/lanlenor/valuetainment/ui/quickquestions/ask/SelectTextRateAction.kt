/*
 * Zero-argument callback that dispatches a SelectRate intent carrying TEXT, usable wherever a ()
 * -> Unit click handler is expected.
 */
package com.lanlenor.valuetainment.ui.quickquestions.ask

import com.lanlenor.valuetainment.ui.quickquestions.ask.components.AnswerRate

internal class SelectTextRateAction(
    private val eventDispatcher: (AskQuickQuestionContract.Intent) -> Unit
) : Function0<Unit> {
    override fun invoke() = eventDispatcher(AskQuickQuestionContract.Intent.SelectRate(AnswerRate.TEXT))
}
