/*
 * Shows one expert's profile as a Compose screen, built from the view model's state flows and a
 * shared audio state holder, and routes user actions to other screens. onCreate reads the JSON
 * arguments from the intent, sets the content, asks the view model for the expert (and for similar
 * experts when allowed), and then starts collecting one-off side effects. Some UI callbacks start
 * activities directly; others call the view model, which later emits a side effect that
 * sideEffects turns into navigation. Three result launchers, registered as fields so they exist
 * before the activity starts, refresh view counts or show a dialog when a child screen returns.
 */
package com.lanlenor.valuetainment.feature.expertdetail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.base.BaseActivity
import com.lanlenor.valuetainment.base.Utils
import com.lanlenor.valuetainment.base.extensions.openVideoApp
import com.lanlenor.valuetainment.common.AppState
import com.lanlenor.valuetainment.data.chat.model.UiState
import com.lanlenor.valuetainment.data.dashboard.experts.model.ExpertEntity
import com.lanlenor.valuetainment.data.dashboard.experts.model.isVerified
import com.lanlenor.valuetainment.data.home.dto.FeaturedExpertDto
import com.lanlenor.valuetainment.data.publicqna.model.PublicQnADto
import com.lanlenor.valuetainment.domain.service.AnalyticsService
import com.lanlenor.valuetainment.feature.badgedetail.BadgeDetailActivity
import com.lanlenor.valuetainment.feature.badgesgallery.BadgesGalleryActivity
import com.lanlenor.valuetainment.feature.chats.individual.IndividualChatActivity
import com.lanlenor.valuetainment.feature.chats.individual.IndividualChatArgs
import com.lanlenor.valuetainment.feature.login.LoginActivity
import com.lanlenor.valuetainment.feature.publicqnas.PublicQnAsActivity
import com.lanlenor.valuetainment.feature.reviewslist.ReviewsListActivity
import com.lanlenor.valuetainment.feature.schedulecall.ScheduleCallActivity
import com.lanlenor.valuetainment.feature.schedulecall.ScheduleCallArgs
import com.lanlenor.valuetainment.theme.MinnectTheme
import com.lanlenor.valuetainment.voice.playback.AudioStateContainer
import kotlinx.coroutines.launch
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class ExpertDetailActivity : BaseActivity() {

    companion object {
        /**
         * Intent extra key for the JSON-encoded arguments; newInstance writes it and onCreate
         * reads it back.
         */
        private const val EXPERT_DETAIL_ARGS = "ExpertDetailArgs"
        /**
         * Builds the launch intent by serializing the arguments to a JSON string with Gson.
         * onCreate parses it back with a TypeToken, and navigateToSimilarExpert reuses this
         * builder to open another profile on top of this one.
         */
        fun newInstance(context: Context, args: ExpertDetailArgs): Intent {
            val argsStr = Gson().toJson(args)
            return Intent(context, ExpertDetailActivity::class.java).apply {
                putExtra(EXPERT_DETAIL_ARGS, argsStr)
            }
        }
    }

    private val viewModel: ExpertDetailViewModel by viewModel()

    /**
     * Resolved from the Koin scope when the activity is constructed. Its progress, amplitude, file
     * and playing values are read during composition and passed to the screen, and its
     * mediaActionClick handles media button taps.
     */
    internal val audioStateContainer: AudioStateContainer = getKoinScope().get<AudioStateContainer>()

    /**
     * Assigned in onCreate before setContent and sideEffects run. Compose callbacks and the
     * side-effect handler read it, so neither starts when parsing fails and onCreate returns
     * early.
     */
    private lateinit var args: ExpertDetailArgs

    /**
     * Used by navigateToPublicQnAs. Any return refreshes view counts, whatever the result code,
     * because views may have been recorded on the list screen.
     */
    private val activityResultUpdatedPublicQnAViews =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            viewModel.refreshViewCounts()
        }

    /**
     * Used by navigateToChat. View counts are refreshed on every return, but the success dialog
     * appears only when the chat screen finishes with RESULT_OK.
     */
    private val activityResultPostQuestion =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            viewModel.refreshViewCounts()
            if (result.resultCode == android.app.Activity.RESULT_OK) {
                val view: View = this.window.decorView.rootView
                view.messageDialogSuccess("Question successfully submitted.")
            }
        }

    /**
     * Used by scheduleCall. Only RESULT_OK is handled, so a cancelled return shows nothing. The
     * "resultSchedule" extra picks the dialog, and because it defaults to false, an OK result
     * without that extra shows the error message.
     */
    private val activityResultExpertCall =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == android.app.Activity.RESULT_OK) {
                val resulted = result.data!!.getBooleanExtra("resultSchedule", false)
                if (resulted) {
                    val view: View = this.window.decorView.rootView
                    view.messageDialogSuccess("Call successfully scheduled.")
                } else {
                    val view: View = this.window.decorView.rootView
                    view.messageDialogError("There was an error scheduling the call. Please try again.")
                }
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both the non-null assertion and the Gson parse run inside runCatching, so a missing
        // extra or malformed JSON gives null. onCreate then returns without setting content,
        // loading data or collecting side effects.
        args = runCatching {
            val argsStr = intent.getStringExtra(EXPERT_DETAIL_ARGS)!!
            Gson().fromJson<ExpertDetailArgs>(argsStr, object : TypeToken<ExpertDetailArgs>() {}.type)
        }.getOrNull() ?: return

        Timber.tag("CurrentScreen").d("ExpertDetailActivity")
        setContent {
            MinnectTheme {
                Surface(
                    color = MaterialTheme.colorScheme.surface
                ) {
                    // Each flow is collected only while the activity is at least STARTED, and
                    // every new value recomposes the screen.
                    val expertDetail = viewModel.expertDetail.collectAsStateWithLifecycle()
                    val expertSimilarInfo = viewModel.similarExperts.collectAsStateWithLifecycle()
                    val trendingConversations =
                        viewModel.trendingConversations.collectAsStateWithLifecycle()
                    val circleData = viewModel.expertCircles.collectAsStateWithLifecycle()

                    // Only the Data variant carries an entity. While the state is loading or
                    // failed the entity is null and the service id falls back to an empty string.
                    val expertEntity =
                        (expertDetail.value as? UiState.Data)?.data
                    val expertServiceId = expertEntity?.chatServiceId ?: ""

                    val circleList =
                        (circleData.value as? UiState.Data)?.data

                    // Keyed on the service id, so the effect runs again when the id changes. The
                    // empty check skips the first pass before the expert has loaded, so circles
                    // are requested only once a real id is known.
                    LaunchedEffect(key1 = expertServiceId, block = {
                        if (expertServiceId.isNotEmpty()) {
                            viewModel.getExpertCircles(expertServiceId)
                        }
                    })

                    val playingAudioProgress = audioStateContainer.playingAudioProgress
                    val audioAmplitudes = audioStateContainer.amplitudes
                    val localFiles = audioStateContainer.localAudios
                    val downloadMap = audioStateContainer.downloadMap
                    val playingLocalAudio = audioStateContainer.playingLocalAudio
                    val currentlyPlaying = audioStateContainer.isCurrentlyPlaying

                    // Guests who tap message go through the view model, and guests who tap
                    // schedule are sent to login. Full bio and trending conversations share
                    // publicQnAClick, with bio passing a null item. Saving media runs only after
                    // the storage permission is granted; a denial drops the tap without feedback.
                    // Both view-count callbacks point to the same updateViewCount reference.
                    ExpertDetailScreen(
                        modifier = Modifier.fillMaxSize(),
                        expertMode = getUserType() == "expert",
                        navigateBack = { onBackPressedDispatcher.onBackPressed() },
                        expertShareClick = { slug, expert ->
                            openShareSheet(slug, expert)
                        },
                        navigateToNewUrl = { newTabUrl ->
                            Utils.openNewTabWindow(newTabUrl, this@ExpertDetailActivity)
                        },
                        navigateToReviewList = { id, expert ->
                            navigateToReviewList(id, expert)
                        },
                        navigateToFullBio = {
                            viewModel.publicQnAClick(publicQnA = null)
                        },
                        navigateToTrendingConversations = {
                            viewModel.publicQnAClick(publicQnA = it)
                        },
                        onItemClick = viewModel::playVideoClick,
                        onSimilarExpertsItemClick = { similarExpert ->
                            navigateToSimilarExpert(similarExpert)
                        },
                        message = { expert ->
                            if (AppState.isGuest) {
                                // The guest path does not open chat here. The view model emits
                                // GuestCheckoutNav, which sideEffects turns into a chat launch.
                                viewModel.guestCheckoutNavigation(expert)
                            } else {
                                viewModel.messageClick(expert)
                            }
                        },
                        scheduleCall = { expert ->
                            if (AppState.isGuest) {
                                // Guests cannot book calls, so login opens instead and no booking
                                // analytics event is sent.
                                navigateToLogin()
                            } else {
                                scheduleCall(expert)
                            }
                        },
                        onProgress = viewModel::updateAudioProgress,
                        onProgressHeld = viewModel::holdAudioProgress,
                        onReleased = viewModel::releaseAudioProgress,
                        expertDetailUiState = expertDetail.value,
                        trendingConversationsUiState = trendingConversations.value,
                        similarExpertsUiState = expertSimilarInfo.value,
                        isUserProfile = args.isSelf,
                        onQuestionClicked = { topAnswerTrack ->
                            topAnswerClickedEvent(topAnswerTrack)
                        },
                        onBadgeClicked = { badgeId ->
                            val intent = Intent(this@ExpertDetailActivity, BadgeDetailActivity::class.java).apply {
                                // The badge id is passed as a string extra, whatever its original
                                // type.
                                putExtra("ARG_EXPERT_BADGE_ID", badgeId.toString())
                            }
                            startActivity(intent)
                        },
                        onSeeAllClickButton = {
                            viewModel.openBadgesList()
                        },
                        updateShownQnAView = viewModel::updateViewCount,
                        updateShownPublicQnAView = viewModel::updateViewCount,
                        toggleSave = { publicQnA ->
                            this@ExpertDetailActivity.requestExternalStoragePermission(
                                onResult = { granted ->
                                    if (!granted) return@requestExternalStoragePermission
                                    viewModel.toggleSavingMedia(publicQnA, args.isSelf)
                                }
                            )
                        },
                        onMediaActionClick = audioStateContainer::mediaActionClick,
                        currentlyPlaying = currentlyPlaying,
                        currentPlayingMediaId = playingLocalAudio,
                        mediaWithProgress = downloadMap,
                        localFiles = localFiles,
                        amplitudes = audioAmplitudes,
                        currentAudioProgress = playingAudioProgress,
                        circles = circleList
                    )
                }
            }
        }

        // The same slug-then-id key, with an empty-string fallback when both are null, is used for
        // the expert lookup and the similar-experts request.
        val expertId = args.id
        val slug = args.slug

        // The slug takes precedence over the id when looking up the expert
        viewModel.getExpertById(slug ?: expertId ?: "")

        // Similar experts are requested only when viewing someone else's profile as a non-expert
        // user. In all other cases that state is never loaded.
        if (!args.isSelf && getUserType() != "expert"){
            viewModel.getSimilarExpert(slug ?: expertId ?: "")
        }

        // Collection starts only after args is set and the first loads are requested. Effects the
        // view model emits are handled from then on.
        sideEffects()
    }

    override fun onResume() {
        super.onResume()
        // The screen-view event is sent on every resume, not only at creation, so returning from a
        // child screen records another view.
        getKoinScope().get<AnalyticsService>().sendEvent(AnalyticsService.Events.ScreenView)
    }

    private fun sideEffects() {
        // The collector runs in lifecycleScope, so it is cancelled when the activity is destroyed.
        // flowWithLifecycle pauses it while the activity is below STARTED and resumes it on
        // restart.
        lifecycleScope.launch {
            viewModel.sideEffect.flowWithLifecycle(lifecycle).collect {
                when (it) {
                    is ExpertDetailSideEffect.GuestCheckoutNav -> {
                        // Unlike navigateToChat, this path reads verification from the entity
                        // itself, includes the byline and passes no chat id. It is started without
                        // a result launcher, so returning shows no dialog and refreshes no counts.
                        val chatArgs = IndividualChatArgs(
                            expertId =  it.expertEntity.id ?: "",
                            expertFirstName =it.expertEntity.firstName ?: "",
                            expertLastName = it.expertEntity.lastName ?: "",
                            expertAvatarUrl = it.expertEntity.urlPicture ?: "",
                            expertVerified = it.expertEntity.isVerified(),
                            textAnswerRate = it.expertEntity.textAnswerRate ?: 0,
                            videoAnswerRate = it.expertEntity.videoAnswerRate ?: 0,
                            videoCallRate = it.expertEntity.videoCallRate ?: 0,
                            expertStatus = it.expertEntity.status ?: "",
                            rating = it.expertEntity.rating ?: 0F,
                            byLine = it.expertEntity.byline ?: ""
                        )

                        startActivity(
                            IndividualChatActivity.newInstance(this@ExpertDetailActivity, chatArgs, null)
                        )
                    }
                    is ExpertDetailSideEffect.NavigateToChat -> {
                        navigateToChat(it.expertEntity, it.chatId)
                    }
                    is ExpertDetailSideEffect.NavigateToBadgesGallery -> {
                        navigateToBadgesList(it.expertId)
                    }
                    is ExpertDetailSideEffect.NavigateToPublicQnAs -> {
                        // The flag is true only when viewing another user's profile, so the list
                        // screen gets the opposite of isSelf.
                        navigateToPublicQnAs(it.expert, it.itemToHighlightId, !this@ExpertDetailActivity.args.isSelf)
                    }
                    is ExpertDetailSideEffect.OpenVideoPlayer -> {
                        openVideoApp(it.videoUrl)
                    }
                }
            }
        }
    }

    private fun navigateToReviewList(
        expertId: String?,
        expert: ExpertEntity?
    ) {
        // The analytics event uses fields from the expert object, while the intent uses the
        // separately passed expertId. A null expert still logs the event with empty strings.
        viewModel.sendUserActionExpertScreenEvent(
            expertId = expert?.id ?: "",
            expertFirstN = expert?.firstName ?: "",
            expertLastN = expert?.lastName ?: "",
            event = "see_all_reviews"
        )

        val intent = Intent(this@ExpertDetailActivity, ReviewsListActivity::class.java)
        intent.putExtra("ARG_EXPERT_ID", expertId)
        startActivity(intent)
    }

    /**
     * Forwards the tapped answer's fields to analytics. Names stay null when the nested expert is
     * missing, and only chatId is replaced by an empty string.
     */
    private fun topAnswerClickedEvent(
        topAnswerTrack: PublicQnADto
    ) {
        val expertFirstName = topAnswerTrack.expert?.firstName
        val expertLastName = topAnswerTrack.expert?.lastName
        viewModel.sendTopAnswerClickedEvent(
            expertId = topAnswerTrack.expertId,
            expertFirstN = expertFirstName,
            expertLastN = expertLastName,
            event = "top_answers_clicked",
            chatId = topAnswerTrack.chatId ?: "",
            messageId = topAnswerTrack.answerId
        )
    }

    private fun openShareSheet(
        slug: String,
        expert: ExpertEntity?,
    ) {
        viewModel.sendUserActionExpertScreenEvent(
            expertId = expert?.id ?: "",
            expertFirstN = expert?.firstName ?: "",
            expertLastN = expert?.lastName ?: "",
            event = "share_profile_click"
        )
        // The entity's own profile URL wins. Otherwise a fallback profile link is built by
        // inserting the slug into a fixed path with campaign query parameters, so a null expert
        // still gets a link.
        val link = expert?.profileUrl
            ?: "https://app.expertsite.example/expert/${slug}?utm_source=expert-profile&utm_medium=external&utm_campaign=expert-profile-share"

        val sendIntent: Intent = Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_TEXT, link)
            type = "text/plain"
        }
        // A null chooser title leaves the system default heading.
        val shareIntent = Intent.createChooser(sendIntent, null)
        startActivity(shareIntent)
    }

    private fun navigateToLogin() {
        startActivity(LoginActivity.newInstance(this))
    }

    private fun navigateToChat(
        detail: ExpertEntity,
        chatId: String?
    ) {
        // Verified is true only when the nested expert exists and reports verified; a null nested
        // expert gives false.
        val chatArgs = IndividualChatArgs(
            expertId = detail.id ?: "",
            expertFirstName = detail.firstName ?: "",
            expertLastName = detail.lastName ?: "",
            expertAvatarUrl = detail.urlPicture ?: "",
            expertVerified = detail.expert?.isVerified() == true,
            textAnswerRate = detail.textAnswerRate ?: 0,
            videoAnswerRate = detail.videoAnswerRate ?: 0,
            videoCallRate = detail.videoCallRate ?: 0,
            expertStatus = detail.status ?: "",
            rating = detail.rating ?: 0F,
            chatId = chatId
        )

        // The chat id goes both into the args and as the separate third argument to newInstance.
        val intent = IndividualChatActivity.newInstance(this, chatArgs, chatId)
        // Launched through activityResultPostQuestion, so returning refreshes view counts and a
        // RESULT_OK shows the submitted-question dialog.
        activityResultPostQuestion.launch(intent)
    }

    private fun scheduleCall(expert: ExpertEntity) {
        viewModel.sendUserActionExpertScreenEvent(
            expertId = expert.id ?: "",
            expertFirstN = expert.firstName ?: "",
            expertLastN = expert.lastName ?: "",
            event = "book_call"
        )

        // This local args shadows the activity's args field inside this method.
        val args = ScheduleCallArgs(
            expertId = expert.id ?: "",
            firstName = expert.firstName ?: "",
            lastName = expert.lastName ?: "",
            videoCallRate = expert.videoCallRate ?: 0,
            expertAvatarUrl = expert.urlPicture ?: "",
            rating = expert.rating ?: 0F,
            expertStatus = expert.status ?: ""
        )

        val intent = ScheduleCallActivity.newInstance(this@ExpertDetailActivity, args)
        activityResultExpertCall.launch(intent)
        // The transition is overridden right after the launch, so the booking screen slides up
        // while this one stays in place.
        overridePendingTransition(R.anim.slide_up, R.anim.stay)
    }

    private fun navigateToSimilarExpert(expert: FeaturedExpertDto) {
        // Only the id is set, so the new instance has no slug and loads by id.
        startActivity(newInstance(this, ExpertDetailArgs(id = expert.id)))
    }

    private fun navigateToPublicQnAs(expert: FeaturedExpertDto, publicQnAId: String?, showCTA : Boolean) {
        // The list title comes from string resources, and the expert's full name is passed
        // separately.
        val title = getString(R.string.top_answers)
        val expertName = expert.fullName

        val intent = PublicQnAsActivity.newInstance(this, title, expertName, publicQnAId, expert, showCTA)

        activityResultUpdatedPublicQnAViews.launch(intent)
    }

    private fun navigateToBadgesList(expertId: String) {
        // The badge gallery opens without a result launcher, so nothing on this screen refreshes
        // when it returns.
        val intent = Intent(this, BadgesGalleryActivity::class.java).apply {
            putExtra("ARG_EXPERT_ID", expertId)
        }
        startActivity(intent)
    }
}
