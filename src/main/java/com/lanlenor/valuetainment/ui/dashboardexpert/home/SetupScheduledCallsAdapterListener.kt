/*
 * Handles button and item taps from the scheduled-calls list on the expert home screen, mapping
 * each call action type to one step. Cancel, reschedule and suggest-time open screens through the
 * fragment's result launcher, with the call as a Parcelable extra. Accept, reject and reschedule
 * responses go to the home view model. Accepting a reschedule first asks for confirmation, and
 * joining stores the call on the fragment before requesting an access token, which the permissions
 * callback later reads.
 */
package com.lanlenor.valuetainment.ui.dashboardexpert.home

import android.content.Intent
import android.os.Parcelable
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

class SetupScheduledCallsAdapterListener(
    private val localUser: UserEntity,
    private val fragment: HomeExpertFragment
) : RescheduleListener {
    override fun actionBtnClicked(callEntity: ScheduledCallsEntity, callActionType: CallActionType) {
        when (callActionType) {
            CallActionType.CANCEL -> {
                // Both branches launch the same cancel screen with the same extra, so the role
                // does not change what happens.
                if (localUser.role == UserType.INDIVIDUAL.type) {
                    fragment.resultLauncher.launch(
                        Intent(fragment.requireContext(), UserCancelCallActivity::class.java).apply {
                            putExtra("call", callEntity as Parcelable)
                        }
                    )
                } else {
                    fragment.resultLauncher.launch(
                        Intent(fragment.requireContext(), UserCancelCallActivity::class.java).apply {
                            putExtra("call", callEntity as Parcelable)
                        }
                    )
                }

            }

            // Reschedule and suggest-time differ only in the screen they open, and both return
            // through the fragment's shared result launcher.
            CallActionType.RESCHEDULE -> {
                fragment.resultLauncher.launch(
                    Intent(fragment.requireContext(), RequestRescheduleActivity::class.java).apply {
                        putExtra("call", callEntity as Parcelable)
                    }
                )
            }


            CallActionType.SUGGEST_DIFFERENT_TIME -> {
                fragment.resultLauncher.launch(
                    Intent(fragment.requireContext(), SuggestNewTimeActivity::class.java).apply {
                        putExtra("call", callEntity as Parcelable)
                    }
                )
            }

            // Initial accept and reject call the same view-model method and differ only in the
            // status they send.
            CallActionType.INITIAL_ACCEPT -> fragment.homeExpertViewModel.confirmVideoCall(
                callEntity.id,
                VideoCallStatus.SCHEDULED.status
            )

            CallActionType.INITIAL_REJECT -> fragment.homeExpertViewModel.confirmVideoCall(
                callEntity.id,
                VideoCallStatus.DECLINED.status
            )

            // Declines at once without a confirmation dialog, unlike the accept case below. A
            // missing role or rescheduling id is sent as an empty string.
            CallActionType.RESCHEDULE_REJECT -> {
                //Reject rescheduled call
                fragment.homeExpertViewModel.responseCallRescheduling(
                    localUser.role ?: "",
                    callEntity.id,
                    callEntity.reschedulingDetails?.id ?: "",
                    "decline"
                )
            }

            CallActionType.RESCHEDULE_ACCEPT -> {
                // The date in the message comes from the new requested UTC start time. If that
                // time is null, String.format puts the text null into the message.
                fragment.showConfirmAlertDialog(
                    String.format(
                        "You are about to accept an event on %s. Are you sure you want to accept?",
                        callEntity.reschedulingDetails?.newRequestedStartTime?.let {
                            Utils.transformUTCDateTime(it, "MMM dd \u00b7 hh:mm aa z")
                        }
                    )
                    , AcceptRescheduleConfirmation(fragment, localUser, callEntity)
                )

            }

            CallActionType.ITEM_CLICK -> {
                // Experts open the expert detail screen with the extra key "call", while others
                // open the individual detail screen with "ARG_CALL_ENTITY".
                if (fragment.isUserExpert()) {
                    fragment.startActivity(
                        Intent(
                            fragment.requireContext(),
                            ExpertCallDetailActivity::class.java
                        ).apply {
                            putExtra("call", callEntity as Parcelable)
                        }
                    )
                } else {
                    fragment.startActivity(
                        Intent(fragment.requireContext(), CallDetailActivity::class.java).apply {
                            putExtra("ARG_CALL_ENTITY", callEntity as Parcelable)
                        }
                    )
                }
            }

            CallActionType.JOIN -> {
                // Stored on the fragment before joining, so the tapped call is the one opened. With
                // no role, the call stays stored but no token is requested.
                fragment.ongoingVideoCall = callEntity
                localUser.role?.let { role ->
                    fragment.homeExpertViewModel.getAccessToken(role, callEntity.id)
                }
            }

            // Opens an edit intent built from the call so it can be added to a calendar. A missing
            // role is passed as an empty string.
            CallActionType.ADD_TO_CALENDAR -> fragment.startActivity(
                Intent(Intent.ACTION_EDIT).createCalendarIntent(
                    callEntity,
                    localUser.role ?: ""
                )
            )

            else -> {}
        }
    }

}
