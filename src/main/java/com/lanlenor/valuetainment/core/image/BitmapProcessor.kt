package com.lanlenor.valuetainment.core.image

import android.graphics.Bitmap
import kotlin.math.max
import kotlin.math.roundToInt

object BitmapProcessor {

    /** Largest box radius used in one pass; wider blurs work on a scaled-down copy. */
    private const val MAX_PASS_RADIUS = 8

    /**
     * Blurs a copy of [bitmap] by about [radius] pixels with three box-blur passes, which come
     * close to a Gaussian blur. The original is left unchanged; null when the bitmap can't be
     * read or the radius is not positive.
     */
    fun blur(bitmap: Bitmap, radius: Float): Bitmap? = runCatching {
        val totalRadius = radius.roundToInt()
        if (totalRadius < 1) return null

        // Blurring a copy scaled down by `scale` with radius r equals radius r * scale on the
        // original, and is much cheaper.
        val scale = max(1, totalRadius / MAX_PASS_RADIUS)
        val width = max(1, bitmap.width / scale)
        val height = max(1, bitmap.height / scale)
        val source = bitmap.copy(Bitmap.Config.ARGB_8888, false) ?: return null
        val small = Bitmap.createScaledBitmap(source, width, height, true)

        val pixels = IntArray(width * height)
        small.getPixels(pixels, 0, width, 0, 0, width, height)
        val passRadius = max(1, totalRadius / scale)
        val buffer = IntArray(pixels.size)
        repeat(3) {
            boxBlur(pixels, buffer, width, height, passRadius, horizontal = true)
            boxBlur(buffer, pixels, width, height, passRadius, horizontal = false)
        }

        val blurred = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        blurred.setPixels(pixels, 0, width, 0, 0, width, height)
        Bitmap.createScaledBitmap(blurred, bitmap.width, bitmap.height, true)
    }.getOrNull()

    /**
     * One box-blur pass along rows or columns with a running sum per channel; pixels past the
     * edge repeat the edge pixel.
     */
    private fun boxBlur(
        src: IntArray,
        dst: IntArray,
        width: Int,
        height: Int,
        radius: Int,
        horizontal: Boolean
    ) {
        val lines = if (horizontal) height else width
        val length = if (horizontal) width else height
        val window = radius * 2 + 1
        for (line in 0 until lines) {
            fun index(pos: Int): Int {
                val p = pos.coerceIn(0, length - 1)
                return if (horizontal) line * width + p else p * width + line
            }
            var a = 0; var r = 0; var g = 0; var b = 0
            for (i in -radius..radius) {
                val c = src[index(i)]
                a += c ushr 24; r += (c shr 16) and 0xFF; g += (c shr 8) and 0xFF; b += c and 0xFF
            }
            for (pos in 0 until length) {
                dst[index(pos)] = ((a / window) shl 24) or ((r / window) shl 16) or
                    ((g / window) shl 8) or (b / window)
                val out = src[index(pos - radius)]
                val inc = src[index(pos + radius + 1)]
                a += (inc ushr 24) - (out ushr 24)
                r += ((inc shr 16) and 0xFF) - ((out shr 16) and 0xFF)
                g += ((inc shr 8) and 0xFF) - ((out shr 8) and 0xFF)
                b += (inc and 0xFF) - (out and 0xFF)
            }
        }
    }
}
