/*
 * Acts as a Koin definition function that builds an AskQuickQuestionViewModel from two use cases
 * resolved out of the caller's scope.
 */
package com.lanlenor.valuetainment.di

import com.lanlenor.valuetainment.domain.PaymentMethodsUseCase
import com.lanlenor.valuetainment.domain.QuickQuestionsUseCase
import com.lanlenor.valuetainment.ui.quickquestions.ask.AskQuickQuestionViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AskQuickQuestionViewModelDefinition :
    Function2<Scope, ParametersHolder, AskQuickQuestionViewModel> {
  /**
   * Arguments go in constructor order, quick questions first and then payment methods; a missing
   * binding makes scope.get throw before the view model is created.
   */
  override fun invoke(
      scope: Scope,
      it: ParametersHolder,
  ): AskQuickQuestionViewModel =
      AskQuickQuestionViewModel(
          scope.get<QuickQuestionsUseCase>(),
          scope.get<PaymentMethodsUseCase>(),
      )
}
