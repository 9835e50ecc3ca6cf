/*
 * Backs the expert chat list with an Orbit MVI container whose state holds a flow of paged chat
 * items. When the container is created, it reads a preference flag, posts a one-time sheet side
 * effect if the flag is unset, and then stores it. loadData replaces the state with a new paged
 * flow. Each page item is wrapped in ChatItemState with a failed-upload flag, computed on the IO
 * dispatcher after clearing pending uploads for chats whose last message is expired.
 */
package com.lanlenor.valuetainment.feature.chatlist.expert

import androidx.lifecycle.ViewModel
import androidx.paging.map
import com.lanlenor.valuetainment.base.model.state.ChatItemState
import com.lanlenor.valuetainment.core.datastore.MinnectPreferences
import com.lanlenor.valuetainment.data.chat.dto.ChatListItem
import com.lanlenor.valuetainment.data.chat.dto.ChatListItemEntity
import com.lanlenor.valuetainment.data.chat.model.ExpertChatsListType
import com.lanlenor.valuetainment.data.chat.repository.MediaUploadsRepository
import com.lanlenor.valuetainment.domain.ChatsUseCase
import com.lanlenor.valuetainment.services.mediaupload.MediaUploadController
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.syntax.simple.intent
import org.orbitmvi.orbit.syntax.simple.postSideEffect
import org.orbitmvi.orbit.syntax.simple.reduce
import org.orbitmvi.orbit.viewmodel.container
import timber.log.Timber

class ExpertChatsViewModel(
    private val chatsUseCase: ChatsUseCase,
    private val mediaUploadsRepository: MediaUploadsRepository,
    private val mediaUploadController: MediaUploadController,
    private val preferences: MinnectPreferences,
) : ViewModel(),
    ContainerHost<ChatsUiState, ExpertChatListSideEffect> {

    override val container: Container<ChatsUiState, ExpertChatListSideEffect> =
        container(ChatsUiState(emptyFlow())) {
            // Runs as the container's onCreate hook, so the sheet check happens once per container
            // and not on each loadData call.
            checkPublicQA()
        }

    /**
     * Each call builds a fresh flow for the given list type and swaps it in wholesale, dropping
     * the previously collected paging data.
     */
    fun loadData(type: ExpertChatsListType) = intent {
        reduce {
            ChatsUiState(
                pagingData = chatsUseCase.getExpertChatsListPaging(type).map { pagingData ->
                    pagingData.map { item ->
                        val entity = (item as? ChatListItem.Item)?.data
                        // Repository work is moved off the collector's thread for every item;
                        // entries that are not ChatListItem.Item have no entity and get false.
                        val hasFailedUploads = withContext(Dispatchers.IO) {
                            if (entity != null) {
                                // Runs before the failed-upload query, so uploads removed here are
                                // no longer present when the flag is read.
                                checkExpiredMediaUploads(entity)

                                mediaUploadsRepository.getChatHasFailedMediaUploads(entity.id)
                            } else {
                                false
                            }
                        }

                        ChatItemState(
                            item = item,
                            hasFailedUploads = hasFailedUploads
                        )
                    }

                }
            )
        }
    }

    private fun checkPublicQA() {
        val isPublicQAShown = preferences.publicQAShown

        Timber.tag("PublicQADebug").d("PublicQAShown $isPublicQAShown")

        if (!isPublicQAShown) {
            intent {
                postSideEffect(ExpertChatListSideEffect.ShowPublicQASheet("20%"))
            }
            // The flag is written right after the intent is launched, not inside it, so the stored
            // value flips even before the side effect is delivered.
            preferences.publicQAShown = true
        }
    }

    private suspend fun checkExpiredMediaUploads(chatEntity: ChatListItemEntity) {
        // Exact, case-sensitive string match; any other status leaves the chat's uploads
        // untouched.
        if (chatEntity.lastMessage.status == "Expired") {
            mediaUploadController.removeFailedUploadForChat(chatEntity.id)
        }
    }
}
