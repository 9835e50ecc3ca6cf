/*
 * Constructs an ExpertChatViewModel from a Koin scope plus one value supplied by the caller.
 * Twelve dependencies are looked up by type with no qualifier, and then the chat id is read from
 * the parameters holder. Named arguments are evaluated in the order written, so every lookup
 * finishes before the chat id is checked. A missing binding therefore shows up before a missing
 * id.
 */
package com.lanlenor.valuetainment.di

import com.lanlenor.valuetainment.core.datastore.MinnectStore
import com.lanlenor.valuetainment.data.chat.repository.ChatRepository
import com.lanlenor.valuetainment.domain.ChatsUseCase
import com.lanlenor.valuetainment.domain.DiscountUseCase
import com.lanlenor.valuetainment.domain.IncreasePublicQnAViewCountUseCase
import com.lanlenor.valuetainment.domain.service.AnalyticsService
import com.lanlenor.valuetainment.feature.chats.expert.ExpertChatViewModel
import com.lanlenor.valuetainment.services.mediaupload.MediaUploadController
import com.lanlenor.valuetainment.voice.LocalStorageManager
import com.lanlenor.valuetainment.voice.amplituda.MinnectAmplituda
import com.lanlenor.valuetainment.voice.playback.AudioPlaybackManager
import com.lanlenor.valuetainment.voice.record.AndroidAudioRecorder
import com.lanlenor.valuetainment.voice.service.MediaDownloadService

import org.koin.core.error.DefinitionParameterException
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.ext.getFullName

/**
 * Implementing Function2<Scope, ParametersHolder, T> gives the object the same shape as a Koin
 * definition lambda, so it can be used wherever such a lambda is expected.
 */
internal object ExpertChatViewModelDefinition : Function2<Scope, ParametersHolder,
    ExpertChatViewModel> {
  /**
   * The caller must supply a String: parametersOf("c42") yields chatId "c42". If there is none,
   * getOrNull returns null and a DefinitionParameterException naming the full String type is
   * thrown, so the view model is never created without a chat id.
   */
  override fun invoke(scope: Scope, params: ParametersHolder): ExpertChatViewModel = ExpertChatViewModel(
        chatsUseCase = scope.get<ChatsUseCase>(null, null),
        discountUseCase = scope.get<DiscountUseCase>(null, null),
        downloader = scope.get<MediaDownloadService>(null, null),
        localStorageManager = scope.get<LocalStorageManager>(null, null),
        audioPlaybackManager = scope.get<AudioPlaybackManager>(null, null),
        amplituda = scope.get<MinnectAmplituda>(null, null),
        mediaUploadController = scope.get<MediaUploadController>(null, null),
        increasePublicQnAViewCountUseCase = scope.get<IncreasePublicQnAViewCountUseCase>(null, null),
        analyticsService = scope.get<AnalyticsService>(null, null),
        minnectStore = scope.get<MinnectStore>(null, null),
        chatRepository = scope.get<ChatRepository>(null, null),
        androidAudioRecorder = scope.get<AndroidAudioRecorder>(null, null),
        chatId = params.getOrNull<String>()
            ?: throw DefinitionParameterException("No value found for type '${String::class.getFullName()}'"),
      )
}
