/*
 * Supplies an ExpertChatsViewModel with the chats use case, the media uploads repository, the
 * upload controller and the preferences, all taken from the Koin scope by type.
 */
package com.lanlenor.valuetainment.di

import com.lanlenor.valuetainment.core.datastore.MinnectPreferences
import com.lanlenor.valuetainment.data.chat.repository.MediaUploadsRepository
import com.lanlenor.valuetainment.domain.ChatsUseCase
import com.lanlenor.valuetainment.feature.chatlist.expert.ExpertChatsViewModel
import com.lanlenor.valuetainment.services.mediaupload.MediaUploadController

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ExpertChatsViewModelDefinition : Function2<Scope, ParametersHolder,
    ExpertChatsViewModel> {
  /**
   * No parameters are read, so whatever the caller passes is ignored. Each invocation constructs a
   * new view model.
   */
  override fun invoke(scope: Scope, params: ParametersHolder): ExpertChatsViewModel = ExpertChatsViewModel(
        chatsUseCase = scope.get<ChatsUseCase>(null, null),
        mediaUploadsRepository = scope.get<MediaUploadsRepository>(null, null),
        mediaUploadController = scope.get<MediaUploadController>(null, null),
        preferences = scope.get<MinnectPreferences>(null, null),
      )
}
