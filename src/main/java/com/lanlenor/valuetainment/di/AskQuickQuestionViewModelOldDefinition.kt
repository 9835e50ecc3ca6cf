/*
 * Acts as a Koin definition function that builds an AskQuickQuestionViewModel_old, resolving the
 * quick-question and payment-method use cases from the given scope.
 */
package com.lanlenor.valuetainment.di

import com.lanlenor.valuetainment.domain.PaymentMethodsUseCase
import com.lanlenor.valuetainment.domain.QuickQuestionsUseCase
import com.lanlenor.valuetainment.ui.quickquestions.ask.AskQuickQuestionViewModel_old
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AskQuickQuestionViewModelOldDefinition :
    Function2<Scope, ParametersHolder, AskQuickQuestionViewModel_old> {
  /**
   * Each call constructs a fresh instance, and the two resolved use cases are passed positionally
   * in that order.
   */
  override fun invoke(
      scope: Scope,
      it: ParametersHolder,
  ): AskQuickQuestionViewModel_old =
      AskQuickQuestionViewModel_old(
          scope.get<QuickQuestionsUseCase>(),
          scope.get<PaymentMethodsUseCase>(),
      )
}
