/*
 * Plays a video whose URI string comes in the "video" intent extra, showing a loading indicator
 * until the player is prepared. onCreate makes the close button finish the activity and registers
 * the prepared listener before playback starts. Only when the extra is present does it set the
 * URI, attach a media controller and start. Each resume sends a screen-view analytics event.
 */
package com.lanlenor.valuetainment.ui.videoview

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.MediaController
import android.widget.VideoView

import androidx.appcompat.app.AppCompatActivity

import com.lanlenor.valuetainment.R
import com.lanlenor.valuetainment.base.dialog.hideLoading
import com.lanlenor.valuetainment.base.dialog.showLoading
import com.lanlenor.valuetainment.domain.service.AnalyticsService

import org.koin.android.ext.android.getKoinScope

class VideoViewActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_video_view)

        findViewById<ImageButton>(R.id.btn_close).setOnClickListener { finish() }

        val videoUri = intent.getStringExtra("video")
        val videoView = findViewById<VideoView>(R.id.videoView)

        showLoading()

        // The close button is only shown once the video is ready to play
        videoView.setOnPreparedListener {
            hideLoading()
            findViewById<ImageButton>(R.id.btn_close).visibility = View.VISIBLE
        }

        // If the extra is absent, no video is set and the prepared listener never runs, so this
        // activity never hides the loading indicator.
        videoUri?.also {
            val uri = Uri.parse(it)
            videoView.setVideoURI(uri)
            val mediaController = MediaController(this).also { c ->
                c.setAnchorView(videoView)
                c.setMediaPlayer(videoView)
            }
            videoView.setMediaController(mediaController)
            videoView.start()
        }
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so coming back to this screen logs another view.
        getKoinScope().get<AnalyticsService>().sendEvent(AnalyticsService.Events.ScreenView)
    }
}
