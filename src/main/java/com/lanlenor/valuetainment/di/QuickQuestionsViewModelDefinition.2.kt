/*
 * Defines how Koin creates a QuickQuestionsViewModel. Each invoke resolves six use cases from the
 * scope and passes them to the constructor in order: listing questions, questions for an expert,
 * answering, fetching attachment URLs, fetching attachments and deleting attachments.
 */
package com.lanlenor.valuetainment.di

import com.lanlenor.valuetainment.domain.AnswerQuickQuestionUseCase
import com.lanlenor.valuetainment.domain.DeleteQuickQuestionAttachmentUseCase
import com.lanlenor.valuetainment.domain.FetchAttachmentUrlUseCase
import com.lanlenor.valuetainment.domain.FetchQuickQuestionAttachmentUseCase
import com.lanlenor.valuetainment.domain.QuickQuestionForExpertUseCase
import com.lanlenor.valuetainment.domain.QuickQuestionsUseCase
import com.lanlenor.valuetainment.ui.quickquestions.QuickQuestionsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object QuickQuestionsViewModelDefinition :
    Function2<Scope, ParametersHolder, QuickQuestionsViewModel> {
  /**
   * Every get runs eagerly while the argument list is built, so the first use case that cannot be
   * resolved stops construction before the view model exists.
   */
  override fun invoke(
      scope: Scope,
      it: ParametersHolder,
  ): QuickQuestionsViewModel =
      QuickQuestionsViewModel(
          scope.get<QuickQuestionsUseCase>(),
          scope.get<QuickQuestionForExpertUseCase>(),
          scope.get<AnswerQuickQuestionUseCase>(),
          scope.get<FetchAttachmentUrlUseCase>(),
          scope.get<FetchQuickQuestionAttachmentUseCase>(),
          scope.get<DeleteQuickQuestionAttachmentUseCase>(),
      )
}
