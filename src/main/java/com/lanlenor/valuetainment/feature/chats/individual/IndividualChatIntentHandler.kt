/*
 * Routes each IndividualChatContract.Intent from the chat UI. Send, Payment, VideoCall, Play,
 * Refresh and LeaveReview are handled here using the activity, and every other intent goes to the
 * view model's onEventDispatcher unchanged. Send stores the intent on the activity as sendData
 * before Google Pay opens, so later payment handling can read it. Play looks up the tapped message
 * in the loaded page snapshot to report a view, then opens the video.
 */
package com.lanlenor.valuetainment.feature.chats.individual

import android.content.Intent
import android.net.Uri
import android.os.Parcelable
import android.widget.Toast

import androidx.compose.runtime.State
import androidx.paging.compose.LazyPagingItems

import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.data.chat.dto.ChatEntity
import com.lanlenor.valuetainment.feature.chats.individual.state.IndividualMessageState
import com.lanlenor.valuetainment.feature.schedulecall.ScheduleCallActivity
import com.lanlenor.valuetainment.feature.schedulecall.ScheduleCallArgs

/**
 * Holds the activity and state supplied by the caller: the chat entity, used as a fallback source
 * of expert data; the paged messages; and whether Google Pay can be used.
 */
internal class IndividualChatIntentHandler(
    private val activity: IndividualChatActivity,
    private val chatEntity: ChatEntity?,
    private val messages: LazyPagingItems<IndividualMessageState>,
    private val gPayReady: State<Boolean>,
) : (IndividualChatContract.Intent) -> Unit {

    override fun invoke(it: IndividualChatContract.Intent) {
        when (it) {
            is IndividualChatContract.Intent.Send -> {
                // Any exception thrown while storing sendData or presenting Google Pay is caught
                // and reported through activity.googlePayFailed instead of propagating.
                runCatching {
                    activity.sendData = it
                    // gPayReady is read on each Send, so its current value decides. When it is
                    // false, only a long toast is shown, and sendData stays set.
                    if (gPayReady.value) {
                        // A null price is presented as an amount of 0L in USD; the payment sheet
                        // is not skipped.
                        if (it.price != null) {
                            activity.googlePayLauncher.present(
                                currencyCode = "USD",
                                amount = it.price,
                            )
                        } else {
                            activity.googlePayLauncher.present(
                                currencyCode = "USD",
                                amount = 0L,
                            )
                        }
                    } else {
                        Toast
                            .makeText(
                                activity,
                                activity.getString(R.string.google_pay_is_not_available),
                                Toast.LENGTH_LONG,
                            )
                            .show()
                    }
                }.onFailure {
                    activity.googlePayFailed()
                }
            }

            is IndividualChatContract.Intent.Payment -> {
                activity.openPaymentScreen()
            }

            is IndividualChatContract.Intent.VideoCall -> {
                // Expert details come from the launch args when getArgs returns non-null.
                // Otherwise they come from chatEntity, where missing fields default to empty
                // strings, a rate of 0 and a rating of 0f. If both are null, no screen opens.
                val args =
                    activity.getArgs()?.let { args ->
                        ScheduleCallArgs(
                            expertId = args.expertId,
                            firstName = args.expertFirstName,
                            lastName = args.expertLastName,
                            videoCallRate = args.videoCallRate,
                            expertAvatarUrl = args.expertAvatarUrl,
                            rating = args.rating,
                            expertStatus = args.expertStatus,
                        )
                    } ?: chatEntity?.let { chatEntity ->
                        ScheduleCallArgs(
                            expertId = chatEntity.expertId,
                            firstName = chatEntity.expert.firstName ?: "",
                            lastName = chatEntity.expert.lastName ?: "",
                            videoCallRate = chatEntity.expert.videoAnswerRate ?: 0,
                            expertAvatarUrl = chatEntity.expert.urlPicture ?: "",
                            rating = chatEntity.expert.rating ?: 0f,
                            expertStatus = chatEntity.expert.status ?: "",
                        )
                    }
                if (args != null) {
                    activity.startActivity(
                        ScheduleCallActivity.newInstance(
                            activity,
                            args,
                        ),
                    )
                    // Slides the schedule screen up while this screen stays in place.
                    activity.overridePendingTransition(R.anim.slide_up, R.anim.stay)
                }
            }

            is IndividualChatContract.Intent.Play -> {
                // Only items already loaded in the paging snapshot are searched. A message that
                // has not been paged in yields null, so no view count is sent, but the video still
                // opens.
                val state = messages.itemSnapshotList.items.find { message ->
                    message.message.id == it.messageId
                }

                state?.message?.run {
                    // Announcements take precedence: a message that is both an announcement and
                    // public updates only the announcement count, and one that is neither updates
                    // nothing.
                    when {
                        isAnnouncement -> activity.viewModel.onEventDispatcher(
                            IndividualChatContract.Intent.UpdateAnnouncementViewCount(
                                message = state,
                            ),
                        )

                        public ->
                            activity.viewModel.onEventDispatcher(
                                IndividualChatContract.Intent.UpdateMessageViewCount(
                                    message = state,
                                ),
                            )
                    }
                }

                val uri = Uri.parse(it.url)
                val intent = Intent(Intent.ACTION_VIEW).apply {
                    data = uri
                }
                val intents: Array<Parcelable> = arrayOf(intent)

                // The chooser targets video/mp4 and also offers handlers for the untyped
                // ACTION_VIEW intent through EXTRA_INITIAL_INTENTS.
                val intentChooser = Intent(Intent.ACTION_VIEW).apply {
                    setDataAndType(uri, "video/mp4")
                }
                val chooser = Intent.createChooser(
                    intentChooser,
                    "Choose application to open video",
                )
                chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, intents)

                // If launching the chooser throws, the untyped intent is started directly, and an
                // exception from that second call is not caught.
                try {
                    activity.startActivity(chooser)
                } catch (e: Exception) {
                    activity.startActivity(intent)
                }
            }

            is IndividualChatContract.Intent.Refresh -> {
                // Uses the chat id from args when present, otherwise the activity's chatId field,
                // and asks the view model to reload the details.
                activity.getArgs()?.chatId?.let { chatId ->
                    activity.viewModel.onEventDispatcher(
                        IndividualChatContract.Intent.Details(
                            id = chatId,
                        ),
                    )
                } ?: activity.viewModel.onEventDispatcher(
                    IndividualChatContract.Intent.Details(
                        id = activity.chatId,
                    ),
                )
            }

            is IndividualChatContract.Intent.LeaveReview -> {
                activity.showLeaveReviewSheet(it.lastIndividualMessageId)
            }

            else -> activity.viewModel.onEventDispatcher(it)
        }
    }
}
