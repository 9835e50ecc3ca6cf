/*
 * Builds an AskQuickQuestionViewModel for Koin from the scope's QuickQuestionsUseCase and
 * PaymentMethodsUseCase, so it can be used as a definition lambda.
 */
package com.lanlenor.valuetainment.di

import com.lanlenor.valuetainment.domain.PaymentMethodsUseCase
import com.lanlenor.valuetainment.domain.QuickQuestionsUseCase
import com.lanlenor.valuetainment.ui.quickquestions.ask.AskQuickQuestionViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AskQuickQuestionViewModelSecondDefinition : Function2<Scope, ParametersHolder, AskQuickQuestionViewModel> {
    /**
     * Resolution happens at call time, so both use cases must already be declared in a module
     * loaded into that scope.
     */
    override fun invoke(scope: Scope, it: ParametersHolder): AskQuickQuestionViewModel =
        AskQuickQuestionViewModel(
            scope.get<QuickQuestionsUseCase>(),
            scope.get<PaymentMethodsUseCase>(),
        )
}
