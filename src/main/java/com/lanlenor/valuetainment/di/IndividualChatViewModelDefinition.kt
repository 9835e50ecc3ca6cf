/*
 * Creates an IndividualChatViewModel for one chat. Eight dependencies come from the Koin scope by
 * type, the chat id comes from the parameters, and a ninth dependency, the announcement view count
 * use case, is resolved after the id.
 */
package com.lanlenor.valuetainment.di

import com.lanlenor.valuetainment.data.chat.repository.ChatRepository
import com.lanlenor.valuetainment.data.discount.repository.DiscountRepository
import com.lanlenor.valuetainment.domain.ChatsUseCase
import com.lanlenor.valuetainment.domain.IncreasePublicQnAViewCountUseCase
import com.lanlenor.valuetainment.domain.UpdateAnnouncementViewCountUseCase
import com.lanlenor.valuetainment.domain.service.AnalyticsService
import com.lanlenor.valuetainment.feature.chats.individual.IndividualChatViewModel
import com.lanlenor.valuetainment.voice.LocalStorageManager
import com.lanlenor.valuetainment.voice.playback.AudioStateContainer
import com.lanlenor.valuetainment.voice.service.MediaDownloadService

import org.koin.core.error.DefinitionParameterException
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.ext.getFullName

internal object IndividualChatViewModelDefinition : Function2<Scope, ParametersHolder,
    IndividualChatViewModel> {
  /**
   * Arguments are evaluated from top to bottom. If the String parameter is missing, the
   * DefinitionParameterException is thrown after the first eight lookups and before
   * UpdateAnnouncementViewCountUseCase is requested. Moving chatId therefore changes which error a
   * caller sees when both the id and a binding are absent. Passing parametersOf("7") yields chatId
   * "7".
   */
  override fun invoke(scope: Scope, params: ParametersHolder): IndividualChatViewModel =
      IndividualChatViewModel(
        chatsUseCase = scope.get<ChatsUseCase>(null, null),
        chatRepository = scope.get<ChatRepository>(null, null),
        discountRepository = scope.get<DiscountRepository>(null, null),
        mediaDownloadService = scope.get<MediaDownloadService>(null, null),
        storageManager = scope.get<LocalStorageManager>(null, null),
        audioStateContainer = scope.get<AudioStateContainer>(null, null),
        publicQnAViewCountUseCase = scope.get<IncreasePublicQnAViewCountUseCase>(null, null),
        analyticService = scope.get<AnalyticsService>(null, null),
        chatId = params.getOrNull<String>()
            ?: throw DefinitionParameterException("No value found for type '${String::class.getFullName()}'"),
        updateAnnouncementViewCountUseCase = scope.get<UpdateAnnouncementViewCountUseCase>(null, null),
      )
}
