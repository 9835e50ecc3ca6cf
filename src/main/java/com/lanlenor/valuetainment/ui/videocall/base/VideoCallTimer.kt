/*
 * Builds the per-second countdown that drives a video call's timer display and ends the call when
 * time runs out. getTimer converts the remaining seconds to milliseconds and returns a
 * CountDownTimer bound to the given activity. Each tick recomputes minutes and seconds, passes the
 * minutes to the activity's extra-time alert, and updates the timer text, its background and the
 * bottom remaining-time card. On finish it asks the activity's view model to end the call for
 * everyone.
 */
package com.lanlenor.valuetainment.ui.videocall.base

import android.os.CountDownTimer
import android.util.Log
import android.view.View

import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.base.Utils
import com.lanlenor.valuetainment.ui.videocall.VideoCallActivity

import java.util.concurrent.TimeUnit

class VideoCallTimer(val activity: VideoCallActivity) : VideoCallActivityUI() {

    /**
     * The returned timer is not started here and ticks every 1000 ms once started.
     */
    override fun getTimer(secondsLeft: Int): CountDownTimer = activity.run {
        val millisecondsLeft = Utils.secondsToMilliseconds(secondsLeft.toLong())

        object : CountDownTimer(millisecondsLeft, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                try {
                    // Minutes are taken modulo 60, so 65 minutes left shows as 5.
                    val minutes: Int =
                        (TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60).toInt()
                    val seconds: Int =
                        (TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60).toInt()

                    this@VideoCallTimer.activity.videoCallActivityUIImpl.showExtraTimeAlert(minutes)

                    // Seconds are zero-padded, so 125000 ms gives "2:05".
                    var time = "$minutes:"
                    if (seconds > 9) {
                        time += "$seconds"
                    } else {
                        time += "0$seconds"
                    }

                    this@VideoCallTimer.activity.binding.includeVideoContent.includeTimer.textViewTimer.apply {
                        val drawable =
                            if (minutes > 5) R.drawable.selector_timer_quick_question
                            else R.drawable.background_time_left_under_5

                        setBackgroundResource(drawable)
                        // While the expert is absent the text shows the paused string, though
                        // ticking continues.
                        text = if (!isExpertInRoom()) getString(R.string.paused) else time
                    }

                    // Only in the last minute is the bottom card shown; 42 seconds left shows 42.
                    if (minutes < 1) {
                        this@VideoCallTimer.activity.binding.includeVideoContent.includeRemainingTimerBottom.apply {
                            cardViewTimeLeft.visibility = View.VISIBLE
                            textViewTimeBottom.text =
                                getString(R.string.remaining_time_bottom, seconds)
                        }
                    } else {
                        with(this@VideoCallTimer.activity.binding.includeVideoContent.includeRemainingTimerBottom) {
                            cardViewTimeLeft.visibility = View.GONE
                        }
                    }

                } catch (e: Exception) {
                    // A failing tick is only logged, and the next tick tries again.
                    Log.e(VideoCallActivity.TAG, e.message.toString())
                }
            }

            override fun onFinish() {
                // The !! throws if userInfo or its role is null.
                videoCallVideModel.endCallForAll(userInfo?.role!!, VideoCallActivity.call.id)
            }
        }
    }
}
