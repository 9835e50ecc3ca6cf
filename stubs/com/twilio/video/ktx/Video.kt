// Stand-in for the Kotlin helpers of an outside video-room SDK (its "ktx" artifact, which Maven
// Central does not serve). Each helper hands on to the SDK's own com.twilio.video classes.
package com.twilio.video.ktx

import android.content.Context
import com.twilio.video.ConnectOptions
import com.twilio.video.LocalAudioTrack
import com.twilio.video.LocalVideoTrack
import com.twilio.video.Room
import tvi.webrtc.VideoCapturer

fun createLocalVideoTrack(context: Context, enabled: Boolean, videoCapturer: VideoCapturer): LocalVideoTrack? =
    LocalVideoTrack.create(context, enabled, videoCapturer)

fun createLocalAudioTrack(context: Context, enabled: Boolean): LocalAudioTrack? =
    LocalAudioTrack.create(context, enabled)

object Video {
    /** Connects to a room with [token]; [options] fills in the connect options (room name, tracks, codecs). */
    fun connect(
        context: Context,
        token: String,
        roomListener: Room.Listener,
        options: ConnectOptions.Builder.() -> Unit = {}
    ): Room = com.twilio.video.Video.connect(
        context,
        ConnectOptions.Builder(token).apply(options).build(),
        roomListener
    )
}
