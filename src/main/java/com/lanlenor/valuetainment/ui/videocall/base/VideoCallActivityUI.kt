/*
 * Gives every call-screen hook a default that does nothing, and getTimer and getRoom return null.
 * Each subclass overrides only its own part: the setup view overrides setupView and the extra-time
 * class overrides the extra-time methods. Callers can invoke any hook on any subclass without
 * checking which one it is.
 */
package com.lanlenor.valuetainment.ui.videocall.base

import android.os.CountDownTimer
import com.lanlenor.valuetainment.data.twilio.model.JoinVideCallEntity
import com.lanlenor.valuetainment.ui.videocall.utils.ExtraTimeNotificationPayload
import com.twilio.video.Room
import java.io.IOException

abstract class VideoCallActivityUI {

    open fun getTimer(secondsLeft: Int) : CountDownTimer? = null
    open fun getRoom(): Room? = null

    open fun resetRoom(){

    }

    open fun leaveCall() {

    }

    open fun requestPermissionForCameraAndMicrophone() {

    }

    open fun initRoom(accessToken: JoinVideCallEntity) {

    }

    open fun showExtraTimeAlert(minutesLeft: Int) {

    }

    open fun showExtraTimeNotifications(state: VideoCallExtraTimeUI.ExtraTimeStatus) {

    }

    open fun showExtraTimeRequestedView() {

    }

    open fun showExtraTimeWaitingConfirmationView() {

    }

    open fun showExtraTimeConfirmationSuccessView() {

    }

    open fun showExtraTimeConfirmationDeniedView() {

    }

    open fun showExpertExtraIdl() {

    }

    open fun showExpertExtraTimeConfirmDialog(payload: ExtraTimeNotificationPayload) {

    }

    open fun enableVolumeControl(volumeControl: Boolean) {

    }

    open fun setupView() {

    }

    open fun setupObservers() {

    }

    open fun setupBroadcast() {

    }

    /**
     * Declared to throw IOException, so Java callers of an override must handle it; the default
     * itself throws nothing.
     */
    @Throws(IOException::class)
    open fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {

    }
}
