/*
 * Singleton holding default values for video-call preferences, a call-time constant and one shared
 * dialog handle.
 */
package com.lanlenor.valuetainment.ui.videocall.utils

import android.content.DialogInterface

object VideoCallSettings {

    /**
     * Must be assigned before the first read or Kotlin throws
     * UninitializedPropertyAccessException; one instance is shared across the process.
     */
    lateinit var dialogInterface : DialogInterface
    const val PREF_VIDEO_CODEC_DEFAULT= "VP8"
    const val PREF_VP8_SIMULCAST_DEFAULT= false
    const val PREF_AUDIO_CODEC_DEFAULT= "opus"
    const val PREF_SENDER_MAX_VIDEO_BITRATE_DEFAULT= "0"
    const val PREF_SENDER_MAX_AUDIO_BITRATE_DEFAULT= "0"
    const val PREF_ENABLE_AUTOMATIC_SUBSCRIPTION_DEFAULT= true
    const val TOTAL_TIME_PER_CALL = 20
}
