/*
 * Runs a video call screen. newInstance stores the call data and the scheduled call in companion
 * fields, and then onCreate builds the binding and delegates view, observer, broadcast and room
 * setup to VideoCallActivityUIImpl. The room is joined once the missing microphone, camera and, on
 * Android 12+, Bluetooth permissions are granted. ViewModel side effects are collected while the
 * screen is started; a Finish effect returns feedback extras to the caller and closes the
 * activity. onResume can re-fetch call info and re-join, and onDestroy stops audio routing,
 * disconnects the room and releases the local tracks.
 */
package com.lanlenor.valuetainment.ui.videocall

import android.Manifest
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.androidisland.ezpermission.EzPermission
import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.base.BaseActivity
import com.lanlenor.valuetainment.data.dashboard.calendar.model.ScheduledCallsEntity
import com.lanlenor.valuetainment.data.twilio.model.JoinVideCallEntity
import com.lanlenor.valuetainment.databinding.ActivityVideoCallBinding
import com.lanlenor.valuetainment.domain.service.AnalyticsService
import com.twilio.video.Room
import kotlinx.coroutines.launch
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.ext.android.viewModel

class VideoCallActivity : BaseActivity() {

    lateinit var binding: ActivityVideoCallBinding
    /**
     * Copied from the companion videoCallData in onCreate. It is only valid once newInstance has
     * run.
     */
    private lateinit var accessToken: JoinVideCallEntity
    lateinit var videoCallActivityUIImpl: VideoCallActivityUIImpl
    val videoCallVideModel: VideoCallViewModel by viewModel()
    var countDown: CountDownTimer? = null
    var broadcastReceiver: BroadcastReceiver? = null
    var expertInRoom = false
    fun isExpertInRoom() = expertInRoom
    var extraTimeClosed = false
    /**
     * Marks that the room disconnect was triggered from onDestroy.
     */
    private var isDisconnectedFromOnDestroy = false

    companion object {
        val TAG = "VideoCallActivity"
        /**
         * These are static lateinit holders. If they are read before newInstance sets them,
         * onCreate and onResume throw UninitializedPropertyAccessException. The values are not
         * carried in the Intent and are shared by every instance.
         */
        lateinit var videoCallData: JoinVideCallEntity
        lateinit var call: ScheduledCallsEntity
        const val MINIMUM_MINUTES_LEFT = 5
        const val MINIMUM_ALERT_EXTRA_TIME = 5

        fun newInstance(
            context: Context,
            videoCallData: JoinVideCallEntity,
            call: ScheduledCallsEntity
        ): Intent {
            // Here this is the companion object, so these lines assign the static holders. The
            // returned Intent has no extras.
            this.videoCallData = videoCallData
            this.call = call
            return Intent(context, VideoCallActivity::class.java)
        }
    }

    /**
     * Life cycle
     */

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityVideoCallBinding.inflate(layoutInflater)
        setContentView(binding.root)
        videoCallActivityUIImpl = VideoCallActivityUIImpl(this)
        videoCallActivityUIImpl.setupView()
        videoCallActivityUIImpl.setupObservers()
        videoCallActivityUIImpl.setupBroadcast()
        // The token is set before the permission callback, because the callback passes it to
        // initRoom.
        accessToken = videoCallData

        // This snapshot gives the expected count in the callback. The request itself calls
        // needPermissions again to build its own list.
        val permissionsNeeded = needPermissions()

        EzPermission
            .with(this)
            .permissions(needPermissions())
            .request { grantedPermissions, _, _ ->

                if (grantedPermissions.size == permissionsNeeded.size) {
                    videoCallActivityUIImpl.initRoom(accessToken)
                } else {
                    Toast.makeText(this, R.string.permissions_needed, Toast.LENGTH_LONG).show()
                }
            }

        sideEffects()

    }

    private fun sideEffects() {
        // flowWithLifecycle stops collecting below STARTED and starts again on return. A Finish
        // effect is therefore acted on only while the screen is started.
        lifecycleScope.launch {
            videoCallVideModel
                .sideEffect
                .flowWithLifecycle(lifecycle)
                .collect { sideEffect ->
                    when (sideEffect) {
                        is VideoCallSideEffects.Finish -> {
                            // The result carries the extras under the keys AskForFeedback and
                            // FeedBackCall. Renaming a key changes what the caller receives.
                            val intent = Intent()
                            intent.putExtra("AskForFeedback", sideEffect.askForFeedback)
                            intent.putExtra("FeedBackCall", sideEffect.scheduledCallsEntity)
                            setResult(Activity.RESULT_OK, intent)
                            finish()
                        }
                    }
                }
        }
    }

    /**
     * Collects the runtime permissions not yet granted, so an empty list means all are held.
     * BLUETOOTH_CONNECT is checked only from Android 12 (S), the first level where it is a runtime
     * permission.
     */
    private fun needPermissions(): MutableList<String> {
        val permissionsNeeded = mutableListOf<String>()

        if (checkSelfPermission(Manifest.permission.RECORD_AUDIO) !=
            PackageManager.PERMISSION_GRANTED
        ) {
            permissionsNeeded.add(Manifest.permission.RECORD_AUDIO)
        }

        if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            permissionsNeeded.add(Manifest.permission.CAMERA)
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (checkSelfPermission(Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                permissionsNeeded.add(Manifest.permission.BLUETOOTH_CONNECT)
            }
        }
        return permissionsNeeded
    }

    override fun onBackPressed() {
        // Back first hides the end-call options panel when it is visible. Only when the panel is
        // hidden does back run the default behaviour.
        if (binding.includeEndCallOptions.root.visibility == View.VISIBLE) {
            binding.includeEndCallOptions.root.visibility = View.GONE
        } else {
            super.onBackPressed()
        }
    }

    override fun onResume() {
        super.onResume()
        getKoinScope().get<AnalyticsService>().sendEvent(AnalyticsService.Events.ScreenView)
        videoCallActivityUIImpl.roomImpl.apply {
            // When the local camera is not enabled, the mic button is reset to its on icon, call
            // info is re-fetched for the user's role, and the room is joined again if no
            // permission is missing.
            if (isLocalCameraEnable.not()) {
                activity.binding.includeVideoContent.fabMicOnOff.setImageDrawable(
                    ContextCompat.getDrawable(
                        activity, R.drawable.ic_mic_on
                    )
                )
                val userRole = getUserInfo()?.role
                // userRole!! throws NullPointerException when there is no user info or its role is
                // null.
                videoCallVideModel.getVideoCallDataInfo(userRole!!, call.id)
                if (needPermissions().isEmpty()) {
                    videoCallActivityUIImpl.initRoom(accessToken)
                }
            }
        }

        // The progress bar is visible only while an existing room is RECONNECTING. When there is
        // no room, the bar is left unchanged.
        videoCallActivityUIImpl.roomImpl.room?.let {
            if (it.state != Room.State.RECONNECTING)
                binding.includeVideoContent.progressBar.visibility = View.GONE
            else
                binding.includeVideoContent.progressBar.visibility = View.VISIBLE
        }
    }

    override fun onDestroy() {
        // Teardown runs in this order: stop audio routing, reset the volume stream, disconnect any
        // room, then release the local audio and video tracks before calling super.onDestroy.
        videoCallActivityUIImpl.roomImpl.audioSwitch.stop()
        videoCallActivityUIImpl.roomImpl.setVolumeControlStream()
        if (videoCallActivityUIImpl.roomImpl.room != null) {
            videoCallActivityUIImpl.roomImpl.room?.disconnect()
        }
        isDisconnectedFromOnDestroy = true
        videoCallActivityUIImpl.roomImpl.localAudioTrack?.release()
        videoCallActivityUIImpl.roomImpl.localVideoTrack?.release()
        super.onDestroy()
    }

}
