/*
 * Shows a paged list of public Q&As with audio playback and buttons to message or call an expert.
 * newInstance packs the title, subtitle, highlight id, expert JSON and CTA flag into intent
 * extras, and onCreate reads them back. The expert JSON goes to the Koin-built view model. Compose
 * content collects the view model's loading and paging flows and starts a side-effect collector
 * that calls this activity's navigate methods. PublicQnAsScreen assembles a Scaffold from toolbar,
 * CTA and list pieces, routing clicks to the view model and reading playback state from the
 * AudioStateContainer.
 */
package com.lanlenor.valuetainment.feature.publicqnas

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.zIndex
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.material3.Scaffold
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import com.lanlenor.valuetainment.base.BaseActivity
import com.lanlenor.valuetainment.base.toJson
import com.lanlenor.valuetainment.base.model.state.PublicQnAItemState
import com.lanlenor.valuetainment.common.AppState
import com.lanlenor.valuetainment.data.home.dto.FeaturedExpertDto
import com.lanlenor.valuetainment.data.publicqna.model.PublicQnADto
import com.lanlenor.valuetainment.designsystem.loading.MinnectLoading
import com.lanlenor.valuetainment.domain.service.AnalyticsService
import com.lanlenor.valuetainment.feature.chats.individual.IndividualChatActivity
import com.lanlenor.valuetainment.feature.chats.individual.IndividualChatArgs
import com.lanlenor.valuetainment.feature.expertdetail.ExpertDetailActivity
import com.lanlenor.valuetainment.feature.expertdetail.ExpertDetailArgs
import com.lanlenor.valuetainment.feature.login.LoginActivity
import com.lanlenor.valuetainment.feature.schedulecall.ScheduleCallActivity
import com.lanlenor.valuetainment.feature.schedulecall.ScheduleCallArgs
import com.lanlenor.valuetainment.theme.Gray100
import com.lanlenor.valuetainment.voice.LocalAudio
import com.lanlenor.valuetainment.voice.playback.AudioStateContainer
import com.lanlenor.valuetainment.voice.service.DownloadEvents
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class PublicQnAsActivity : BaseActivity() {

    /**
     * Koin creates the view model lazily on first access and passes the expert JSON as its
     * parameter. That parameter is null when the activity was opened without an expert.
     */
    internal val viewModel: PublicQnAsViewModel by viewModel {
        parametersOf(getExpertJson())
    }

    /**
     * Resolved from Koin when the activity is constructed. It supplies the amplitude, download and
     * local-audio maps plus the progress and play state that the screen reads.
     */
    private val audioStateContainer: AudioStateContainer = get()

    /**
     * Returns null when there are no extras or no expert was given; newInstance stores the expert
     * as expert?.toJson().
     */
    private fun getExpertJson() = intent.extras?.getString(ARG_EXPERT)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing title becomes an empty string, while the subtitle and highlight id stay
        // nullable and are passed on as null.
        val title = intent.extras?.getString(ARG_TITLE).orEmpty()
        val subtitle = intent.extras?.getString(ARG_SUB_TITLE)
        val itemToHighlightId = intent.extras?.getString(ARG_ITEM_TO_HIGHLIGHT_ID)
        // The true fallback applies only when extras are null, because Bundle.getBoolean returns
        // false for a missing key. newInstance always writes this key, so intents it builds carry
        // the caller's value.
        val showCTA = intent.extras?.getBoolean(ARG_SHOW_CTA) ?: true
        setContent {
            val loading by viewModel.loading.collectAsStateWithLifecycle()
            // Collected before the effect below so the same LazyPagingItems instance is handed to
            // the side-effect collector.
            val publicQnAs: LazyPagingItems<PublicQnAItemState> = viewModel.publicQnAsPagingFlow.collectAsLazyPagingItems()
            // The Unit key starts this collector once for the content's lifetime, not on every
            // recomposition. View-count updates are applied to the paging items collected above.
            LaunchedEffect(Unit) {
                // Handles one-off events emitted by the view model
                PublicQnAsActivityOnCreateCollector(this@PublicQnAsActivity, publicQnAs).collectSideEffects()
            }
            // The overlay is drawn above the screen with zIndex 1. Its empty clickable consumes
            // taps so the list underneath can't be used mid-request.
            if (loading) {
                // Blocks touches on the content below while loading
                Box(
                    modifier = Modifier
                        .zIndex(1f)
                        .fillMaxSize()
                        .clickable {}
                ) {
                    MinnectLoading(modifier = Modifier.align(Alignment.Center))
                }
            }
            // All clicks are forwarded to the view model, except back and expert taps, which are
            // handled here.
            PublicQnAsScreen(
                title = title,
                subtitle = subtitle,
                showCTA = showCTA,
                dto = viewModel.expert,
                backClick = { onBackPressedDispatcher.onBackPressed() },
                mediaActionClick = viewModel::mediaActionClick,
                videoClick = { viewModel.videoClick(it) },
                expertClick = {
                    if (viewModel.expert != null) {
                        // With an expert passed in, the list belongs to that expert, so tapping an
                        // expert closes this screen instead of opening another profile.
                        onBackPressedDispatcher.onBackPressed()
                    } else {
                        // Without an expert, the tapped expert's profile opens; a null expert does
                        // nothing.
                        it?.let { expert -> navigateToExpertProfile(expert.id) }
                    }
                },
                callClick = { viewModel.callClick(it) },
                messageClick = { viewModel.messageClick(it) },
                publicQnAs = publicQnAs,
                firstVisibleItemId = itemToHighlightId,
                amplitudes = audioStateContainer.amplitudes,
                downloadMap = audioStateContainer.downloadMap,
                localAudioMap = audioStateContainer.localAudios,
                onProgressChange = { _, progress -> viewModel.updateAudioProgress(progress) },
                onProgressDragStart = viewModel::holdAudioProgress,
                onProgressDragStop = viewModel::releaseAudioProgress,
                onNewItemVisible = { viewModel.updateMessageViewCount(it.answerId) },
                progress = audioStateContainer.playingAudioProgress,
                isPlaying = audioStateContainer.isCurrentlyPlaying,
                currentPlayingAudio = audioStateContainer.playingLocalAudio
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning from a chat, call or profile screen sends another
        // ScreenView event.
        get<AnalyticsService>().sendEvent(AnalyticsService.Events.ScreenView)
    }

    /**
     * Uses the same wiring as onCreate but with a fixed title, no CTA and an empty highlight id.
     * Here mediaActionClick goes straight to the AudioStateContainer rather than to the view
     * model.
     */
    @Preview
    @Composable
    private fun PublicQnAsScreenPreview() {
        val publicQnAs: LazyPagingItems<PublicQnAItemState> = viewModel.publicQnAsPagingFlow.collectAsLazyPagingItems()
        PublicQnAsScreen(
            title = "title",
            subtitle = "subtitle",
            showCTA = false,
            dto = viewModel.expert,
            backClick = { onBackPressedDispatcher.onBackPressed() },
            mediaActionClick = { audioStateContainer.mediaActionClick(it) },
            videoClick = { viewModel.videoClick(it) },
            expertClick = {
                if (viewModel.expert != null) {
                    onBackPressedDispatcher.onBackPressed()
                } else {
                    it?.let { expert -> navigateToExpertProfile(expert.id) }
                }
            },
            callClick = { viewModel.callClick(it) },
            messageClick = { viewModel.messageClick(it) },
            publicQnAs = publicQnAs,
            firstVisibleItemId = "",
            amplitudes = audioStateContainer.amplitudes,
            downloadMap = audioStateContainer.downloadMap,
            localAudioMap = audioStateContainer.localAudios,
            onProgressChange = { _, progress -> viewModel.updateAudioProgress(progress) },
            onProgressDragStart = viewModel::holdAudioProgress,
            onProgressDragStop = viewModel::releaseAudioProgress,
            onNewItemVisible = { viewModel.updateMessageViewCount(it.answerId) },
            progress = audioStateContainer.playingAudioProgress,
            isPlaying = audioStateContainer.isCurrentlyPlaying,
            currentPlayingAudio = audioStateContainer.playingLocalAudio
        )
    }

    /**
     * Holds no data of its own. Every event arrives as a lambda and all audio state arrives
     * through the parameters, so the caller decides what each tap does.
     */
    @Composable
    fun PublicQnAsScreen(
        title: String,
        subtitle: String?,
        showCTA: Boolean,
        dto: FeaturedExpertDto?,
        backClick: () -> Unit,
        mediaActionClick: (PublicQnADto) -> Unit,
        videoClick: (PublicQnADto) -> Unit,
        expertClick: (FeaturedExpertDto?) -> Unit,
        callClick: (FeaturedExpertDto?) -> Unit,
        messageClick: (FeaturedExpertDto?) -> Unit,
        publicQnAs: LazyPagingItems<PublicQnAItemState>,
        firstVisibleItemId: String?,
        amplitudes: SnapshotStateMap<String, List<Int>>,
        downloadMap: SnapshotStateMap<String, DownloadEvents>,
        localAudioMap: SnapshotStateMap<String, LocalAudio>,
        onProgressChange: (PublicQnADto, Float) -> Unit,
        onProgressDragStart: () -> Unit,
        onProgressDragStop: () -> Unit,
        onNewItemVisible: (PublicQnADto) -> Unit,
        progress: Float,
        isPlaying: Boolean,
        currentPlayingAudio: LocalAudio?,
        modifier: Modifier = Modifier
    ) {
        // The CTA bar appears only when an expert exists and showCTA is true. For example, an
        // expert with showCTA false gets no bar.
        val hasBottomBar = remember(dto, showCTA) { dto != null && showCTA }
        // The error background applies when CTAs are wanted but no expert was given. With no
        // expert and showCTA false, neither this nor the bar is used.
        val shouldUseErrorCaseBackground = remember(dto, showCTA) { dto == null && showCTA }
        // The Scaffold passes its inner padding as it to the list content so items are not hidden
        // under the top and bottom bars.
        Scaffold(
            modifier = modifier,
            // Called inside lambdas: a class can't stand in for a composable function type.
            topBar = { PublicQnAsToolbarContent(title, subtitle.orEmpty(), backClick)() },
            bottomBar = { PublicQnAsCtaContent(hasBottomBar, dto, messageClick, callClick)() },
            containerColor = Gray100,
            content = { PublicQnAsScreenContent(publicQnAs, firstVisibleItemId.orEmpty(), onNewItemVisible, downloadMap, this@PublicQnAsActivity, shouldUseErrorCaseBackground, videoClick, expertClick, messageClick, callClick, mediaActionClick, amplitudes, localAudioMap, onProgressChange, onProgressDragStart, onProgressDragStop, progress, isPlaying, currentPlayingAudio)(it) }
        )
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Runs after super, so the key is taken out of the bundle the base class has already
        // filled.
        outState.remove(ARG_ITEM_TO_HIGHLIGHT_ID)
    }

    internal fun navigateIndividualChatScreen(expert: FeaturedExpertDto, chatId: String?) {
        // Guests are sent to login and never reach the chat screen.
        if (AppState.isGuest) {
            startActivity(LoginActivity.newInstance(this))
            return
        }
        // Built from the expert's profile fields with a missing avatar URL turned into an empty
        // string. hasUnread is always false here, and chatId may be null.
        val args = IndividualChatArgs(
            expertId = expert.id,
            expertFirstName = expert.firstName,
            expertLastName = expert.lastName,
            expertAvatarUrl = expert.urlPicture.orEmpty(),
            expertVerified = expert.isVerified,
            textAnswerRate = expert.textQuestionRate,
            videoAnswerRate = expert.questionVideoRate,
            videoCallRate = expert.videoCallRate,
            expertStatus = expert.status,
            rating = expert.rating,
            chatId = chatId,
            hasUnread = false
        )
        // The chatId is passed both inside args and as a separate argument.
        startActivity(IndividualChatActivity.newInstance(this, args, chatId))
    }

    internal fun navigateScheduleCallScreen(expert: FeaturedExpertDto) {
        // Same guest check as for chat: login opens instead of scheduling.
        if (AppState.isGuest) {
            startActivity(LoginActivity.newInstance(this))
            return
        }
        val args = ScheduleCallArgs(
            expertId = expert.id,
            firstName = expert.firstName,
            lastName = expert.lastName,
            videoCallRate = expert.videoCallRate,
            expertAvatarUrl = expert.urlPicture.orEmpty(),
            rating = expert.rating,
            expertStatus = expert.status
        )
        startActivity(ScheduleCallActivity.newInstance(this, args))
    }

    internal fun navigateToLogin() {
        startActivity(LoginActivity.newInstance(this))
    }

    internal fun navigateToExpertProfile(expertId: String) {
        startActivity(
            ExpertDetailActivity.newInstance(
                this,
                ExpertDetailArgs(expertId)
            )
        )
    }

    /**
     * These keys are shared by newInstance and onCreate; renaming one side alone makes onCreate
     * read null or its defaults.
     */
    companion object {
        private const val ARG_TITLE = "TitleArg"
        private const val ARG_SUB_TITLE = "SubTitleArg"
        private const val ARG_ITEM_TO_HIGHLIGHT_ID = "ItemToHighlightIdArg"
        private const val ARG_EXPERT = "ExpertArg"
        private const val ARG_SHOW_CTA = "ShowCTAArg"

        /**
         * Builds the only intent whose extras onCreate fully understands. Optional values left
         * null are stored as null extras and read back as null.
         */
        fun newInstance(
            context: Context,
            title: String,
            subtitle: String? = null,
            itemToHighlightId: String? = null,
            expert: FeaturedExpertDto? = null,
            showCTA: Boolean = true
        ): Intent {
            val intent = Intent(context, PublicQnAsActivity::class.java)
            intent.putExtra(ARG_TITLE, title)
            intent.putExtra(ARG_SUB_TITLE, subtitle)
            intent.putExtra(ARG_ITEM_TO_HIGHLIGHT_ID, itemToHighlightId)
            // The expert is serialized to JSON and reaches the view model as a string through
            // getExpertJson.
            intent.putExtra(ARG_EXPERT, expert?.toJson())
            intent.putExtra(ARG_SHOW_CTA, showCTA)
            return intent
        }
    }
}
