package com.lanlenor.valuetainment.ui.dashboard.calendar.new_design

import android.content.Intent
import com.lanlenor.valuetainment.base.UserCallStatusEnum
import com.lanlenor.valuetainment.base.UserType
import com.lanlenor.valuetainment.base.Utils
import com.lanlenor.valuetainment.base.extensions.createCalendarIntent
import com.lanlenor.valuetainment.data.authentication.model.UserEntity
import com.lanlenor.valuetainment.data.dashboard.calendar.model.ScheduledCallsEntity
import com.lanlenor.valuetainment.feature.cancel_call.UserCancelCallActivity
import com.lanlenor.valuetainment.feature.requestreschedule.RequestRescheduleActivity
import com.lanlenor.valuetainment.feature.suggestnewtime.SuggestNewTimeActivity
import com.lanlenor.valuetainment.ui.dashboard.calendar.adapter.RescheduleListener
import com.lanlenor.valuetainment.ui.dashboard.calendar.call_detail.expert.ExpertCallDetailActivity
import com.lanlenor.valuetainment.ui.dashboard.calendar.call_detail.individual.CallDetailActivity
import com.lanlenor.valuetainment.ui.dashboard.calendar.utils.CallActionType
import com.lanlenor.valuetainment.ui.dashboard.calendar.utils.VideoCallStatus
import timber.log.Timber

/**
 * Turns each button on a call card into a dialog, a screen launch or a view-model request for that
 * call.
 */
class CallActionListener(
    private val localUserInfo: UserEntity,
    private val fragment: CalendarListFragment
) : RescheduleListener {

    override fun actionBtnClicked(
        callEntity: ScheduledCallsEntity,
        callActionType: CallActionType
    ) {
        when (callActionType) {
            CallActionType.CANCEL -> {
                // Only an individual whose request still awaits confirmation cancels in place
                // after a dialog. Everyone else goes to the cancel screen.
                if (localUserInfo.role == UserType.INDIVIDUAL.type
                    && callEntity.callStatus == UserCallStatusEnum.REQUEST_CONFIRMATION_PENDING.status
                ) {
                    fragment.showCancelingConfirmationDialog(
                        callEntity.expert.first_name,
                        CancelCallAction(fragment, localUserInfo, callEntity)
                    )
                } else {
                    val intent = Intent(
                        fragment.requireContext(),
                        UserCancelCallActivity::class.java
                    )
                    intent.putExtra("call", callEntity)
                    // Launched through intentResult rather than startActivity, so the fragment
                    // receives the screen's result.
                    fragment.intentResult.launch(intent)
                }
            }
            CallActionType.RESCHEDULE -> {
                val intent = Intent(
                    fragment.requireContext(),
                    RequestRescheduleActivity::class.java
                )
                intent.putExtra("call", callEntity)
                fragment.intentResult.launch(intent)
            }
            CallActionType.SUGGEST_DIFFERENT_TIME -> {
                val intent = Intent(
                    fragment.requireContext(),
                    SuggestNewTimeActivity::class.java
                )
                intent.putExtra("call", callEntity)
                fragment.intentResult.launch(intent)
            }
            CallActionType.INITIAL_ACCEPT -> {
                // Accepting the first request needs no confirmation. Rejecting it goes through a
                // dialog first.
                fragment.viewModel.confirmVideoCall(
                    callEntity.id,
                    VideoCallStatus.SCHEDULED.status
                )
            }
            CallActionType.INITIAL_REJECT -> {
                fragment.showConfirmAlertDialog(
                    "",
                    fragment.getRejectConfirmMessage(callEntity),
                    DeclineVideoCallAction(
                        fragment,
                        callEntity
                    )
                )
            }
            CallActionType.RESCHEDULE_REJECT -> {
                // Declining a reschedule is sent at once, while accepting one asks first. A null
                // role or null details become empty strings.
                fragment.viewModel.responseCallRescheduling(
                    localUserInfo.role ?: "",
                    callEntity.id,
                    callEntity.reschedulingDetails?.id.orEmpty(),
                    "decline"
                )
            }
            CallActionType.RESCHEDULE_ACCEPT -> {
                // Null when there is no new requested time, and %s then prints "null" in the
                // message.
                val rescheduleTime =
                    callEntity.reschedulingDetails?.newRequestedStartTime?.let {
                        Utils.transformUTCDateTime(it, "MMM dd \u00b7 hh:mm aa z")
                    }
                val message =
                    String.format(
                        "You are about to accept an event on %s. Are you sure you want to accept?",
                        rescheduleTime
                    )
                fragment.showConfirmAlertDialog(
                    "",
                    message,
                    AcceptRescheduleAction(fragment, localUserInfo, callEntity)
                )
            }
            CallActionType.SUGGESTED_TIME_REJECT -> {
                fragment.viewModel.responseSuggestedNewTimeCall(
                    callEntity.id,
                    callEntity.timeChangeRequestDetails?.id.orEmpty(),
                    "decline"
                )
            }
            CallActionType.SUGGESTED_TIME_ACCEPT -> {
                fragment.viewModel.responseSuggestedNewTimeCall(
                    callEntity.id,
                    callEntity.timeChangeRequestDetails?.id.orEmpty(),
                    "accept"
                )
            }
            CallActionType.JOIN -> {
                // Stored on the fragment before joining. With no role, the call stays stored but
                // no join request is sent.
                fragment.ongoingVideoCall = callEntity
                localUserInfo.role?.let {
                    fragment.viewModel.joinVideoCall(it, callEntity.id)
                }
            }
            CallActionType.ITEM_CLICK -> {
                Timber
                    .tag("CallDetailDebug")
                    .d("UserInfo Role -> %s", localUserInfo.role)
                // The two detail screens read different extra keys: "call" for experts and
                // "ARG_CALL_ENTITY" for individuals.
                if (fragment.isUserExpert()) {
                    val intent = Intent(
                        fragment.requireContext(),
                        ExpertCallDetailActivity::class.java
                    )
                    intent.putExtra("call", callEntity)
                    fragment.startActivity(intent)
                } else {
                    val intent = Intent(
                        fragment.requireContext(),
                        CallDetailActivity::class.java
                    )
                    intent.putExtra("ARG_CALL_ENTITY", callEntity)
                    fragment.startActivity(intent)
                }
            }
            CallActionType.ADD_TO_CALENDAR -> {
                // createCalendarIntent fills this ACTION_EDIT intent from the call and the role. A
                // null role is passed as an empty string.
                val intent = Intent(Intent.ACTION_EDIT)
                fragment.startActivity(
                    intent.createCalendarIntent(
                        callEntity,
                        localUserInfo.role ?: ""
                    )
                )
            }
            else -> {
                //nothing to do
            }
        }
    }
}
