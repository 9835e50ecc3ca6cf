/*
 * Builds the CirclesViewModel for a single circle by combining a circle id passed by the caller
 * with twenty dependencies resolved from the scope. Those dependencies cover chat history,
 * replies, reactions, pinning, socket messaging, media upload and download, and audio recording
 * and playback. It is the one definition here that reads from ParametersHolder, so the requesting
 * code must supply the id when it asks for the view model, and everything else comes from the
 * scope by type.
 */
package com.lanlenor.valuetainment.di

import com.lanlenor.valuetainment.core.datastore.MinnectPreferences
import com.lanlenor.valuetainment.data.circles.repository.CirclesRepository
import com.lanlenor.valuetainment.domain.circles.ChatHistoryUseCase
import com.lanlenor.valuetainment.domain.circles.CircleMemberInfoUseCase
import com.lanlenor.valuetainment.domain.circles.CircleMembersUseCase
import com.lanlenor.valuetainment.domain.circles.CirclesGetUserInfoUseCase
import com.lanlenor.valuetainment.domain.circles.GetCircleByIdUseCase
import com.lanlenor.valuetainment.domain.circles.ReactToMessageUseCase
import com.lanlenor.valuetainment.domain.circles.ReplyChatHistoryUseCase
import com.lanlenor.valuetainment.domain.circles.pinning.DismissPinnedMessageUseCase
import com.lanlenor.valuetainment.domain.circles.pinning.GetAllPinnedMessagesUseCase
import com.lanlenor.valuetainment.domain.circles.pinning.PinMessageUseCase
import com.lanlenor.valuetainment.domain.circles.pinning.UnpinMessageUseCase
import com.lanlenor.valuetainment.feature.circles.CirclesViewModel
import com.lanlenor.valuetainment.feature.circles.WebSocketManager
import com.lanlenor.valuetainment.feature.circles.WebSocketMessageDataStore
import com.lanlenor.valuetainment.services.mediaupload.MediaUploadController
import com.lanlenor.valuetainment.voice.LocalStorageManager
import com.lanlenor.valuetainment.voice.playback.AudioPlaybackManager
import com.lanlenor.valuetainment.voice.record.AndroidAudioRecorder
import com.lanlenor.valuetainment.voice.service.MediaDownloadService

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * A stateless object whose only per-call input is the parameters holder, so one instance can build
 * view models for different circles.
 */
internal object CirclesViewModelDefinition :
        Function2<Scope, ParametersHolder, CirclesViewModel> {
    /**
     * The circle id is read with elementAt at index 0 as a String, so the caller must pass it
     * first: a request made with parametersOf("abc") yields circleId "abc". If no parameter is
     * given, Koin fails to resolve the view model instead of supplying a default. Scope lookups
     * run in the order written, so a failure on an early type stops the remaining ones. The
     * CircleMembersUseCase binding arrives under the name getCircleMembersUseCase.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): CirclesViewModel =
        CirclesViewModel(
            repository = scope.get<CirclesRepository>(),
            webSocketManager = scope.get<WebSocketManager>(),
            websocketMessageDataStore = scope.get<WebSocketMessageDataStore>(),
            // first injection parameter passed by the caller
            circleId = parameters.elementAt<String>(0, String::class),
            getCircleMembersUseCase = scope.get<CircleMembersUseCase>(),
            chatHistoryUseCase = scope.get<ChatHistoryUseCase>(),
            replyChatHistoryUseCase = scope.get<ReplyChatHistoryUseCase>(),
            circlesGetUserInfoUseCase = scope.get<CirclesGetUserInfoUseCase>(),
            mediaDownloadService = scope.get<MediaDownloadService>(),
            storageManager = scope.get<LocalStorageManager>(),
            playbackManager = scope.get<AudioPlaybackManager>(),
            circleMemberInfoUseCase = scope.get<CircleMemberInfoUseCase>(),
            mediaUploadController = scope.get<MediaUploadController>(),
            recorder = scope.get<AndroidAudioRecorder>(),
            getCircleByIdUseCase = scope.get<GetCircleByIdUseCase>(),
            minnectPreferences = scope.get<MinnectPreferences>(),
            reactToMessageUseCase = scope.get<ReactToMessageUseCase>(),
            pinMessageUseCase = scope.get<PinMessageUseCase>(),
            unpinMessageUseCase = scope.get<UnpinMessageUseCase>(),
            dismissPinnedMessageUseCase = scope.get<DismissPinnedMessageUseCase>(),
            getAllPinnedMessagesUseCase = scope.get<GetAllPinnedMessagesUseCase>()
        )
}
