/*
 * Constructs the view model for answering quick questions by pulling each of its seven use cases
 * out of the Koin scope passed in. Because the object is a Function2 of scope and parameters, it
 * can be handed to Koin wherever a definition lambda is expected.
 */
package com.lanlenor.valuetainment.di

import com.lanlenor.valuetainment.domain.AnswerQuickQuestionUseCase
import com.lanlenor.valuetainment.domain.DeleteQuickQuestionAttachmentUseCase
import com.lanlenor.valuetainment.domain.FetchAttachmentUrlUseCase
import com.lanlenor.valuetainment.domain.FetchQuickQuestionAttachmentUseCase
import com.lanlenor.valuetainment.domain.QuickQuestionFeedbackUseCase
import com.lanlenor.valuetainment.domain.QuickQuestionForExpertUseCase
import com.lanlenor.valuetainment.domain.QuickQuestionsUseCase
import com.lanlenor.valuetainment.ui.quickquestions.answer.AnswerQuickQuestionViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AnswerQuickQuestionViewModelDefinition : Function2<Scope, ParametersHolder, AnswerQuickQuestionViewModel> {
  /**
   * Each scope.get lookup is resolved by type and fails with a Koin exception if no matching
   * definition is registered. The arguments are passed in the constructor's order.
   */
  override fun invoke(scope: Scope, parameters: ParametersHolder): AnswerQuickQuestionViewModel = AnswerQuickQuestionViewModel(scope.get<QuickQuestionsUseCase>(),
      scope.get<QuickQuestionForExpertUseCase>(), scope.get<AnswerQuickQuestionUseCase>(),
      scope.get<FetchAttachmentUrlUseCase>(), scope.get<FetchQuickQuestionAttachmentUseCase>(),
      scope.get<DeleteQuickQuestionAttachmentUseCase>(), scope.get<QuickQuestionFeedbackUseCase>())
}
