// Stand-in for the video renderer View of an outside video-room SDK whose native media engine can't
// load on a JVM host. With no decoded frames to show, it fills itself with a "live" colour while an
// enabled track feeds it and stays black otherwise; [mirror] flips the picture horizontally.
package com.twilio.video

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

class VideoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    @Volatile
    private var track: LocalVideoTrack? = null

    var mirror: Boolean = false
        set(value) {
            field = value
            postInvalidate()
        }

    internal fun attach(track: LocalVideoTrack) {
        this.track = track
        postInvalidate()
    }

    internal fun detach(track: LocalVideoTrack) {
        if (this.track === track) this.track = null
        postInvalidate()
    }

    internal fun showFrames(track: LocalVideoTrack) {
        if (this.track === track) postInvalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val live = track?.isLive == true
        canvas.drawColor(if (live) LIVE_BACKGROUND else Color.BLACK)
        if (!live) return
        // A marker in the leading corner shows which way the picture faces.
        canvas.save()
        if (mirror) canvas.scale(-1f, 1f, width / 2f, height / 2f)
        paint.color = LIVE_MARKER
        canvas.drawCircle(width * 0.15f, height * 0.15f, minOf(width, height) * 0.08f, paint)
        canvas.restore()
    }

    private companion object {
        val LIVE_BACKGROUND = Color.rgb(0x37, 0x47, 0x4F)
        val LIVE_MARKER = Color.rgb(0x1B, 0xCB, 0xAC)
    }
}
