/*
 * Drives the individual chat list screen through an Orbit container whose state holds the use
 * case's paged chat flow. At creation it reads a stored flag and, if unset, posts a one-time
 * opt-in side effect and sets the flag. loadData swaps in a fresh paging flow.
 */
package com.lanlenor.valuetainment.feature.chatlist.individual

import androidx.lifecycle.ViewModel
import com.lanlenor.valuetainment.core.datastore.MinnectPreferences
import com.lanlenor.valuetainment.domain.ChatsUseCase
import com.lanlenor.valuetainment.domain.service.AnalyticsService
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.syntax.simple.intent
import org.orbitmvi.orbit.syntax.simple.postSideEffect
import org.orbitmvi.orbit.syntax.simple.reduce
import org.orbitmvi.orbit.viewmodel.container
import timber.log.Timber

class IndividualChatsViewModel(
    internal val chatsUseCase: ChatsUseCase,
    private val preferences: MinnectPreferences,
    private val analyticService: AnalyticsService
) : ViewModel(), ContainerHost<ChatUserUiState, IndividualChatListSideEffect> {

    // The trailing lambda runs once when the container is created
    override val container: Container<ChatUserUiState, IndividualChatListSideEffect> = container<ChatUserUiState, IndividualChatListSideEffect>(
        ChatUserUiState(chatsUseCase.getIndividualChatsListPaging())
    ){
        checkPublicQA()
    }

    /**
     * Replaces the whole state with a newly requested paging flow, so the UI must collect the new
     * flow to see refreshed pages.
     */
    fun loadData() = intent {
        reduce {
            ChatUserUiState(
                chatsUseCase.getIndividualChatsListPaging()
            )
        }
    }

    private fun checkPublicQA() {
        val publicQAShown = preferences.publicQAShown
        Timber.tag("PublicQADebug").d("PublicQAShown $publicQAShown")
        if (!publicQAShown){
            intent {
                postSideEffect(IndividualChatListSideEffect.ShowOptInPublicQA("20%"))
            }
            // Set right after launching the intent, so any later creation of this view model skips
            // the opt-in.
            preferences.publicQAShown = true
        }
    }

    fun sendUserChatListPageEvent(){
        analyticService.sendEvent(AnalyticsService.Events.UserChatListPage)
    }

}
