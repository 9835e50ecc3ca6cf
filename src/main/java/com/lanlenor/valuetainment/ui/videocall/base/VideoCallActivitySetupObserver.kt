/*
 * Connects a video call screen to its view model and to app-wide notification broadcasts.
 * setupObservers subscribes to the view model's LiveData streams. It restarts the countdown
 * whenever fresh call data arrives and routes extra-time status to showExtraTimeNotifications,
 * which maps each status to a single view. setupBroadcast registers a receiver that parses JSON
 * notifications and hands silent extra-time payloads to the view model. Both methods work on state
 * held by the activity: the countdown, the static call and call data, and the receiver field.
 */
package com.lanlenor.valuetainment.ui.videocall.base

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.view.View
import com.google.gson.Gson
import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.ui.videocall.VideoCallActivity
import com.lanlenor.valuetainment.ui.videocall.utils.ExtraTimeNotificationPayload
import org.json.JSONObject
import timber.log.Timber

class VideoCallActivitySetupObserver(val activity: VideoCallActivity) :
    VideoCallActivityUI() {

    /**
     * with(activity) makes the activity the receiver, so observe(this) ties every observer to the
     * activity's lifecycle.
     */
    override fun setupObservers() = with(activity) {
        videoCallVideModel.loading.observe(this) {
            if (it) binding.includeVideoContent.progressBar.visibility = View.VISIBLE else binding.includeVideoContent.progressBar.visibility = View.GONE
        }

        videoCallVideModel.videoCallData.observe(this) {
            VideoCallActivity.videoCallData = it

            // The old timer is cancelled before it is replaced, so only one countdown runs.
            // Without this, each data refresh after extra time would leave an earlier timer
            // ticking.
            countDown?.cancel()
            countDown = videoCallActivityUIImpl.getTimer(it.time_left)
            countDown?.start()

        }

        // A true value only stops the countdown, while false triggers leaveCall.
        videoCallVideModel.callEnded.observe(this) {
            if (it) {
                countDown?.cancel()
            } else {
                videoCallActivityUIImpl.leaveCall()
            }
        }

        videoCallVideModel.errorResponse.observe(this) {
            if (it != null) {
                messageDialogError(binding.root, it)
            } else {
                // A null error falls back to the generic error string resource.
                messageDialogError(binding.root, getString(R.string.error_message))
            }
        }

        videoCallVideModel.errorEndCall.observe(this) {
            videoCallActivityUIImpl.leaveCall()
        }

        // Only the individual who is part of the call sees the extra time notifications
        videoCallVideModel.requestExtraTimeStatus.observe(this) { state ->
            if (userInfo?.individual?.id == VideoCallActivity.call.individual?.id) {
                // The qualified this is needed because plain this inside with is the activity, and
                // this call must reach the observer's own override.
                this@VideoCallActivitySetupObserver.showExtraTimeNotifications(state)
            }
        }

        videoCallVideModel.extraTimeHandlerExpert.observe(this) {
            if (it != null) {
                videoCallActivityUIImpl.showExpertExtraTimeConfirmDialog(it)
            }
        }

        // Refetching call data feeds the videoCallData observer above, which restarts the
        // countdown with the new time_left. The !! throws if userInfo or its role is null.
        videoCallVideModel.extraTimeConfirmation.observe(this) { confirmed ->
            if (confirmed) {
                videoCallVideModel.getVideoCallDataInfo(
                    userInfo?.role!!,
                    VideoCallActivity.call.id
                )
            }
        }

        videoCallVideModel.extraTimeHandlerUser.observe(this) { handler ->
            if (handler != null) {
                // Any status other than exactly "confirmed", for example "pending", is treated as
                // denied.
                if (handler.time_addition_status == "confirmed") {
                    videoCallVideModel.getVideoCallDataInfo(
                        userInfo?.role!!,
                        VideoCallActivity.call.id
                    )

                    videoCallVideModel.updateExtraTimeStatus(VideoCallExtraTimeUI.ExtraTimeStatus.CONFIRM_SUCCESS)
                } else {
                    videoCallVideModel.updateExtraTimeStatus(VideoCallExtraTimeUI.ExtraTimeStatus.CONFIRM_DENIED)
                }
            }
        }
    }

    /**
     * The when covers all five statuses, and each one shows exactly one view.
     */
    override fun showExtraTimeNotifications(state: VideoCallExtraTimeUI.ExtraTimeStatus) =
        when (state) {
            VideoCallExtraTimeUI.ExtraTimeStatus.REQUESTED -> {
                activity.videoCallActivityUIImpl.showExtraTimeRequestedView()
            }

            VideoCallExtraTimeUI.ExtraTimeStatus.WAITING_CONFIRMATION -> {
                activity.videoCallActivityUIImpl.showExtraTimeWaitingConfirmationView()
            }

            VideoCallExtraTimeUI.ExtraTimeStatus.CONFIRM_SUCCESS -> {
                activity.videoCallActivityUIImpl.showExtraTimeConfirmationSuccessView()
            }

            VideoCallExtraTimeUI.ExtraTimeStatus.CONFIRM_DENIED -> {
                activity.videoCallActivityUIImpl.showExtraTimeConfirmationDeniedView()
            }

            VideoCallExtraTimeUI.ExtraTimeStatus.IDL -> {
                activity.videoCallActivityUIImpl.showExpertExtraIdl()
            }
        }

    override fun setupBroadcast() {
        // This object is stored in the activity's field and is the same instance registered below.
        activity.broadcastReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                try {
                    // A missing extra, malformed JSON or a missing "notification" key throws here.
                    // The exception is caught below and only logged.
                    val jsonObject = JSONObject(intent?.getStringExtra("data"))
                    Timber.tag("jsonObject").e(jsonObject.toString())

                    // Silent notifications carry the extra time payload
                    if (jsonObject.getJSONObject("notification").has("silent") &&
                        jsonObject.getJSONObject("notification").getBoolean("silent")
                    ) {

                        // The nested data object is serialized back to a string so that Gson can
                        // decode it into the payload type.
                        val payload: ExtraTimeNotificationPayload? =
                            Gson().fromJson(
                                jsonObject.getJSONObject("notification")
                                    ?.getJSONObject("data").toString(),
                                ExtraTimeNotificationPayload::class.java
                            )

                        if (payload != null) {
                            activity.videoCallVideModel.handleSilentNotification(payload)
                        }
                    }

                } catch (e: Exception) {
                    Timber.tag("Broadcast").e("Video call error " + e.message)
                }
            }
        }

        val intentFilter = IntentFilter()
        // Only broadcasts with the action "AppNotification" reach this receiver.
        intentFilter.addAction("AppNotification")

        // From Android 13 the export flag can be passed, and RECEIVER_NOT_EXPORTED stops other
        // apps from delivering to this receiver. Older versions use the two-argument overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            activity.registerReceiver(
                activity.broadcastReceiver,
                intentFilter,
                Context.RECEIVER_NOT_EXPORTED
            )
        } else {
            activity.registerReceiver(activity.broadcastReceiver, intentFilter)
        }
    }
}
