/*
 * Collects the screen's side effects and handles only Category, which sets the shared container
 * state to 1; the else branch ignores every other effect.
 */
package com.lanlenor.valuetainment.ui.quickquestions.ask

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector

internal class SideEffectCollector(
    private val containerState: MutableState<Int>
) : FlowCollector<AskQuickQuestionContract.SideEffect> {
    override suspend fun emit(value: AskQuickQuestionContract.SideEffect) {
        when (value) {
            AskQuickQuestionContract.SideEffect.Category -> containerState.value =
                1

            else -> {}
        }
    }
}
